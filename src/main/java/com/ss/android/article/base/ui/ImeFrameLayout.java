package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * A frame that tells its listener when the soft keyboard comes up or goes down (the frame shrinks
 * or grows) and when back is pressed before the keyboard takes it.
 */
public class ImeFrameLayout extends FrameLayout {

    public interface ImeEventListener {
        void onImeShown();

        void onImeHidden();

        void onImeBack();
    }

    private ImeEventListener listener;

    public ImeFrameLayout(Context context) {
        super(context);
    }

    public ImeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnImeEventListener(ImeEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (listener != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            listener.onImeBack();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldh == 0 || h == oldh) {
            return;
        }
        if (h < oldh) {
            listener.onImeShown();
        } else {
            listener.onImeHidden();
        }
    }
}
