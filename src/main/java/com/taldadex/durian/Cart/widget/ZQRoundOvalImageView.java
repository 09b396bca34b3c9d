/*
 * Clips the image's drawing to a shape rebuilt from the view's current size on every draw, so a
 * resize needs no extra call. setType and setRoundRadius store their value and invalidate, and the
 * next onDraw picks it up. Any type other than 1 takes the oval branch.
 */
package com.taldadex.durian.Cart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to an oval (type 0, the default) or to a rectangle with rounded corners
 * (type 1) of the given radius in pixels.
 */
public class ZQRoundOvalImageView extends AppCompatImageView {
    private static final int TYPE_OVAL = 0;
    private static final int TYPE_ROUND = 1;

    private int type = TYPE_OVAL;
    private int roundRadius = 0;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public ZQRoundOvalImageView(Context context) {
        super(context);
    }

    public ZQRoundOvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (type == TYPE_ROUND) {
            // With the default radius of 0 the corners stay square, so type 1 then draws the full
            // rectangle.
            clipPath.addRoundRect(bounds, roundRadius, roundRadius, Path.Direction.CW);
        } else {
            clipPath.addOval(bounds, Path.Direction.CW);
        }

        // Save and restore bound the clip to this view's own drawing.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
