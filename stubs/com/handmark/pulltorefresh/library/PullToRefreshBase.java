// Stands in for the pull-to-refresh library's PullToRefreshBase: a plain working container of a
// refreshable view with a loading header above it. A refresh is started by the code (setRefreshing);
// the header shows until onRefreshComplete. The pull gesture is not rebuilt.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.a.d;

import java.util.Collections;
import java.util.List;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    /** Makes the loading header of a list. */
    public interface a {
        d createLoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray attrs);
    }

    public enum AnimationStyle {
        ROTATE, FLIP;

        public d createLoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray attrs) {
            return new d(context, mode, orientation, attrs);
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told of a refresh from the start (a) or from the end (b) of the list. */
    public interface OnRefreshListener2<V extends View> {
        void a(PullToRefreshBase<V> refreshView);

        void b(PullToRefreshBase<V> refreshView);
    }

    public interface f<V extends View> extends OnRefreshListener2<V> {
    }

    /** Told of a touch on the header. */
    public interface h {
        void a();
    }

    /** Told of a pull starting (a()), being given up at a distance (a(float)) and refreshing (b()). */
    public interface j {
        void a();

        void a(float distance);

        void b();
    }

    private static a layoutFactory;

    public static void setAnimationStyle(a factory) {
        layoutFactory = factory;
    }

    private final T refreshableView;
    private final d header;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean scrollingWhileRefreshing;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private j stateListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = layoutFactory != null
                ? layoutFactory.createLoadingLayout(context, mode, Orientation.VERTICAL, null)
                : AnimationStyle.ROTATE.createLoadingLayout(context, mode, Orientation.VERTICAL, null);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public State getState() {
        return state;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public void setOnPullStateListener(j listener) {
        stateListener = listener;
    }

    public d getLoadingLayoutProxy() {
        return header;
    }

    public List<d> getHeaderLayoutList() {
        return Collections.singletonList(header);
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /** Shows the header and tells the listeners, unless refreshing is off or already under way. */
    public void setRefreshing() {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return;
        }
        state = State.MANUAL_REFRESHING;
        header.setVisibility(VISIBLE);
        if (stateListener != null) {
            stateListener.b();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            onRefreshListener2.a(this);
        }
    }

    /** Starts a refresh as {@link #setRefreshing()} does; the header is not scrolled in this stand-in. */
    public void setRefreshing(boolean doScroll) {
        setRefreshing();
    }

    /** Shows the refreshing header for a refresh the code already runs, without telling the listeners. */
    public void i() {
        if (mode != Mode.DISABLED && !isRefreshing()) {
            state = State.MANUAL_REFRESHING;
            header.setVisibility(VISIBLE);
        }
    }

    public void onRefreshComplete() {
        state = State.RESET;
        header.setVisibility(GONE);
    }
}
