/*
 * Renders a status overlay whose texts and icons come first from a StatusStyleConfig, or the
 * default style, and can then be changed by setters. setStatus posts a StatusRunnable that carries
 * this view, the status and a StatusChangeDispatcher wrapping the callback. showStatus builds a
 * centred column for LOADING, EMPTY or EMPTY_REFRESH, or ERROR and adds it to the frame. One retry
 * button is made in the constructor and reused; its clicks go to StatusViewClickListener.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay that StatusViewInstaller adds above the content. It draws the loading, empty or error
 * state and reports each change to the listener given with setStatus.
 */
public class StatusView extends FrameLayout {

    public interface StatusListener {
        void onStatusChanged(Status status);
    }

    /**
     * Never null after construction, because a null config is replaced by
     * StatusStyle.CURRENT_DEFAULT.
     */
    final StatusStyle.StatusStyleConfig style;
    /**
     * Package-private, so classes in this package can reach the retry listener and the button.
     */
    RetryButtonListener retryButtonListener;
    Button button;
    private String loadingText;
    private String emptyTitle;
    private String emptySubheading;
    private int emptyIcon;
    private String errorTitle;
    private String errorSubheading;
    private String errorButton;
    private int errorIcon;

    public StatusView(Context context, StatusStyle.StatusStyleConfig style) {
        super(context);
        this.style = style != null ? style : StatusStyle.CURRENT_DEFAULT;
        // The empty and error states start with the same icon and title from the style.
        emptyIcon = this.style.getIconRes();
        errorIcon = this.style.getIconRes();
        errorTitle = context.getString(this.style.getTitleRes());
        errorSubheading = context.getString(this.style.getSubtitleRes());
        errorButton = context.getString(this.style.getButtonRes());
        emptyTitle = errorTitle;
        // An empty subheading is skipped by addText, so the empty state shows no subheading until
        // setEmptySubheading is called.
        emptySubheading = "";
        // One button for the life of the view; showStatus moves it into each new error box.
        button = new Button(context);
        button.setOnClickListener(new StatusViewClickListener(this));
    }

    /**
     * The change is posted, so it is drawn after the current layout pass.
     */
    public void setStatus(Status status, Handler.Callback callback) {
        // View.post runs the runnable on the UI thread, so callers on other threads can use this
        // too.
        post(new StatusRunnable(this, new StatusChangeDispatcher(this, callback), status));
    }

    /**
     * Draws the given state; NORMAL, DIALOG_LOADING and OTHER leave the overlay empty.
     */
    void showStatus(Status status) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Each case fills the box; the default case returns before addView, so those states add
        // nothing.
        switch (status) {
            case LOADING:
                box.addView(new ProgressBar(getContext()));
                // addText skips null or empty text, so loading shows only the spinner until
                // setLoadingText is called.
                addText(box, loadingText);
                break;
            case EMPTY:
            case EMPTY_REFRESH:
                addIcon(box, emptyIcon);
                addText(box, emptyTitle);
                addText(box, emptySubheading);
                break;
            case ERROR:
                addIcon(box, errorIcon);
                addText(box, errorTitle);
                addText(box, errorSubheading);
                button.setText(errorButton);
                // The shared button may still sit in an earlier error box, and a view can have
                // only one parent, so it is detached before box.addView, which would throw
                // otherwise. The cast holds because only LinearLayout boxes are given the button.
                if (button.getParent() != null) {
                    ((LinearLayout) button.getParent()).removeView(button);
                }
                box.addView(button);
                break;
            default:
                return;
        }
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void addIcon(LinearLayout box, int res) {
        // 0 means no icon, so a style or setter can drop the image by passing 0.
        if (res != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(res);
            box.addView(icon);
        }
    }

    private void addText(LinearLayout box, String text) {
        if (text != null && text.length() > 0) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            box.addView(view);
        }
    }

    /**
     * The setters only store values; they take effect the next time showStatus builds that state.
     */
    public void setEmptySubheading(String text) {
        emptySubheading = text;
    }

    public void setEmptyTitle(String text) {
        emptyTitle = text;
    }

    public void setEmptyViewIcon(int resId) {
        emptyIcon = resId;
    }

    public void setErrorButton(String text) {
        errorButton = text;
    }

    public void setErrorSubheading(String text) {
        errorSubheading = text;
    }

    public void setErrorTitle(String text) {
        errorTitle = text;
    }

    public void setErrorViewIcon(int resId) {
        errorIcon = resId;
    }

    public void setLoadingText(int resId) {
        // Resolved into a string at once, with the same result as the String overload.
        loadingText = getContext().getString(resId);
    }

    public void setLoadingText(String text) {
        loadingText = text;
    }

    public void setOnRetryBtnClickListener(RetryButtonListener listener) {
        retryButtonListener = listener;
    }
}
