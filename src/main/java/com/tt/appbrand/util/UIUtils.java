/*
 * View helpers for visibility, a press-dimming touch listener and margin updates, each tolerating
 * a null view by doing nothing or answering false.
 */
package com.tt.appbrand.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class UIUtils {

    public static void setViewVisibility(View view, int visibility) {
        // A null view is ignored, and the setter only runs when the value differs.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Dims the view while it is pressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setOnTouchBackground(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // CANCEL restores full alpha too, so a press dragged away or taken over by a
                    // scrolling parent does not stay dimmed.
                    v.setAlpha(1f);
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                return false;
            }
        });
    }

    public static void updateLayoutMargin(View view, int left, int top, int right, int bottom) {
        // Views whose layout params carry no margins, or that have no params yet, are left
        // unchanged.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        // Setting the params back requests a new layout with the changed margins.
        view.setLayoutParams(lp);
    }
}
