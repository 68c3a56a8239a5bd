package com.pelbebex.gtmaster.image;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Static entry points that return requests typed as GlideRequests.
 */
public final class GlideApp {
    public static GlideRequests with(Context context) {
        // The cast holds only while Glide creates GlideRequests instances (GeneratedRequestManagerFactory).
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
