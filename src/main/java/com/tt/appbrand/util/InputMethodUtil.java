/*
 * Hides the soft keyboard shown for the window of a given EditText.
 */
package com.tt.appbrand.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtil {
    public static void hideSoftKeybord(EditText editText, Context context) {
        // The service lookup may return null, and the hide is then skipped.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
