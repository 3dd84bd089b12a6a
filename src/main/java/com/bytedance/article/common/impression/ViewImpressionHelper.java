/*
 * Decides whether one host view counts as seen and turns changes into tracker events. Attach,
 * scroll, enable and tracker changes feed checkVisibility, which tests the on-screen rectangle
 * against the screen, the root view and the tracker's visible ratio, dispatching only when the
 * result differs from the stored flag. Becoming visible reports at once or after the tracker's
 * delay; becoming hidden cancels a pending report and lets the state listener record the tracker's
 * span.
 */
package com.bytedance.article.common.impression;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Utility class for View-related impression tracking
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class ViewImpressionHelper {
    private View view;

    /**
     * Set while a delayed recheck is posted; onDetach ignores calls until the task clears it.
     */
    boolean recheckScheduled;
    private boolean pendingRecheck;

    ImpressionTracker tracker;

    private boolean visible;

    private boolean attached;
    private int screenWidth;
    private int screenHeight;
    private Handler handler;
    private boolean listeningScroll = false;
    private View rootView;

    private ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollChangedHandler(
            this);
    private Runnable reportTask = new ImpressionReportTask(this);
    private Runnable recheckTask = new ImpressionRecheckTask(this);

    // 默认的状态变更接口
    private ImpressionCallback stateListener = new TrackerStateListener(this);

    /**
     * The handler uses the main looper, so posted report and recheck tasks run on the UI thread;
     * screen bounds start from display metrics.
     */
    public ViewImpressionHelper(@NonNull View hostView) {
        this.view = hostView;

        handler = new Handler(Looper.getMainLooper());
        screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        screenHeight = view.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Cancels any pending report first, so hiding before the delay ends drops it. Visible with a
     * tracker: delay 0 reports at once, delay 1000 posts the report for one second later; other
     * cases go to the callback and state listener.
     */
    private void dispatchVisibility(boolean visible) {
        if (isTrackable()) {
            handler.removeCallbacks(reportTask);
            if (tracker != null && visible) {
                if (tracker.delay == 0) {
                    reportImpression();
                } else {
                    handler.postDelayed(reportTask, tracker.delay);
                }
            } else {
                if (tracker != null && tracker.callback != null) {
                    tracker.callback.onStateChanged(visible);
                }

                if (stateListener != null) {
                    stateListener.onStateChanged(visible);
                }
            }
        }
    }

    /**
     * Evaluates only when the view is VISIBLE, parented, shown and trackable; otherwise it returns
     * and leaves the stored flag as it is.
     */
    final void checkVisibility() {
        boolean visible = false;
        if (view.getVisibility() == View.VISIBLE && view.getParent() != null && view.isShown()
                && isTrackable()) {
            Rect clipRect = new Rect();
            if (view.getGlobalVisibleRect(clipRect)) {
                int top = clipRect.top;
                int bottom = clipRect.bottom;
                int left = clipRect.left;
                int right = clipRect.right;
                rootView = null;
                // The rect must overlap both the screen and the root bounds on each axis; on a
                // 1920-high screen a rect from top 1900 to bottom 2100 passes vertically.
                visible = bottom > 0 && bottom > getRootView().getTop() &&
                        top < screenHeight && top < getRootView().getBottom() &&
                        right > 0 && right > getRootView().getLeft() &&
                        left < screenWidth && left <= getRootView().getRight();

                // If it's still visible, we'll check the size
                if (visible) {
                    // A ratio of 0 or less accepts any overlap; otherwise both visible fractions
                    // must exceed it: a 200x400 view showing 200x150 gives 1.0 and 0.375, so 0.5
                    // fails and 0.3 passes.
                    float w = tracker != null ? tracker.visibleRatio : 0f;
                    if (w > 0) {
                        float fw = clipRect.width() / (float) view.getWidth();
                        float fh = clipRect.height() / (float) view.getHeight();
                        if (Math.min(fw, fh) > w) {
                            visible = true;
                        } else {
                            visible = false;
                        }
                    } else {
                        visible = true;
                    }
                }
            }

            if (this.visible != visible) {
                this.visible = visible;
                dispatchVisibility(visible);
            }
        }
    }

    /**
     * Without a tracker the view still counts as trackable, so its visibility is followed before a
     * tracker is bound.
     */
    private boolean isTrackable() {
        return tracker != null ? tracker.isEnabled() : true;
    }

    /**
     * 获取在当前Window中的根View。
     */
    private View getRootView() {
        if (rootView == null) {
            rootView = view.getRootView();
        }

        return rootView;
    }

    private void registerScrollListener() {
        if (!listeningScroll) {
            listeningScroll = true;
            view.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    private void unregisterScrollListener() {
        if (listeningScroll) {
            listeningScroll = false;
            view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    private void onAttach() {
        attached = true;
        handler.removeCallbacks(recheckTask);
        recheckScheduled = false;
        pendingRecheck = false;
        if (!visible) {
            checkVisibility();
        }
    }

    /**
     * A dirty view is not hidden at once: the recheck reruns this after 300 ms with both flags
     * clear and hides it then, unless onAttach cancels the task first. A clean visible view is
     * hidden immediately.
     */
    final void onDetach() {
        attached = false;
        if (!recheckScheduled) {
            handler.removeCallbacks(recheckTask);
            if (pendingRecheck) {
                handler.postDelayed(recheckTask, 300);
                pendingRecheck = false;
                recheckScheduled = true;
            } else {
                if (visible) {
                    visible = false;
                    dispatchVisibility(visible);
                }
            }
        }
    }

    /**
     * 发送Impression，这会触发所有listener
     */
    final void reportImpression() {
        if (tracker != null) {
            if (tracker.callback != null) {
                tracker.callback.onStateChanged(true);
            }

            if (tracker.visibilityListener != null) {
                tracker.visibilityListener.onVisibilityChanged(!tracker.visibilityNotified);
                tracker.visibilityNotified = true;
            }

            if (stateListener != null) {
                stateListener.onStateChanged(true);
            }

            // With no reporting, listener or callback the tracker is one-shot: it is switched off
            // and the flag cleared without a dispatch, so later checks skip it.
            if (!tracker.isReported() && tracker.visibilityListener == null
                    && tracker.callback == null) {
                tracker.setEnabled(false);    // 不再从callback等地方接受信息
                visible = false;
            } // else 维持原来的状态
        }
    }

    // Lifecycle callbacks

    void attach() {
        // Register a scroll listener to catch view's scrolling
        registerScrollListener();

        onAttach();
    }

    void updateVisibility(int visibility) {
        if (visibility == View.VISIBLE && view.isShown()) {
            registerScrollListener();

            if (!visible) {
                checkVisibility();
            }
        } else {
            unregisterScrollListener();

            if (visible) {
                visible = false;
                dispatchVisibility(visible);
            }
        }
    }

    void updateScreenSize(int w, int h, int oldw, int oldh) {
        screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        screenHeight = view.getResources().getDisplayMetrics().heightPixels;
    }

    public void setTracker(ImpressionTracker tracker) {
        if (this.tracker != tracker) {
            if (visible) {
                if (this.tracker != null && this.tracker.callback != null) {
                    this.tracker.callback.onStateChanged(false);
                }

                // Runs before the new tracker is assigned, because the state listener acts on
                // this.tracker and must record the old tracker's span.
                stateListener.onStateChanged(false);
                visible = false;
            }

            // Assign the new data
            this.tracker = tracker;
        }

        checkVisibility();
    }

    void detach() {
        // Unregister the scroll listener
        unregisterScrollListener();

        onDetach();
    }

    void startTemporaryDetach() {
        // Just like normal onDetach()
        unregisterScrollListener();

        onDetach();
    }

    void finishTemporaryDetach() {
        // Just like normal onAttach()
        registerScrollListener();

        onAttach();
    }

    /**
     * Clearing the disabled switch first keeps the check below from returning early as
     * untrackable.
     */
    public void enableImpression() {
        if (tracker != null) {
            tracker.setDisabled(false);
        }

        checkVisibility();
    }

    /**
     * Hidden is dispatched before disabling, since dispatchVisibility does nothing once the
     * tracker is disabled; this records the open span.
     */
    public void disableImpression() {
        if (this.visible) {
            dispatchVisibility(false);
        }

        this.visible = false;

        if (tracker != null) {
            tracker.setDisabled(true);
        }
    }

    /**
     * Only flags the view; the effect comes at its next detach, which defers hiding by 300 ms.
     */
    public void markDirty() {
        pendingRecheck = true;
    }

}
