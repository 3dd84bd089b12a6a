// Stands in for the pull-to-refresh library's PullToRefreshListView: a PullToRefreshBase around a ListView
// that passes the list's scrolling on to the listeners the screens set.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.a.d;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private AbsListView.OnScrollListener scrollListener;
    private com.handmark.pulltorefresh.library.f.a viewScrollListener;
    private c overScrollListener;
    private h touchHook;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        final ListView listView = new ListView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (viewScrollListener != null) {
                    viewScrollListener.onViewScrollChanged(l, t, oldl, oldt);
                }
            }

            @Override
            protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                           int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                           boolean isTouchEvent) {
                if (overScrollListener != null) {
                    overScrollListener.a(scrollX, scrollY + deltaY, scrollRangeX, scrollRangeY, maxOverScrollX,
                            maxOverScrollY, deltaX, deltaY, isTouchEvent);
                }
                return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                        maxOverScrollX, maxOverScrollY, isTouchEvent);
            }
        };
        listView.setId(android.R.id.list);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        return listView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchHook != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchHook.a();
        }
        // Unlike the library's PullToRefreshBase, which intercepts a drag to start a pull, this
        // stub's base does not override onInterceptTouchEvent, so the call falls through to
        // LinearLayout and no pull is ever intercepted; only the touch hook hears of the press.
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnViewScrollListener(com.handmark.pulltorefresh.library.f.a listener) {
        viewScrollListener = listener;
    }

    public void setOverScrollListener(c listener) {
        overScrollListener = listener;
    }

    public void setStatisticsListener(j listener) {
        setOnPullStateListener(listener);
    }

    public void setOnTouchHook(h hook) {
        touchHook = hook;
    }

    public d getHeaderLayout() {
        return getLoadingLayoutProxy();
    }
}
