/*
 * Wraps a PopupWindow around a single padded dislike text button. The button is measured at
 * construction, so its size is known before the window is shown and callers can work out where to
 * place it with show. Clicks go to the listener set through setDislikeListener; the window closes
 * on an outside touch or through dismissPopup.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ss.android.resource.R;

/**
 * The small pop window next to a feed row's dislike icon: one "dislike" button.
 */
public class DislikePopWindow {
    private final PopupWindow popupWindow;
    private final TextView button;

    public DislikePopWindow(Context context) {
        button = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(R.string.dislike_button);
        button.setBackgroundColor(0xFFFFFFFF);
        button.setTextColor(0xFF222222);
        // Unspecified specs measure the button at its natural size; getContentWidth and
        // getContentHeight return these figures.
        button.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWindow = new PopupWindow(button, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is given so touches outside can close the window; colour 0 keeps it
        // transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public void setDislikeListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public int getContentWidth() {
        return button.getMeasuredWidth();
    }

    public int getContentHeight() {
        return button.getMeasuredHeight();
    }

    public void show(View anchor, int gravity, int x, int y) {
        // x and y offset the window from the side that gravity names, within the anchor's window.
        popupWindow.showAtLocation(anchor, gravity, x, y);
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }
}
