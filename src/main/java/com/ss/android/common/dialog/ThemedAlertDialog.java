package com.ss.android.common.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Alert dialog in the app's theme; screens build it through {@link Builder}.
 */
public class ThemedAlertDialog extends AlertDialog {
    protected ThemedAlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
