/*
 * A plain ImageView that drives a Fresco DraweeHolder. The hierarchy passed to setHierarchy
 * receives the load events and sets the drawable, while this view only forwards controllers and
 * window attach state to the holder. A controller set before any hierarchy waits in
 * pendingController and moves into the holder when one arrives. Fit-to-width swaps the scale type
 * for an image matrix, which is recomputed whenever the drawable or the view size changes.
 */
package com.ss.android.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SettableDraweeHierarchy;
import com.facebook.drawee.view.DraweeHolder;

/**
 * Shows one large image that the image pipeline loads: the given listener hears the load steps
 * and puts the image in. The image fits the screen, or fills the width of the view for long
 * images.
 */
public class DraweeImageViewTouch extends ImageView {

    private DraweeHolder<SettableDraweeHierarchy> holder;
    private DraweeController pendingController;
    private boolean fitToWidth;

    public DraweeImageViewTouch(Context context) {
        super(context);
    }

    public DraweeImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHierarchy(SettableDraweeHierarchy listener) {
        holder = DraweeHolder.create(listener, getContext());
        // Hands over a controller set earlier, so callers may set the controller and the hierarchy
        // in either order.
        if (pendingController != null) {
            holder.setController(pendingController);
            pendingController = null;
        }
        // A view already on screen gets no further onAttachedToWindow call, so the new holder is
        // attached here; otherwise its controller would not start loading.
        if (isAttachedToWindow()) {
            holder.onAttach();
        }
    }

    public void setController(DraweeController controller) {
        if (holder != null) {
            holder.setController(controller);
        } else {
            pendingController = controller;
        }
    }

    public DraweeController getController() {
        return holder != null ? holder.getController() : pendingController;
    }

    public void setMyOnClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** Whether the image has been put in. */
    public boolean isImageReady() {
        return getDrawable() != null;
    }

    /** The image is shown whole, so there is nothing to scroll to in any direction. */
    public boolean canScroll(int direction) {
        return false;
    }

    public void setFitToScreen(boolean fit) {
        if (fit) {
            fitToWidth = false;
            setScaleType(ScaleType.FIT_CENTER);
        }
    }

    public void setFitToWidth(boolean fit) {
        fitToWidth = fit;
        if (fit) {
            setScaleType(ScaleType.MATRIX);
            applyWidthMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyWidthMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyWidthMatrix();
    }

    private void applyWidthMatrix() {
        Drawable drawable = getDrawable();
        // Returns early unless fit-to-width is on and both the drawable width and the view width
        // are known. The positive-width check also keeps the division below from dividing by zero.
        if (!fitToWidth || drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) {
            return;
        }
        // One factor for both axes keeps the aspect ratio. A 540 px wide image in a 1080 px wide
        // view is scaled by 2.0, and its height doubles too.
        float scale = (float) getWidth() / drawable.getIntrinsicWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (holder != null) {
            holder.onAttach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (holder != null) {
            holder.onDetach();
        }
        super.onDetachedFromWindow();
    }
}
