/*
 * Builds the toast's view in code on each show: a rounded, dark, translucent box with the optional
 * icon and white text, put in a popup window that is centred horizontally just below the anchor's
 * top in its window. Only one popup is held, in window. A new show first cancels the old popup,
 * and the delayed hide runnable on the main-thread handler dismisses the new one.
 */
package com.ss.android.newmedia.transition;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short message shown over the top of a list (after a refresh, say): an optional icon and a text,
 * gone by itself after two seconds or on cancel().
 */
public class PopupToast {

    private static final long DURATION = 2000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PopupWindow window;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    public PopupToast(Context context) {
        this.context = context;
    }

    /** Shows the text of this string resource, with the icon of iconRes (0: none). */
    public void show(View anchor, int iconRes, int textRes) {
        show(anchor, iconRes, textRes == 0 ? "" : context.getString(textRes));
    }

    public void show(View anchor, int iconRes, String text) {
        // A popup needs the anchor's window token to be shown, so an anchor that is not attached
        // to a window shows nothing.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        // Cancelling first also removes any pending hide, so an earlier timer can't close this new
        // toast too soon.
        cancel();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(10);
        content.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.argb(0xE6, 0x33, 0x33, 0x33));
        bg.setCornerRadius(dp(4));
        content.setBackgroundDrawable(bg);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(20), dp(20));
            lp.rightMargin = dp(6);
            content.addView(icon, lp);
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.addView(textView);

        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The toast takes no touches.
        window.setTouchable(false);
        // Example: for an anchor whose top is 120 px down its window, at density 2, the toast's y
        // offset is 120 + 16 = 136.
        window.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topOf(anchor) + dp(8));
        handler.postDelayed(hide, DURATION);
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void cancel() {
        handler.removeCallbacks(hide);
        if (window != null) {
            try {
                window.dismiss();
            } catch (Exception ignored) {
                // the window's screen is gone already
            }
            // window is cleared whether or not dismiss threw, so isShowing turns false and a later
            // cancel does nothing more.
            window = null;
        }
    }

    private int topOf(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        return location[1];
    }

    private int dp(int value) {
        // The int cast rounds down to whole pixels: dp(10) at density 1.5 gives 15, and dp(4) at
        // density 2.75 gives 11.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
