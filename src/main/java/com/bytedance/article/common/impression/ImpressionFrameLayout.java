/*
 * FrameLayout that delegates impression tracking to its own ViewImpressionHelper. The manager's
 * calls (set tracker, enable, disable, mark dirty) and the view callbacks for attach, detach,
 * temporary detach, size change and visibility change all go straight to the helper. Each
 * lifecycle override calls the superclass before the helper.
 */
package com.bytedance.article.common.impression;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ImpressionFrameLayout extends FrameLayout implements ImpressionView {
    private ViewImpressionHelper helper;

    public ImpressionFrameLayout(Context context) {
        super(context);

        initTracker();
    }

    public ImpressionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTracker();
    }

    public ImpressionFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initTracker();
    }

    /**
     * Runs from every constructor, so the helper exists before any attach, size or visibility
     * callback reaches it.
     */
    private void initTracker() {
        helper = new ViewImpressionHelper(this);
    }

    @Override
    public void enableImpression() {
        helper.enableImpression();
    }

    @Override
    public void setTracker(ImpressionTracker tracker) {
        helper.setTracker(tracker);
    }

    @Override
    public void disableImpression() {
        helper.disableImpression();
    }

    @Override
    public void markDirty() {
        helper.markDirty();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        helper.attach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        helper.detach();
    }

    /**
     * Temporary detach pairs become the helper's detach and attach, so a view briefly removed by
     * its parent pauses and resumes tracking along with its scroll listener.
     */
    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();

        helper.finishTemporaryDetach();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        helper.updateScreenSize(w, h, oldw, oldh);
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();

        helper.startTemporaryDetach();
    }

    /**
     * The change may come from this view or an ancestor; only the new value is passed, and the
     * helper checks isShown itself.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        helper.updateVisibility(visibility);
    }

}
