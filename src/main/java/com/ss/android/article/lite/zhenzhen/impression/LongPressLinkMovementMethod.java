/*
 * Movement method for text views that lets link spans handle touches first. A touch no span
 * consumed is forwarded to the text view's parent on release: as a long click if held over a
 * second, otherwise as a plain click. A single shared instance keeps the press time.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class LongPressLinkMovementMethod extends LinkMovementMethod {
    /**
     * Created lazily without synchronization, and shared by every caller of getInstance.
     */
    private static LongPressLinkMovementMethod instance;
    /**
     * Press time stored on the shared instance, so all text views using it write to the same
     * field.
     */
    long lastPressTime;

    public static LongPressLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new LongPressLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // The superclass runs first so link spans get the event; its result decides whether the
        // parent fallback is used.
        boolean result = super.onTouchEvent(widget, buffer, event);
        // The down time is recorded whether or not a span handled the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastPressTime = System.currentTimeMillis();
        }

        if (!result) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastPressTime = System.currentTimeMillis();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A 1200ms hold ends in a long click on the parent, while an 800ms press ends in a
                // plain click.
                if (System.currentTimeMillis() - lastPressTime > 1000) {
                    ViewParent parent = widget.getParent();
                    // When the parent is not a ViewGroup nothing is forwarded, and the superclass
                    // result is returned.
                    if (parent instanceof ViewGroup) {
                        return ((ViewGroup) parent).performLongClick();
                    }
                } else {
                    ViewParent parent = widget.getParent();
                    if (parent instanceof ViewGroup) {
                        return ((ViewGroup) parent).performClick();
                    }
                }
            }
        }
        return result;
    }
}
