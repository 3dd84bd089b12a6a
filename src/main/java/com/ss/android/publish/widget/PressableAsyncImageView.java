/*
 * Image view that reports changes to its pressed state. dispatchSetPressed, which View.setPressed
 * calls, first runs the normal handling and then tells the registered listener. The constructors
 * only pass through to NightModeAsyncImageView.
 */
package com.ss.android.publish.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.ss.android.article.common.NightModeAsyncImageView;

public class PressableAsyncImageView extends NightModeAsyncImageView {

    public interface OnPressStateChangeListener {
        void onPressStateChanged(boolean isPressed);
    }

    /**
     * Holds at most one listener; setting a new one replaces the old, and null turns notification
     * off.
     */
    private OnPressStateChangeListener pressListener;


    public PressableAsyncImageView(Context context) {
        super(context);
    }

    public PressableAsyncImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PressableAsyncImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public PressableAsyncImageView(Context context,
            GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        if(pressListener != null)
            pressListener.onPressStateChanged(pressed);
    }

    public void setOnPressStateChangeListener(OnPressStateChangeListener listener) {
        pressListener = listener;
    }
}
