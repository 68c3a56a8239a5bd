/*
 * Glide request manager that hands out GlideRequestBuilder instances and keeps its default options
 * as GlideRequestOptions. The base as(Class) is redirected to asType, so builders made by the base
 * class are typed too.
 */
package com.pelbebex.gtmaster.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    // The base request methods forward to the typed variants below.
    @Override
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }

    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Each call gives a new builder tied to this manager and its Glide instance.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass);
    }

    public GlideRequestBuilder<Bitmap> asBitmap() {
        // This cast holds only if the base asBitmap/asDrawable build through the overridden as(Class), which
        // returns a GlideRequestBuilder.
        return (GlideRequestBuilder) super.asBitmap();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }
}
