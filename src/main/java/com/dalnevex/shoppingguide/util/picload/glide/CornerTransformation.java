/*
 * A Glide bitmap transformation that paints the source through a BitmapShader into a same-size
 * ARGB_8888 bitmap, rounding the top corners and leaving a border of margin pixels unpainted.
 * getId builds a key from radius, margin and position, which tells differently configured
 * instances apart.
 */
package com.dalnevex.shoppingguide.util.picload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners at the given position of a picture; radius and margin in pixels, the margin
 * is left clear around the picture.
 */
public class CornerTransformation extends BitmapTransformation {

    /** Which corners are rounded. */
    public enum CornerPosition {
        /** the two top corners */
        TOP
    }

    private final int radius;
    private final int margin;
    private final CornerPosition position;

    public CornerTransformation(Context context, int radius, int margin, CornerPosition position) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.position = position;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap of the same size when the pool has one; otherwise a new bitmap is
        // made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // The right and bottom edges of the painted area, margin pixels in from each side.
        float right = width - margin;
        float bottom = height - margin;
        // TOP: a rounded rectangle, then all below the top corners drawn again square.
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // At 200×100 with margin 5 and radius 10, the round rect spans 5..195 by 5..95, and this
        // square rect from y 15 covers its rounded bottom corners; min keeps its top from passing
        // the bottom when the radius is large.
        canvas.drawRect(new RectF(margin, Math.min(margin + radius, bottom), right, bottom), paint);
        return result;
    }

    @Override
    public String getId() {
        return "CornerTransformation(" + radius + "," + margin + "," + position + ")";
    }
}
