// Stands in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout, with the obfuscated
// method names the app calls): a plain working frame around a list. The pull gestures are not rebuilt:
// a refresh starts from autoRefresh(); loading more starts when the list (a RecyclerView) is scrolled to
// its end while loading more is enabled, or from autoLoadMore(). Listeners hear of each state change.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.f.a;
import com.scwang.smartrefresh.layout.f.b;
import com.scwang.smartrefresh.layout.f.c;

public class SmartRefreshLayout extends FrameLayout implements h {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean enableAutoLoadMore;
    private c refreshListener;
    private a loadMoreListener;
    private b multiListener;
    private i boundary;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && !view.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    /** Enables pulling to refresh. */
    public SmartRefreshLayout b(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    /** Enables loading more. */
    public SmartRefreshLayout c(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    /** Enables loading more when the list reaches its end. */
    public SmartRefreshLayout d(boolean enable) {
        enableAutoLoadMore = enable;
        return this;
    }

    /** Enables dragging past the list's ends (no effect without the gesture). */
    public SmartRefreshLayout e(boolean enable) {
        return this;
    }

    /** Lets the list scroll on once more is loaded (no effect without the gesture). */
    public SmartRefreshLayout f(boolean enable) {
        return this;
    }

    public SmartRefreshLayout a(c listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout a(a listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout a(b listener) {
        multiListener = listener;
        return this;
    }

    public SmartRefreshLayout a(i decider) {
        boundary = decider;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (multiListener != null) {
            multiListener.a(this, old, newState);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Starts a refresh as a pull would, unless refreshing is off, one is under way or the content says no. */
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None
                || (boundary != null && content() != null && !boundary.a(content()))) {
            return false;
        }
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.a_(this);
        }
        if (multiListener != null) {
            multiListener.a_(this);
        }
        return true;
    }

    /** Starts loading more, unless it is off, something is under way or the content says no. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || state != RefreshState.None
                || (boundary != null && content() != null && !boundary.b(content()))) {
            return false;
        }
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.a(this);
        }
        if (multiListener != null) {
            multiListener.a(this);
        }
        return true;
    }

    /** Enables loading more (the lists call it with whether they hold any data). */
    public SmartRefreshLayout a(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    /** Ends the refresh after the delay (ms). */
    public SmartRefreshLayout d(int delay) {
        finishAfter(RefreshState.Refreshing, RefreshState.RefreshFinish, delay);
        return this;
    }

    /** Ends loading more after the delay (ms). */
    public SmartRefreshLayout e(int delay) {
        finishAfter(RefreshState.Loading, RefreshState.LoadFinish, delay);
        return this;
    }

    private void finishAfter(final RefreshState running, final RefreshState finish, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == running) {
                    setState(finish);
                    setState(RefreshState.None);
                }
            }
        }, Math.max(0, delay));
    }
}
