/*
 * A Gallery that shrinks each child by its horizontal distance from the middle of the padded area
 * and moves exactly one item per fling. centerX is computed in onSizeChanged and read by
 * applyCoverflowTransform, so scaling relies on a size change having run first. The transform runs
 * from drawChild on API 16 and up, and from getChildStaticTransformation below that. Static
 * transformations are switched on in the constructor so that the older path is called at all.
 */
package com.obmevo.eastfutures.View.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryView extends Gallery {

    private int centerX;

    /**
     * A child one full width away from the center is drawn at 1 - 0.15 = 85% size.
     */
    private float scaleFactor = 0.15f;

    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStaticTransformationsEnabled(true);
    }

    /**
     * From API 16 on the coverflow scaling is applied while drawing each child.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            applyCoverflowTransform(child);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    private int getCenterOfCoverflow() {
        // Midpoint of the content area: width 1000 with padding 20 left and 40 right gives (1000 -
        // 60) / 2 + 20 = 490.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    private int getChildCenter(View child) {
        return (child.getLeft() + child.getWidth() / 2);

    }

    private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = getCenterOfCoverflow();

        super.onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * Below API 16 the coverflow scaling is applied through the static transformation.
     */
    @Override
    protected boolean getChildStaticTransformation(final View child, final Transformation t) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            applyCoverflowTransform(child);
        }
        // Returning true makes Gallery treat every child as transformed; t itself is left
        // unchanged.
        return true;
    }

    // Shrinks a child in proportion to its distance from the center.
    @SuppressLint("NewApi")
    private void applyCoverflowTransform(final View child) {
        int childCenter = getChildCenter(child);

        int childWidth = child.getWidth();

        // Distance measured in child widths: a 400-wide child centered at 890 with centerX 490
        // gives 1.0, and scale on the next line becomes 0.85.
        float zoomAmount = Math.abs(centerX - childCenter) / (float) childWidth;

        float scale = 1 - Math.abs(zoomAmount * scaleFactor);

        child.setPivotY(child.getHeight() / 2);
        // The pivot sits on the edge facing the center, so that edge stays put while the child
        // shrinks toward the outside.
        if (childCenter > centerX) {
            child.setPivotX(0);
        } else {
            child.setPivotX(child.getWidth());
        }
        child.setScaleX(scale);
        child.setScaleY(scale);

    }

    // A fling moves by one item, like a D-pad key press.
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        final int keyCode;
        if (isMovingRight(e1, e2)) {
            // A finger moving right brings the previous item into view, which the Gallery handles
            // as a left D-pad press.
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        onKeyDown(keyCode, null);
        // Consuming the fling without calling super leaves out Gallery's own momentum scrolling,
        // so one fling moves only one item.
        return true;
    }
}
