package com.pelbebex.gtmaster.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f.d;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.manager.h;

/**
 * Request manager whose builders and options are always the typed subclasses.
 */
public class GlideRequests extends l {
    // The base request methods forward to the typed variants below.
    @Override
    public k a(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public k a(Object model) {
        return load(model);
    }

    @Override
    public k g() {
        return asBitmap();
    }

    @Override
    public k h() {
        return asDrawable();
    }

    public GlideRequests(e_2 glide, h lifecycle, com.bumptech.glide.manager.l requestTracker) {
        super(glide, lifecycle, requestTracker);
    }

    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Builders are created directly from this class, so asType always returns a
        // GlideRequestBuilder.
        return new GlideRequestBuilder<>(this.a, this, resourceClass);
    }

    public GlideRequestBuilder<Bitmap> asBitmap() {
        // This cast holds only if the base g/h build through the overridden a(Class), which
        // returns a GlideRequestBuilder.
        return (GlideRequestBuilder) super.g();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder) super.h();
    }

    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder) super.a(model);
    }

    @Override
    protected void a(@NonNull d requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideRequestOptions().apply(requestOptions));
        }
    }
}
