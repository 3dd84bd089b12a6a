/*
 * Builds a titleless dialog in code that lists one check box per filter word of a feed item, with
 * a dislike button below them. Ticking a box writes straight to the word's selected flag, so the
 * item's filter words already carry the reader's choice when the button runs the listener.
 * Touching outside cancels the dialog, and each time its window gains focus the focus listener is
 * handed the dialog.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.article.base.feature.feed.data.FilterWord;
import com.ss.android.article.base.feature.feed.listener.DislikeBtnClickListener;
import com.ss.android.article.base.feature.feed.listener.WindowFocusListener;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.resource.R;

/**
 * Asks why a feed row is disliked: one check box per filter word of the row (the choice is kept on
 * the word), then the dislike button.
 */
public class DislikeDialog extends Dialog {
    private WindowFocusListener windowFocusListener;

    public DislikeDialog(Activity activity, FeedItem item, boolean nightMode, final DislikeBtnClickListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Night mode picks its own background and text colour pair; the text colour is shared by
        // every box and the button.
        content.setBackgroundColor(nightMode ? 0xFF252525 : 0xFFFFFFFF);
        int textColor = nightMode ? 0xFFCACACA : 0xFF222222;
        for (final FilterWord word : item.filterWords) {
            CheckBox box = new CheckBox(activity);
            box.setText(word.word);
            box.setTextColor(textColor);
            // Starts from the word's stored choice, so reopening the dialog for the same item
            // shows earlier ticks.
            box.setChecked(word.selected);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    word.selected = isChecked;
                }
            });
            content.addView(box);
        }
        TextView button = new TextView(activity);
        // 12 dp converted to pixels and truncated: at density 2.0 this is 24 px on each side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(R.string.dislike_button);
        button.setTextColor(textColor);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener acts on the words' final
                // choices while the dialog is already going away.
                dismiss();
                if (listener != null) {
                    listener.onDislikeBtnClick();
                }
            }
        });
        content.addView(button);
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }

    public void setWindowFocusListener(WindowFocusListener listener) {
        windowFocusListener = listener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus is reported, and it is reported again each time focus comes back.
        if (hasFocus && windowFocusListener != null) {
            windowFocusListener.onWindowFocused(this);
        }
    }
}
