package com.tt.appbrand.toast;

import android.widget.Toast;

/**
 * The one toast a mini app shows at a time.
 */
public class ToastManager {
    private static Toast sToast;

    public static synchronized void showToast(Toast toast) {
        clearToast();
        sToast = toast;
        toast.show();
    }

    public static synchronized void clearToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
