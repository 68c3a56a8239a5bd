/*
 * Typed subclass of Glide's RequestOptions whose option calls return GlideRequestOptions. Each
 * base method overridden first calls a differently named typed method, which calls the base method
 * on super and casts the result. The distinct names keep an override and its typed method from
 * calling each other in a loop. GlideRequestBuilder and GlideRequests turn plain options into this
 * type through apply.
 */
package com.pelbebex.gtmaster.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {
    // The base option methods forward to the typed variants below.
    @Override
    public RequestOptions clone() {
        // copy calls super.clone, and a clone keeps this subclass as its runtime class.
        return copy();
    }

    @Override
    public RequestOptions override(int size) {
        return overrideSize(size);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return overrideDimensions(width, height);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        return setOption(option, value);
    }

    @Override
    public RequestOptions transform(Class clazz, Transformation transformation) {
        return transformByType(clazz, transformation);
    }

    @Override
    public RequestOptions format(DecodeFormat decodeFormat) {
        return decodeFormat(decodeFormat);
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        return transformation(transformation);
    }

    @Override
    public RequestOptions decode(Class clazz) {
        return resourceClass(clazz);
    }

    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Each typed method below calls the same-named base method on super and casts the result.
        // The cast holds while the base returns this object or a copy of it, since a copy keeps
        // the subclass.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * Named overrideSize because override(int) itself is overridden above to call this method.
     */
    public GlideRequestOptions overrideSize(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    public GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    public GlideRequestOptions overrideDimensions(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    public GlideRequestOptions decodeFormat(DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.format(decodeFormat);
    }

    public GlideRequestOptions copy() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * Its generic signature ties the value type to the option, unlike the raw set override above.
     */
    public <T> GlideRequestOptions setOption(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public GlideRequestOptions resourceClass(Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    public GlideRequestOptions onlyRetrieveFromCache() {
        // Glide's onlyRetrieveFromCache takes a flag; this no-arg twin sets it.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(true);
    }

    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    /**
     * Reached from the transform(Transformation) override and from GlideRequestBuilder.transform.
     */
    public GlideRequestOptions transformation(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    public GlideRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    public <T> GlideRequestOptions transformByType(Class<T> clazz, Transformation<T> transformation) {
        return (GlideRequestOptions) super.transform(clazz, transformation);
    }

    /**
     * Merges the given options into this one, which lets a plain RequestOptions be wrapped by creating an empty
     * GlideRequestOptions and applying it.
     */
    public GlideRequestOptions apply(RequestOptions requestOptions) {
        return (GlideRequestOptions) super.apply(requestOptions);
    }

    /**
     * optionalFitCenter and optionalCenterCrop pass through unchanged; only the return type is
     * narrowed.
     */
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }
}
