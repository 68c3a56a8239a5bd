package com.pelbebex.gtmaster.image;

import android.graphics.Bitmap;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f.d;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.m;

/**
 * Request builder that keeps GlideRequestBuilder as the return type and exposes typed option
 * shortcuts.
 */
public class GlideRequestBuilder<TranscodeType> extends k<TranscodeType> {
    // The base builder methods forward to the typed variants below.
    @Override
    public k a(d requestOptions) {
        // These overrides route to the typed methods, which in turn call super. That keeps every
        // entry point on one path.
        return apply(requestOptions);
    }

    @Override
    public k a(m transitionOptions) {
        return transition(transitionOptions);
    }

    @Override
    public k a(Object model) {
        return load(model);
    }

    @Override
    public k b() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Package-private, so builders are made by GlideRequests in this package.
     */
    GlideRequestBuilder(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    public GlideRequestBuilder<TranscodeType> overrideSize(int size) {
        // If the current options are already GlideRequestOptions, they are modified directly.
        // Otherwise the current options are copied into a new GlideRequestOptions first, so the
        // typed setter can be used. The other shortcuts below use the same pattern.
        if (a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) a()).overrideSize(size);
        } else {
            this.b = new GlideRequestOptions().apply(this.b).overrideSize(size);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        if (a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) a()).placeholder(resourceId);
        } else {
            this.b = new GlideRequestOptions().apply(this.b).placeholder(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> dontTransform() {
        if (a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) a()).dontTransform();
        } else {
            this.b = new GlideRequestOptions().apply(this.b).dontTransform();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if (a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) a()).centerCrop();
        } else {
            this.b = new GlideRequestOptions().apply(this.b).centerCrop();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> transformation(com.bumptech.glide.c.m<Bitmap> transformation) {
        if (a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) a()).transformation(transformation);
        } else {
            this.b = new GlideRequestOptions().apply(this.b).transformation(transformation);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> apply(d requestOptions) {
        // The casts depend on super returning this builder or a copy of the same class.
        return (GlideRequestBuilder) super.a(requestOptions);
    }

    public GlideRequestBuilder<TranscodeType> transition(m<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder) super.a(transitionOptions);
    }

    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder) super.a(model);
    }

    public GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder) super.b();
    }
}
