/*
 * An ImageView that drops to half opacity while pressed and returns to full opacity when released.
 */
package com.ss.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image button that shows half transparent while pressed.
 */
public class AlphaImageView extends ImageView {

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Replaces any alpha set elsewhere each time the pressed state is set.
        setAlpha(pressed ? 0.5f : 1f);
    }
}
