/*
 * Glide bitmap transformation that redraws an image at its own size with anti-aliased rounded
 * corners. The drawing goes onto a bitmap taken from Glide's pool, or newly created when the pool
 * has none.
 */
package com.pelbebex.gtmaster.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    // Corner radius in pixels, set per instance
    private float radius = 0.0F;

    /**
     * rooftop is multiplied by the system display density, so 8 on a 3.0-density screen gives a
     * 24-pixel radius; the given context plays no part in the radius.
     */
    public RoundedCornersTransformation(Context context, int rooftop) {
        super(context);
        radius = ((float) rooftop) * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The shader paints the source itself, so drawing the full-size rounded rectangle leaves
        // only the corners transparent.
        canvas.drawRoundRect(new RectF(0.0F, 0.0F, (float) source.getWidth(), (float) source.getHeight()), radius, radius, paint);
        return result;
    }
}
