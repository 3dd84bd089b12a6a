/*
 * Hides the soft keyboard when a screen pauses, using the focused view's window token with the
 * input method service.
 */
package com.ss.android.account.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen helpers: a paused screen takes its soft keyboard down with it.
 */
public class ActivityHelper {

    public static void onActivityPaused(Activity activity) {
        View focus = activity.getCurrentFocus();
        // There is nothing to hide when no view has focus, and the service may be unavailable.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
