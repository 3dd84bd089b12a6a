package com.ss.android.article.base.ui;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Shows and hides the notify bar over a feed list. Its header view, the list's first header, holds
 * the list's rows below the bar while the bar shows.
 */
public class NotifyViewHelper {
    private final View headerView;
    private View shownNotifyView;

    public NotifyViewHelper(Context context) {
        headerView = new View(context);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        headerView.setVisibility(View.GONE);
    }

    public View getView() {
        return headerView;
    }

    public void show(View notifyView, TextView textView, boolean keepRowsBelow) {
        if (notifyView == null) {
            return;
        }
        notifyView.setVisibility(View.VISIBLE);
        shownNotifyView = notifyView;
        if (keepRowsBelow) {
            notifyView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headerView.getLayoutParams().height = notifyView.getMeasuredHeight();
            headerView.setVisibility(View.VISIBLE);
            headerView.requestLayout();
        }
    }

    public void hide(View notifyView) {
        if (notifyView != null) {
            notifyView.setVisibility(View.GONE);
        }
        shownNotifyView = null;
        headerView.getLayoutParams().height = 0;
        headerView.setVisibility(View.GONE);
        headerView.requestLayout();
    }

    /** The bar follows the header when the list scrolls, so it leaves with the first rows. */
    public void onScrollChanged(PullToRefreshListView listView, int l, int t, int oldl, int oldt) {
        if (shownNotifyView != null && headerView.getParent() != null) {
            shownNotifyView.setTranslationY(Math.min(0, headerView.getTop()));
        }
    }

    /** Whether no notify bar is shown now. */
    public boolean isDismissed() {
        return shownNotifyView == null;
    }

    public void destroy() {
        shownNotifyView = null;
    }
}
