/*
 * Lets one DialogStateListener serve as both the show and the dismiss listener of a dialog, so it
 * gets either event along with the dialog itself.
 */
package com.ss.android.newmedia.transition;

import android.content.DialogInterface;

/**
 * Passes a dialog's show and dismiss on to a {@link DialogStateListener}.
 */
public class DialogEventAdapter implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    private final DialogStateListener listener;

    public DialogEventAdapter(DialogStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // A null listener is allowed; both callbacks then do nothing.
        if (listener != null) {
            listener.onShow(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
