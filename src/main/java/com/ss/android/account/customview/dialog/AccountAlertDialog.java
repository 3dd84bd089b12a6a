/*
 * Builds an AlertDialog with a message and up to two buttons. The Builder collects the text and
 * listeners through chained setters, and create hands them to a new dialog. Nothing reaches a
 * dialog before create, so setters called after it leave that dialog unchanged.
 */
package com.ss.android.account.customview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The login screens' confirm dialog: a message with a positive and a negative button.
 */
public class AccountAlertDialog extends AlertDialog {

    protected AccountAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        /**
         * The context is kept for create, and each call to create makes a new dialog from the
         * values set so far.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * A button is added only when its text is non-null, so a listener given with null text is
         * dropped. The message is set even when it is null.
         */
        public AccountAlertDialog create() {
            AccountAlertDialog dialog = new AccountAlertDialog(context);
            dialog.setMessage(message);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
