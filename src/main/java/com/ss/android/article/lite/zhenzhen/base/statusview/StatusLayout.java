/*
 * Wraps a single content child in a FrameLayout and, once that child is added, installs a
 * StatusView beside it through StatusViewInstaller. The style id comes from the statusLayoutStyle
 * attribute and otherwise falls back to the default style's id. The text, icon and listener
 * setters pass through to the StatusView and do nothing until it exists. setStatus forwards the
 * status together with a StatusMessageCallback, which shows or hides the content child to match.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.base.utils.ViewUtils;
import com.ss.android.resources.R;

/**
 * 管理状态布局
 *
 */
public class StatusLayout extends FrameLayout {

    /**
     * Style id handed to StatusViewInstaller. It starts as the default style's id, 0, and
     * readAttributes may replace it.
     */
    protected int style = StatusStyle.CURRENT_DEFAULT.styleId;
    /**
     * Null until the first child is added. Every setter below checks it, so calls made before then
     * are dropped.
     */
    protected StatusView statusView;


    public StatusLayout(@NonNull Context context) {
        super(context);
        readAttributes(context, null);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        readAttributes(context, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle, int defStyleRes) {
        super(context, attributeSet, defStyle, defStyleRes);
        readAttributes(context, null);
    }

    /**
     * Reads only statusLayoutStyle, at index 0 of the one-element attribute array, and keeps the
     * current style when that attribute is unset. The TypedArray is recycled and must not be
     * touched afterwards.
     */
    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.statusLayoutStyle}, 0, 0);
            style = attributes.getInt(0, style);
            attributes.recycle();
        }
    }

    /**
     * attach adds the new StatusView to this layout, which re-enters addView as a second child,
     * before the field is assigned here from the installer.
     */
    private void installStatusView(View targetView) {
        StatusViewInstaller installer =
                StatusViewInstaller.with(ViewUtils.getActivity(targetView))
                        .setView(targetView)
                        .setStyle(style)
                        .attach();

        statusView = installer.getStatusView();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The first child may be of any type, and a StatusView may follow as the second. For
        // example, a TextView added first passes with zero children, and the installer's
        // StatusView then passes with one child. Any later child goes to Logger.throwException.
        if (getChildCount() > 1 || (getChildCount() == 1 && !(child instanceof StatusView))) {
            Logger.throwException(new RuntimeException("Only one custom child view can be added."));
        }
        super.addView(child, index, params);

        // Only the add that leaves exactly one child installs the StatusView. The StatusView's own
        // add leaves two children, so it does not install again.
        if (getChildCount() == 1) {
            installStatusView(child);
        }
    }

    /**
     * String resource ids are resolved here with getContext(), so StatusView receives text.
     * setLoadingText(int) below instead passes the raw id through.
     */
    public void setEmptySubheading(@StringRes int resId) {
        if (statusView != null) {
            statusView.setEmptySubheading(getContext().getString(resId));
        }
    }

    public void setEmptySubheading(String text) {
        if (statusView != null) {
            statusView.setEmptySubheading(text);
        }
    }

    public void setEmptyTitle(@StringRes int resId) {
        if (statusView != null) {
            statusView.setEmptyTitle(getContext().getString(resId));
        }
    }

    public void setEmptyTitle(String text) {
        if (statusView != null) {
            statusView.setEmptyTitle(text);
        }
    }

    public void setEmptyViewIcon(int resId) {
        if (statusView != null) {
            statusView.setEmptyViewIcon(resId);
        }
    }

    public void setErrorButton(@StringRes int resId) {
        if (statusView != null) {
            statusView.setErrorButton(getContext().getString(resId));
        }
    }

    public void setErrorButton(String text) {
        if (statusView != null) {
            statusView.setErrorButton(text);
        }
    }

    public void setErrorSubheading(@StringRes int resId) {
        if (statusView != null) {
            statusView.setErrorSubheading(getContext().getString(resId));
        }
    }

    public void setErrorSubheading(String text) {
        if (statusView != null) {
            statusView.setErrorSubheading(text);
        }
    }

    public void setErrorTitle(@StringRes int resId) {
        if (statusView != null) {
            statusView.setErrorTitle(getContext().getString(resId));
        }
    }

    public void setErrorTitle(String text) {
        if (statusView != null) {
            statusView.setErrorTitle(text);
        }
    }

    public void setErrorViewIcon(int resId) {
        if (statusView != null) {
            statusView.setErrorViewIcon(resId);
        }
    }

    public void setLoadingText(@StringRes int resId) {
        if (statusView != null) {
            statusView.setLoadingText(resId);
        }
    }

    public void setLoadingText(String text) {
        if (statusView != null) {
            statusView.setLoadingText(text);
        }
    }

    public void setOnRetryBtnClickListener(RetryButtonListener retryButtonListener) {
        if (statusView != null) {
            statusView.setOnRetryBtnClickListener(retryButtonListener);
        }
    }

    /**
     * Each call builds a fresh StatusMessageCallback bound to this layout, which makes the first
     * child visible for NORMAL and DIALOG_LOADING and invisible otherwise. Without a StatusView,
     * the error goes to Logger instead.
     */
    public void setStatus(Status status) {
        if (statusView != null) {
            statusView.setStatus(status, new StatusMessageCallback(this));
        } else {
            Logger.throwException(new RuntimeException("StatusView not added, anything wrong?"));
        }
    }
}
