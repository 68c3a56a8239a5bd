package com.pelbebex.gtmaster.image;

import android.graphics.Bitmap;

import com.bumptech.glide.c.b.h;
import com.bumptech.glide.c.d.a.k;
import com.bumptech.glide.c.i;
import com.bumptech.glide.c.m;
import com.bumptech.glide.f.d;

/**
 * Request options subclass whose methods return GlideRequestOptions, so chained calls keep this
 * type.
 */
public final class GlideRequestOptions extends d {
    // The base option methods forward to the typed variants below.
    @Override
    public d a() {
        // Each base override forwards to its typed twin, and the twin calls super. The override
        // and the twin must never call each other, or the two would recurse forever.
        return copy();
    }

    @Override
    public d a(float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public d a(int size) {
        return overrideSize(size);
    }

    @Override
    public d a(int width, int height) {
        return overrideDimensions(width, height);
    }

    @Override
    public d a(k strategy) {
        return downsample(strategy);
    }

    @Override
    public d a(i option, Object value) {
        return setOption(option, value);
    }

    @Override
    public d a(d requestOptions) {
        return apply(requestOptions);
    }

    @Override
    public d a(com.bumptech.glide.i priority) {
        return priority(priority);
    }

    @Override
    public d a(Class clazz, m transformation) {
        return transformByType(clazz, transformation);
    }

    @Override
    public d a(boolean skip) {
        return skipMemoryCache(skip);
    }

    @Override
    public d b(int resourceId) {
        return placeholder(resourceId);
    }

    @Override
    public d b(h diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public d b(com.bumptech.glide.c.h decodeFormat) {
        return decodeFormat(decodeFormat);
    }

    @Override
    public d b(m transformation) {
        return transformation(transformation);
    }

    @Override
    public d b(Class clazz) {
        return resourceClass(clazz);
    }

    @Override
    public d c(m transformation) {
        return optionalTransform(transformation);
    }

    @Override
    public Object clone() {
        // Clones go through copy() so the copy stays a GlideRequestOptions.
        return copy();
    }

    @Override
    public d e() {
        return dontAnimate();
    }

    @Override
    public d f() {
        return dontTransform();
    }

    @Override
    public d g() {
        return onlyRetrieveFromCache();
    }

    @Override
    public d h() {
        return centerCrop();
    }

    @Override
    public d i() {
        return fitCenter();
    }

    @Override
    public d j() {
        return optionalFitCenter();
    }

    @Override
    public d k() {
        return optionalCenterCrop();
    }

    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Every typed method casts what super returns, so it depends on super returning this
        // class, either the same instance or a copy made from it.
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    public GlideRequestOptions diskCacheStrategy(h diskCacheStrategy) {
        return (GlideRequestOptions) super.b(diskCacheStrategy);
    }

    public GlideRequestOptions priority(com.bumptech.glide.i priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    public GlideRequestOptions overrideSize(int size) {
        return (GlideRequestOptions) super.a(size);
    }

    public GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.a(skip);
    }

    public GlideRequestOptions overrideDimensions(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    public GlideRequestOptions decodeFormat(com.bumptech.glide.c.h decodeFormat) {
        return (GlideRequestOptions) super.b(decodeFormat);
    }

    public GlideRequestOptions copy() {
        return (GlideRequestOptions) super.a();
    }

    /**
     * Generic on T so that the option and its value must have matching types at compile time.
     */
    public <T> GlideRequestOptions setOption(i<T> option, T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    public GlideRequestOptions resourceClass(Class<?> clazz) {
        return (GlideRequestOptions) super.b(clazz);
    }

    public GlideRequestOptions downsample(k strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.e();
    }

    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.f();
    }

    public GlideRequestOptions onlyRetrieveFromCache() {
        return (GlideRequestOptions) super.g();
    }

    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.h();
    }

    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.i();
    }

    /**
     * The Bitmap type restricts these to bitmap transformations, while transformByType accepts any
     * resource class.
     */
    public GlideRequestOptions transformation(m<Bitmap> transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    public GlideRequestOptions optionalTransform(m<Bitmap> transformation) {
        return (GlideRequestOptions) super.c(transformation);
    }

    public <T> GlideRequestOptions transformByType(Class<T> clazz, m<T> transformation) {
        return (GlideRequestOptions) super.a(clazz, transformation);
    }

    /**
     * Merges the given options into this one, which lets a plain d be wrapped by creating an empty
     * GlideRequestOptions and applying it.
     */
    public GlideRequestOptions apply(d requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.j();
    }

    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.k();
    }
}
