/*
 * Builds a bottom-anchored input dialog for editing either a user name (type 0) or a signature
 * (any other type), choosing the layout and the length bounds from type and subType in the
 * constructor. The constructor wires the cancel button, the save button and a text watcher to the
 * input field, each through a helper object that receives this instance, and leaves save disabled.
 * Callers then set the hint format, title and text and call show, and later dismiss or release.
 * saveValue only logs an event for the chosen value, and calculateLength gives a weighted
 * character count.
 */
package com.ss.android.article.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.event.EventLogger;
import com.ss.android.mine.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class InputUserInfoDialog {

    // 0: user name, 1: signature
    @MODIFY_TYPE
    int type = 0;
    @Retention(RetentionPolicy.SOURCE)
    public @interface MODIFY_TYPE {
    }

    TextWatcher textWatcher = new InputTextWatcher(this);

    WeakReference<Context> contextRef;
    TextView saveView;
    TextView counterView;
    private TextView clearView;
    View.OnClickListener clickListener;
    String hintFormat;
    private Dialog dialog;
    private TextView cancelView;

    /**
     * Field initializers, even those declared below, run before this body, so the defaults for
     * minLength, maxLength and subType are always replaced here.
     */
    public InputUserInfoDialog(Context context, @MODIFY_TYPE int type, int subType) {
        this.subType = subType;
        this.type = type;
        contextRef = new WeakReference<>(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = null;
        // Bounds: a name takes 2 to 10; a signature takes 10 to 30 when subType is 0 and 1 to 30
        // otherwise.
        if (type == 0) {
            contentView = layoutInflater.inflate(R.layout.input_user_name_dialog, null);
            maxLength = 10;
            minLength = 2;
        } else {
            contentView = layoutInflater.inflate(R.layout.input_user_abstract_dialog, null);
            if (subType == 0) {
                maxLength = 30;
                minLength = 10;
            } else {
                maxLength = 30;
                minLength = 1;
            }
        }

        titleView = (TextView) contentView.findViewById(R.id.title);
        editText = (EditText) contentView.findViewById(R.id.input_edit);
        saveView = (TextView) contentView.findViewById(R.id.save);
        counterView = (TextView) contentView.findViewById(R.id.counter);
        clearView = (TextView) contentView.findViewById(R.id.clear);
        saveView.setEnabled(false);
        cancelView = (TextView) contentView.findViewById(R.id.cancel);

        if (type == 0) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            // The clear button shows for names and for subType 0 signatures, and is hidden for
            // other signature subtypes.
            clearView.setVisibility(subType == 0 ? View.VISIBLE : View.GONE);
        }

        dialog = new Dialog(context, R.style.input_dialog);
        dialog.setContentView(contentView);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        cancelView.setOnClickListener(new CancelClickListener(this));

        saveView.setOnClickListener(new SaveClickListener(this));
        editText.addTextChangedListener(textWatcher);
    }


    private TextView titleView;
    EditText editText;

    int minLength = 2;
    int maxLength = 10;
    private int subType = 2;

    /**
     * Drops newlines, trims and collapses runs of spaces, then weighs characters with codes 1 to
     * 126 as one half and all others as one, rounding half up. For example, "ab 中" gives 0.5 + 0.5
     * + 0.5 + 1 = 2.5, returned as 3, and " a   b " becomes "a b" and returns 2.
     */
    long calculateLength(CharSequence c) {
        double len = 0;
        c = c.toString().replaceAll("\n", "");
        c = c.toString().trim();
        c = c.toString().replaceAll(" +", " ");
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    /**
     * Re-applies bottom gravity and registers a fresh show listener on every call; exceptions from
     * showing are swallowed, and after release the null dialog makes this a no-op.
     */
    public void show() {
        if (null != dialog) {
            try {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.setOnShowListener(new DialogShowListener(this));
                dialog.show();
            } catch (Exception e) {
            }
        }

    }


    public void setMaxLength(int maxLength) {

        this.maxLength = maxLength;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only logs the value under an event chosen by type; nothing happens if the context has been
     * collected or the type is neither 0 nor 1.
     */
    public void saveValue(String text) {
        String name = text;
        if (null != contextRef) {
            Context context = contextRef.get();
            if (null != context) {
                if (type == 0) {
                    EventLogger.onEvent(context, "account_setting_username", name);
                } else if (type == 1) {
                    EventLogger.onEvent(context, "account_setting_signature", name);
                }
            }
        }
    }

    public String getText() {
        if (null != editText) {
            return editText.getText().toString();
        }
        return null;
    }

    /**
     * Non-empty text goes into the field with the cursor at its end; empty text only rewrites the
     * counter, formatting hintFormat with 30 for either type, so setHintFormat must have supplied
     * a format first.
     */
    public void setText(String name) {
        if (null != editText) {
            if (!StringUtils.isEmpty(name)) {
                editText.setText(name);
                int length = 0;
                if (null != editText.getText() && null != editText.getText().toString()) {
                    length = editText.getText().toString().length();
                }
                editText.setSelection(length);
            } else if (null != counterView) {
                if (0 == type) {
                    counterView.setText(String.format(hintFormat, 30));
                } else if (1 == type) {
                    counterView.setText(String.format(hintFormat, 30));
                }
            }
        }
    }

    /**
     * Dismisses, then drops the dialog, so later show and dismiss calls do nothing.
     */
    public void release() {
        dismiss();
        dialog = null;
    }

    public void setHintFormat(String hintFormat) {
        this.hintFormat = hintFormat;
    }

    public void dismiss() {
        try{
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        }catch (Exception e){}
    }

    public void setTitle(String title) {
        if (null != titleView && null != title) {
            titleView.setText(title);
        }
    }
}
