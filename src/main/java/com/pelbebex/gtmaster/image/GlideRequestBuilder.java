/*
 * Typed Glide request builder whose option methods return this class, so chained calls keep the
 * typed API. Each option method writes its change into a GlideRequestOptions and stores that back
 * in requestOptions. The apply, transition, load and copy methods call the base builder and cast
 * the result back to this class.
 */
package com.pelbebex.gtmaster.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    // The base builder methods forward to the typed variants below.
    @Override
    public RequestBuilder<TranscodeType> clone() {
        // This override routes to the typed copy(), which in turn calls super.
        return copy();
    }

    /**
     * Package-private: instances come from GlideRequests.asType, which passes its Glide instance,
     * itself and the resource class.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * If the builder's mutable options are already typed, the change goes to them directly.
     * Otherwise a new GlideRequestOptions first absorbs the current options through apply and then
     * takes the change, so earlier settings survive. The result replaces requestOptions in both
     * branches, and the four methods below follow the same pattern.
     */
    public GlideRequestBuilder<TranscodeType> overrideSize(int size) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).overrideSize(size);
        } else {
            this.requestOptions = new GlideRequestOptions().apply(this.requestOptions).overrideSize(size);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            this.requestOptions = new GlideRequestOptions().apply(this.requestOptions).placeholder(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> dontTransform() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).dontTransform();
        } else {
            this.requestOptions = new GlideRequestOptions().apply(this.requestOptions).dontTransform();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).centerCrop();
        } else {
            this.requestOptions = new GlideRequestOptions().apply(this.requestOptions).centerCrop();
        }
        return this;
    }

    /**
     * Accepts any Bitmap transformation, such as CircleCropTransformation or
     * RoundedCornersTransformation, and records it in the request options.
     */
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).transformation(transformation);
        } else {
            this.requestOptions = new GlideRequestOptions().apply(this.requestOptions).transformation(transformation);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        // These casts rely on the base methods returning this builder, or for copy a clone of it,
        // which keeps the runtime class.
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    public GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder) super.clone();
    }
}
