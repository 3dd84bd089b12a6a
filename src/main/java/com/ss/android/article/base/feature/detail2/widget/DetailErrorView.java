package com.ss.android.article.base.feature.detail2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.android.res.AppResources;

/**
 * The detail screen's state over its page: loading (a spinner), or an error with a tap to retry
 * (the retry listener), or hidden while the page shows.
 */
public class DetailErrorView extends FrameLayout {
    View.OnClickListener clickListener;
    private final ProgressBar loadingView;
    private final TextView errorView;

    public DetailErrorView(Context context) {
        this(context, null);
    }

    public DetailErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText(AppResources.string.detail_load_error);
        errorView.setOnClickListener(new DetailErrorViewClickListener(this));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        errorView.setVisibility(GONE);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /** Shows the loading state. */
    public void show() {
        setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    /** Shows the error state; a picture group's page is dark, so its text is light. */
    public void showError(boolean picGroup) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setTextColor(picGroup ? 0xFFCCCCCC : 0xFF505050);
        errorView.setVisibility(VISIBLE);
    }

    public void hide() {
        stopLoading();
        setVisibility(GONE);
    }

    public void stopLoading() {
        loadingView.setVisibility(GONE);
    }
}
