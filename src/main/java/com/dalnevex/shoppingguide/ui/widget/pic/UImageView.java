/*
 * Clips the whole view, not only the bitmap, to a rounded rectangle of its current size before the
 * normal image drawing runs.
 */
package com.dalnevex.shoppingguide.ui.widget.pic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn with rounded corners.
 */
public class UImageView extends ImageView {
    private final Path clip = new Path();
    /**
     * Starts at 0, which draws square corners until setAllRadius is called.
     */
    private float radius;

    public UImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The radius, in pixels, of all four corners. */
    public void setAllRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes, and clipping before
        // super.onDraw keeps all drawing inside it.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
