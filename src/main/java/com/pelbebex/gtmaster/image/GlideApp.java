package com.pelbebex.gtmaster.image;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.e_2;

/**
 * Static entry points that return requests typed as GlideRequests.
 */
public final class GlideApp {
    public static GlideRequests with(Context context) {
        // The cast holds only while e_2 creates GlideRequests instances.
        return (GlideRequests) e_2.b(context);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) e_2.a(activity);
    }
}
