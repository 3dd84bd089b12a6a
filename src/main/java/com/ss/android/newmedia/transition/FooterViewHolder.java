package com.ss.android.newmedia.transition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "load more" footer of a list: shows loading (its progress bar), a message, or an error that
 * loads again when tapped (onLoadMore). It drives the first progress bar and text view of its view.
 */
public abstract class FooterViewHolder {

    private final View view;
    private final ProgressBar progress;
    private final TextView text;
    private CharSequence message;
    private boolean retryOnClick;

    public FooterViewHolder(View view) {
        this.view = view;
        this.progress = find(view, ProgressBar.class);
        this.text = find(view, TextView.class);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryOnClick) {
                    retryOnClick = false;
                    onLoadMore();
                }
            }
        });
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Loads the next page; called when the user taps the footer after an error. */
    protected abstract void onLoadMore();

    public View getView() {
        return view;
    }

    private void show(boolean loading, CharSequence msg, boolean retry) {
        view.setVisibility(View.VISIBLE);
        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (text != null) {
            text.setText(msg);
            text.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        }
        retryOnClick = retry;
    }

    public void showLoading() {
        show(true, null, false);
    }

    public void setMessage(int resId) {
        message = view.getContext().getText(resId);
    }

    public void setMessage(CharSequence msg) {
        message = msg;
    }

    public void showMessage() {
        show(false, message, false);
    }

    public void showMessage(int resId) {
        setMessage(resId);
        showMessage();
    }

    /** Shows that loading failed; a tap loads again. */
    public void showError() {
        show(false, message, true);
    }

    public void showError(int resId) {
        show(false, view.getContext().getText(resId), true);
    }

    public void showLoadFailed() {
        showError();
    }

    public void showRetry() {
        showError();
    }

    /** Shows loading with a text saying what is loaded. */
    public void setLoadingText(int resId) {
        show(true, view.getContext().getText(resId), false);
    }

    /** Shows the message as a hint that a tap loads more. */
    public void showLoadMoreHint() {
        show(false, message, true);
    }

    public void hide() {
        view.setVisibility(View.GONE);
        retryOnClick = false;
    }

    public void hideFooter() {
        hide();
    }
}
