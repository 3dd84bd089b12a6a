/*
 * SMS code input field: numeric keyboard, at most CODE_LENGTH characters, and a listener called
 * with the text each time an edit leaves it exactly that long.
 */
package com.ss.android.article.lite.zhenzhen.mine.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The SMS code field: digits only, CODE_LENGTH of them; the listener hears the code once it is
 * complete.
 */
public class VerifyCodeView extends EditText {
    public static final int CODE_LENGTH = 4;

    public interface OnCodeCompleteListener {
        void onCodeComplete(String code);
    }

    private OnCodeCompleteListener listener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter cuts input beyond four characters, so pasting 123456 into an empty
        // field keeps 1234 and completes the code at once.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires again whenever the length returns to four, e.g. deleting one digit and
                // typing another; with no listener set nothing happens.
                if (listener != null && s.length() == CODE_LENGTH) {
                    listener.onCodeComplete(s.toString());
                }
            }
        });
    }

    public void setListener(OnCodeCompleteListener listener) {
        this.listener = listener;
    }

    public void requestInputFocus() {
        requestFocus();
    }

    /** Focuses the field and opens the keyboard for it. */
    public void focusInput() {
        // Focus comes first so showSoftInput opens the keyboard for this field; imm may be null,
        // and then no keyboard is requested.
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
