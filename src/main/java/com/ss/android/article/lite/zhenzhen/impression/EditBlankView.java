/*
 * A plain View whose touch handling can be replaced. When a TouchListener is set, every touch
 * event goes to it and its return value decides whether the event is consumed. With no listener,
 * default View handling applies.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class EditBlankView extends View {

    @Nullable
    TouchListener listener;

    public EditBlankView(Context context) {
        super(context);
    }

    public EditBlankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EditBlankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null == listener) {
            return super.onTouchEvent(event);
        }
        return listener.onTouch(event);
    }

    /**
     * Passing null restores the default touch handling.
     */
    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    interface TouchListener {
        boolean onTouch(MotionEvent event);
    }


}
