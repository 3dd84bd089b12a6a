/*
 * Builds the chat input bar from a layout and sends what is typed. A tap on send hands non-blank
 * text, unchanged, to the SendListener and then clears the field. Drafts are read and written
 * through the same field, and inThisView tests a raw screen point against the bar's bounds.
 */
package com.ss.android.im.chat.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ss.android.im.R;

/**
 * The chat's input bar: the message field with its voice/emoji/task/photo/capture buttons and a
 * send button that hands the typed text to the SendListener and clears the field.
 */
public class BottomToolBar extends LinearLayout {
    public interface SendListener {
        void onSend(String text);
    }

    private EditText mEdit;
    private SendListener mSendListener;

    public BottomToolBar(Context context) {
        this(context, null);
    }

    public BottomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_bottom_tool_bar, this);
        mEdit = (EditText) findViewById(R.id.edit_message);
        findViewById(R.id.btn_send_message).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEdit.getText().toString();
                // Text of only whitespace is not sent, and with no listener set the text stays in
                // the field.
                if (TextUtils.isEmpty(text.trim()) || mSendListener == null) {
                    return;
                }
                // The untrimmed text is sent, so leading and trailing spaces reach the listener.
                mSendListener.onSend(text);
                mEdit.setText("");
            }
        });
        refreshTheme();
    }

    public void setSendListener(SendListener listener) {
        mSendListener = listener;
    }

    public String getDraft() {
        return mEdit.getText().toString();
    }

    public void setDraft(String draft) {
        mEdit.setText(draft);
        if (draft != null) {
            // The cursor goes to the end of the restored draft; a null draft empties the field and
            // places no cursor.
            mEdit.setSelection(draft.length());
        }
    }

    /** Whether the screen point (rawX, rawY) falls inside this bar. */
    public boolean inThisView(float rawX, float rawY) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The bounds are in screen coordinates, and Rect.contains excludes the right and bottom
        // edges: for a bar at y 1800 with height 120, rawY 1919 is inside and 1920 is not.
        Rect rect = new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        return rect.contains((int) rawX, (int) rawY);
    }

    public void refreshTheme() {
        setBackgroundColor(getResources().getColor(R.color.im_bottom_bar_bg));
    }
}
