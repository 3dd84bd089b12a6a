/*
 * Shows four dots that pulse in turn while loading, inside a FrameLayout that inflates its child
 * layout in initView and can center it through the layoutMode attribute. startAnimation builds one
 * AnimatorSet lazily and runs it only while the view is visible and after onFinishInflate has run.
 * stopAnimation ends it on detach and whenever the view is hidden, and a later startAnimation
 * reuses the same set.
 */
package com.ss.android.article.base.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ss.android.article.base.R;

/**
 * Loading View
 */
public class LoadingFlashView extends FrameLayout{

    /**
     * Values of the layoutMode attribute; without attributes layoutMode stays 0, which like 1 uses
     * FrameLayout's own layout.
     */
    private static final int LAYOUT_MODE_DEFAULT = 1;
    private static final int LAYOUT_MODE_CENTER_IN_PARENT = 2;

    private int layoutMode;

    private View loadingView;

    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3;
    private ImageView dot4;

    /**
     * Set only in onFinishInflate, which the framework calls after inflating this view from XML;
     * until then startAnimation does nothing.
     */
    private boolean inflated;

    private AnimatorSet animatorSet;

    public LoadingFlashView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public LoadingFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public LoadingFlashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs, defStyle);
    }

    /**
     * Each dot fades from full to half alpha in 500 ms and back, forever; start delays of 0, 100,
     * 200 and 300 ms make the dimming sweep across the four dots.
     */
    private void createAnimators() {
        animatorSet = new AnimatorSet();
        ObjectAnimator translationAnim1 = ObjectAnimator.ofFloat(dot1, "alpha", 1f, 0.5f).setDuration(500);
        ObjectAnimator translationAnim2 = ObjectAnimator.ofFloat(dot2, "alpha", 1f, 0.5f).setDuration(500);
        ObjectAnimator translationAnim3 = ObjectAnimator.ofFloat(dot3, "alpha", 1f, 0.5f).setDuration(500);
        ObjectAnimator translationAnim4 = ObjectAnimator.ofFloat(dot4, "alpha", 1f, 0.5f).setDuration(500);

        translationAnim1.setStartDelay(0);
        translationAnim2.setStartDelay(100);
        translationAnim3.setStartDelay(200);
        translationAnim4.setStartDelay(300);

        translationAnim1.setRepeatMode(ObjectAnimator.REVERSE);
        translationAnim2.setRepeatMode(ObjectAnimator.REVERSE);
        translationAnim3.setRepeatMode(ObjectAnimator.REVERSE);
        translationAnim4.setRepeatMode(ObjectAnimator.REVERSE);

        translationAnim1.setRepeatCount(ObjectAnimator.INFINITE);
        translationAnim2.setRepeatCount(ObjectAnimator.INFINITE);
        translationAnim3.setRepeatCount(ObjectAnimator.INFINITE);
        translationAnim4.setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet.playTogether(translationAnim1, translationAnim2, translationAnim3, translationAnim4);

    }

    public void startAnimation() {
        if (getVisibility() == View.VISIBLE && inflated) {
            if (animatorSet == null) {
                createAnimators();
            }
            // Skips a set already started, so repeated calls do not restart the pulse.
            if (!animatorSet.isRunning() && !animatorSet.isStarted()) {
                animatorSet.start();
            }
        }
    }

    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        // The child is inflated without attaching and then added, and the dots are looked up only
        // after it is in the hierarchy.
        loadingView = LayoutInflater.from(context).inflate(R.layout.loading_flash_view, this, false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingFlashView, defStyle, 0);
            layoutMode = a.getInt(R.styleable.LoadingFlashView_layoutMode, LAYOUT_MODE_DEFAULT);

            // The typed array is recycled after reading the one attribute needed.
            a.recycle();

        }
        addView(loadingView);

        dot1 = (ImageView) findViewById(R.id.dot1);
        dot2 = (ImageView) findViewById(R.id.dot2);
        dot3 = (ImageView) findViewById(R.id.dot3);
        dot4 = (ImageView) findViewById(R.id.dot4);
    }

    public void setTinted(boolean tinted){
        if(tinted){
            // Tinting draws every dot in gray_03 with SRC_ATOP, keeping each dot's shape; false
            // clears the filters.
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.gray_03), PorterDuff.Mode.SRC_ATOP);
            dot1.setColorFilter(colorFilter);
            dot2.setColorFilter(colorFilter);
            dot3.setColorFilter(colorFilter);
            dot4.setColorFilter(colorFilter);
        }else{
            dot1.setColorFilter(null);
            dot2.setColorFilter(null);
            dot3.setColorFilter(null);
            dot4.setColorFilter(null);
        }
    }

    public void stopAnimation() {
        if(animatorSet != null && (animatorSet.isRunning() || animatorSet.isStarted())){
                // Listeners are removed before cancel and end so none is called back by this stop;
                // the set is kept for reuse.
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                animatorSet.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        dot1 = (ImageView) findViewById(R.id.dot1);
        dot2 = (ImageView) findViewById(R.id.dot2);
        dot3 = (ImageView) findViewById(R.id.dot3);
        dot4 = (ImageView) findViewById(R.id.dot4);

        inflated = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(layoutMode == LAYOUT_MODE_CENTER_IN_PARENT){
            // Centers the child. For example, width 400 with a 100-wide child gives l = 150.
            int l = (right - left - loadingView.getMeasuredWidth()) / 2;
            // Vertical offset works the same way; a child taller than the view gives a negative t
            // and extends above it.
            int t = (bottom - top - loadingView.getMeasuredHeight()) / 2;
            int r = l + loadingView.getMeasuredWidth();
            int b = t + loadingView.getMeasuredHeight();
            loadingView.layout(l, t, r, b);
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding stops the pulse, but showing again does not restart it; callers must call
        // startAnimation.
        if (visibility != View.VISIBLE) {
            stopAnimation();
        }
    }
}
