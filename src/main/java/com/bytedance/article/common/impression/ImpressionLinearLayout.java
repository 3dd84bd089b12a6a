/*
 * LinearLayout with the same impression wiring as the frame variant: it owns one
 * ViewImpressionHelper, forwards tracker binding, enable, disable and dirty marking to it, and
 * passes attach, detach, temporary detach, size and visibility callbacks to it after the
 * superclass handling.
 */
package com.bytedance.article.common.impression;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ImpressionLinearLayout extends LinearLayout implements ImpressionView {
    private ViewImpressionHelper helper;

    public ImpressionLinearLayout(Context context) {
        super(context);

        initTracker();
    }

    public ImpressionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTracker();
    }

    /**
     * The three-argument LinearLayout constructor exists only from API 11, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ImpressionLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initTracker();
    }

    /**
     * Called by all constructors, so the helper is set once the view is built.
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

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();

        helper.finishTemporaryDetach();
    }

    /**
     * The helper refreshes its screen bounds from display metrics on each size change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        helper.updateScreenSize(w, h, oldw, oldh);
    }

    /**
     * Start of a temporary detach is treated like a real detach, stopping scroll tracking and
     * hiding a visible view unless it is dirty.
     */
    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();

        helper.startTemporaryDetach();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        helper.updateVisibility(visibility);
    }

}
