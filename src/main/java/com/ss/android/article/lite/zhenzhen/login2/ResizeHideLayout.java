/*
 * Keeps the tallest height the layout has had and compares each new height against it.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

/**
 * Reports the soft keyboard being shown or hidden by watching changes of the layout height.
 */
public class ResizeHideLayout extends CoordinatorLayout {
    /**
     * Largest height seen so far; it starts at 0 and never decreases.
     */
    private int maxHeight = 0;

    public interface OnSizeChangedListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private OnSizeChangedListener listener;

    public ResizeHideLayout(Context context) {
        super(context);
    }

    public ResizeHideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeHideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxHeight = Math.max(maxHeight, h);
        if (listener != null && h != oldh) {
            // The oldh > 0 check skips the first layout. For example, heights 0 to 1800 set the
            // maximum without any callback, 1800 to 1000 reports shown, and 1000 back to 1800
            // reports hidden. A change between two heights that are both below the maximum reports
            // shown again.
            if (oldh > 0 && h < maxHeight) {
                listener.onKeyboardShown();
            } else if (oldh > 0 && h == maxHeight){
                listener.onKeyboardHidden();
            }
        }
    }
    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }
}
