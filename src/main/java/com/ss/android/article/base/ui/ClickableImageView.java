/*
 * Dims an image view to a configurable alpha while a press is in progress and restores full
 * opacity when the press ends, while leaving touch handling itself to the superclass. The pressed
 * alpha and an optional image resource come from XML attributes or from setters, and any alpha
 * outside 0..1 is replaced by 1, which turns dimming off.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ss.android.article.base.res.Styleable;

public class ClickableImageView extends AppCompatImageView {
    private int imageResId;
    private float pressedAlpha;

    public ClickableImageView(Context context) {
        this(context, null);
    }

    public ClickableImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A default of 1 means no dimming when no attributes are given.
        this.pressedAlpha = 1.0f;
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.ClickableImageView, defStyleAttr, 0);
            this.pressedAlpha = ta.getFloat(Styleable.ClickableImageView_pressed_alpha, 1.0f);
            this.imageResId = ta.getResourceId(Styleable.ClickableImageView_image_src, 0);
            ta.recycle();
        }
        // Example: a pressed_alpha of 1.5 or -0.2 becomes 1, so presses leave the view unchanged.
        if (this.pressedAlpha < 0.0f || this.pressedAlpha > 1.0f) {
            this.pressedAlpha = 1.0f;
        }
        // An id of 0 means no image_src attribute, so no image is set here.
        if (this.imageResId != 0) {
            setImageResource(this.imageResId);
        }
    }

    /**
     * Sets only the alpha used while pressed; the view's current alpha changes at the next press.
     */
    public void setViewAlpha(float alpha) {
        if (alpha < 0.0f || alpha > 1.0f) {
            alpha = 1.0f;
        }
        this.pressedAlpha = alpha;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Move events keep the dimmed state. The event always reaches super, so click handling
        // still works.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With an alpha of 1, a press changes nothing.
                if (this.pressedAlpha != 1.0f) {
                    setAlpha(this.pressedAlpha);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setAlpha(1.0f);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Also records the id in imageResId.
     */
    public void setResource(int resId) {
        this.imageResId = resId;
        setImageResource(resId);
    }
}
