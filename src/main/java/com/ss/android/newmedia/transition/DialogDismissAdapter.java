/*
 * Lets a DialogStateListener serve as a dialog's dismiss listener; a null listener is allowed, and
 * each dismiss then does nothing.
 */
package com.ss.android.newmedia.transition;

import android.content.DialogInterface;

/**
 * Passes a dialog's dismiss on to a {@link DialogStateListener}.
 */
public class DialogDismissAdapter implements DialogInterface.OnDismissListener {
    private final DialogStateListener listener;

    public DialogDismissAdapter(DialogStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
