package com.ss.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * The frame a web page's video plays in full screen; back leaves full screen.
 */
public class FullscreenVideoFrame extends FrameLayout {

    /** Told when the user leaves full screen. */
    public interface Listener {
        void onExitFullscreen();
    }

    private Listener listener;

    public FullscreenVideoFrame(Context context) {
        super(context);
    }

    public FullscreenVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && listener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                listener.onExitFullscreen();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
