/*
 * Builds the app's alert dialogs. DialogBuilder records each setting in its own fields rather than
 * in the platform builder it extends. create() turns those fields into an AlertDialogs with the
 * chosen theme, adding the buttons, then either a list of items or a custom view, then the cancel
 * settings and listeners. When the builder is made without a theme, the static depend picks one:
 * night mode gives the dark device theme, and anything else, including no depend, gives the light
 * one. Builder is DialogBuilder under another name.
 */
package com.ss.android.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's alert dialog, in the day or night theme as the registered depend says; screens make it
 * with {@link DialogBuilder}.
 */
public class AlertDialogs extends AlertDialog {

    /** Tells the dialogs which theme the app shows. */
    public interface Depend {
        boolean isNightMode();
    }

    private static Depend depend;

    public static void setDepend(Depend d) {
        depend = d;
    }

    static int defaultTheme() {
        return depend != null && depend.isNightMode()
                ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
    }

    protected AlertDialogs(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects the dialog's title, message, buttons, list items or view, and makes an
     * {@link AlertDialogs} of them.
     */
    public static class DialogBuilder extends ThemedAlertDialog.Builder {

        private final Context context;
        private final int theme;
        private CharSequence title;
        private CharSequence message;
        private View view;
        /**
         * Slots 0, 1 and 2 hold the positive, negative and neutral button; a null text leaves that
         * button out.
         */
        private final CharSequence[] buttonTexts = new CharSequence[3];
        private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
        private CharSequence[] items;
        /**
         * -2 marks a plain list. Any other value makes the items single choice, and only values of
         * 0 or more check a row.
         */
        private int checkedItem = -2;
        private DialogInterface.OnClickListener itemListener;
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;

        public DialogBuilder(Context context) {
            this(context, defaultTheme());
        }

        /**
         * The platform builder gets only the context; the theme is applied in create().
         */
        public DialogBuilder(Context context, int theme) {
            super(context);
            this.context = context;
            this.theme = theme;
        }

        /**
         * Reads a string resource from the builder's context, keeping its styling.
         */
        private CharSequence text(int res) {
            return context.getText(res);
        }

        @Override
        public DialogBuilder setTitle(CharSequence t) {
            title = t;
            return this;
        }

        @Override
        public DialogBuilder setTitle(int res) {
            return setTitle(text(res));
        }

        @Override
        public DialogBuilder setMessage(CharSequence m) {
            message = m;
            return this;
        }

        @Override
        public DialogBuilder setMessage(int res) {
            return setMessage(text(res));
        }

        @Override
        public DialogBuilder setView(View v) {
            view = v;
            return this;
        }

        /**
         * A later call for the same slot replaces both text and listener; passing null text
         * removes the button.
         */
        private DialogBuilder button(int index, CharSequence text, DialogInterface.OnClickListener listener) {
            buttonTexts[index] = text;
            buttonListeners[index] = listener;
            return this;
        }

        @Override
        public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return button(0, text, listener);
        }

        @Override
        public DialogBuilder setPositiveButton(int res, DialogInterface.OnClickListener listener) {
            return button(0, text(res), listener);
        }

        @Override
        public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return button(1, text, listener);
        }

        @Override
        public DialogBuilder setNegativeButton(int res, DialogInterface.OnClickListener listener) {
            return button(1, text(res), listener);
        }

        @Override
        public DialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return button(2, text, listener);
        }

        @Override
        public DialogBuilder setNeutralButton(int res, DialogInterface.OnClickListener listener) {
            return button(2, text(res), listener);
        }

        @Override
        public DialogBuilder setItems(CharSequence[] list, DialogInterface.OnClickListener listener) {
            items = list;
            // Resets the choice marker, so a list set after single-choice items shows as a plain
            // list again.
            checkedItem = -2;
            itemListener = listener;
            return this;
        }

        @Override
        public DialogBuilder setItems(int res, DialogInterface.OnClickListener listener) {
            return setItems(context.getResources().getTextArray(res), listener);
        }

        @Override
        public DialogBuilder setSingleChoiceItems(CharSequence[] list, int checked, DialogInterface.OnClickListener listener) {
            // Replaces any items set before; both list kinds share these fields.
            items = list;
            checkedItem = checked;
            itemListener = listener;
            return this;
        }

        @Override
        public DialogBuilder setSingleChoiceItems(int res, int checked, DialogInterface.OnClickListener listener) {
            return setSingleChoiceItems(context.getResources().getTextArray(res), checked, listener);
        }

        @Override
        public DialogBuilder setCancelable(boolean c) {
            cancelable = c;
            return this;
        }

        @Override
        public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        @Override
        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        @Override
        public AlertDialogs create() {
            // Each call makes a new dialog from the current fields, so the builder can be changed
            // and create() called again.
            final AlertDialogs dialog = new AlertDialogs(context, theme);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            // Maps slot i to the platform button constant; the order must match the slot numbers
            // used by button().
            int[] which = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
            for (int i = 0; i < 3; i++) {
                if (buttonTexts[i] != null) {
                    dialog.setButton(which[i], buttonTexts[i], buttonListeners[i]);
                }
            }
            // Items win over a custom view: when both are set, the view is not shown.
            if (items != null) {
                final boolean singleChoice = checkedItem != -2;
                ListView list = new ListView(context);
                // The single-choice layout shows a choice indicator on each row;
                // simple_list_item_1 shows the text alone.
                list.setAdapter(new ArrayAdapter<>(context, singleChoice
                        ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1,
                        android.R.id.text1, items));
                if (singleChoice) {
                    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    // Example: setSingleChoiceItems(list, 2, l) checks the third row. With -1 the
                    // list is single choice but no row starts checked.
                    if (checkedItem >= 0) {
                        list.setItemChecked(checkedItem, true);
                    }
                }
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        if (itemListener != null) {
                            itemListener.onClick(dialog, position);
                        }
                        // A plain list closes on any tap; a single-choice list stays open so the
                        // user can change the choice.
                        if (!singleChoice) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setView(list);
            } else if (view != null) {
                dialog.setView(view);
            }
            // Cancel and dismiss listeners are set only when given, leaving the dialog's defaults
            // otherwise.
            dialog.setCancelable(cancelable);
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            return dialog;
        }

        @Override
        public AlertDialogs show() {
            // Builds a fresh dialog and shows it, returning it so the caller can dismiss it later.
            AlertDialogs dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public static class Builder extends DialogBuilder {
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int theme) {
            super(context, theme);
        }
    }
}
