/*
 * Layout that dims itself to half opacity only after it has been pressed for 200 ms, and returns
 * to full opacity on release or detach. setPressed posts delayed or immediate messages to
 * weakHandler, and handleMsg applies them, so every alpha change runs on the handler's thread.
 */
package com.ss.android.publish.entrance.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.collection.WeakHandler;

public class MediaMakerEntryLayout extends RelativeLayout implements WeakHandler.IHandler {

    private WeakHandler weakHandler = new WeakHandler(this);

    public MediaMakerEntryLayout(Context context) {
        super(context);
    }

    public MediaMakerEntryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaMakerEntryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaMakerEntryLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setRealPress(boolean pressed) {
        if (pressed) {
            setAlpha(0.5f);
        } else {
            setAlpha(1.0f);
        }
    }

    /**
     * A what of 0 clears the dim; any other value applies it.
     */
    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 0) {
            setRealPress(false);
        } else {
            setRealPress(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending delayed dim so it cannot fire after detach, and restores full opacity.
        weakHandler.removeCallbacksAndMessages(null);
        setRealPress(false);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // Only dim the view once the press has lasted a moment
            weakHandler.sendEmptyMessageDelayed(1, 200);
        } else {
            // Cancelling first stops a pending dim from landing after release, so a tap shorter
            // than 200 ms never dims the layout.
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler.sendEmptyMessage(0);
        }
    }
}
