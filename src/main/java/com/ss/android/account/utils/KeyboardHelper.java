package com.ss.android.account.utils;

import android.view.View;

/**
 * The login screens' name for {@link KeyboardUtils}, with the shown-state checks they read.
 */
public class KeyboardHelper extends KeyboardUtils {

    public static boolean isKeyboardShown(View rootView) {
        return !isKeyboardHidden(rootView);
    }

    public static boolean isSoftInputShown(View rootView) {
        return isKeyboardShown(rootView);
    }
}
