package com.ss.android.article.base.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.theme.NightMode;

/**
 * The page shown instead of a list with nothing to show (no data, no network, no location): a
 * picture, a title, an optional description and an optional action button. Made by
 * {@link NoDataViewFactory}.
 */
public class StatusView extends LinearLayout {

    final ImageView imageView;
    final TextView titleView;
    final TextView descView;
    final Button button;

    public StatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        descView = new TextView(context);
        button = new Button(context);
        titleView.setGravity(Gravity.CENTER);
        descView.setGravity(Gravity.CENTER);
        addView(imageView);
        addView(titleView);
        addView(descView);
        addView(button);
        descView.setVisibility(GONE);
        button.setVisibility(GONE);
        refresh();
    }

    /** Applies the day or night colours. */
    public void refresh() {
        boolean night = NightMode.isNightMode();
        setBackgroundColor(night ? 0xFF252525 : 0xFFFFFFFF);
        titleView.setTextColor(night ? 0xFF707070 : 0xFF222222);
        descView.setTextColor(night ? 0xFF505050 : 0xFF999999);
    }

    public void onActivate() {
        refresh();
    }

    /** The page has no animation, so leaving or pausing it stops nothing. */
    public void onDeactivate() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void onStop() {
    }

    void setButton(String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(VISIBLE);
    }
}
