/*
 * A drag seek bar. The layout captures touches itself, moves the thumb child to follow the finger,
 * and gives the SeekFrameBackgroundView child the thumb's pixel offset so its cover band tracks
 * the thumb. onMeasure records the track width that the clamp and the ratio use. onFinishInflate
 * must have found the child views before any touch arrives. The listener gets the ratio on finger
 * lift, and on moves as well unless the ROM reports simple mode.
 */
package com.bytedance.ugc.medialib.tt.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.common.utility.Logger;
import com.bytedance.ugc.medialib.tt.MedialibResources;
import com.ss.android.common.ui.view.AlphaImageView;
import com.ss.android.common.util.RomUtils;

/**
 * Track whose thumb follows the finger and reports the position as a 0..1 ratio of the thumb's
 * travel (measured width minus thumb width).
 */
public class SeekFrameLayout extends FrameLayout {
    private static final String TAG = SeekFrameLayout.class.getSimpleName();

    private View thumbView;
    private View backgroundView;
    private SeekFrameBackgroundView seekFrameBackgroundView;
    private AlphaImageView alphaImageView;
    private int layoutWidth;
    private int layoutHeight;
    private OnSeekChangeListener seekListener;
    // when set, move events do not notify the listener
    private boolean simpleMode = false;

    public SeekFrameLayout(Context context) {
        this(context, null);
    }

    public SeekFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Decided once, at construction, and never re-read.
        simpleMode = RomUtils.isSimpleModeRom();
    }

    /**
     * Centres the thumb on the finger, then clamps it inside the track. Example: width 500, thumb
     * 40, x 100 gives targetX 80 and ratio 80/460, about 0.17. The right clamp reports ratio 1; the left clamp
     * reports 0.
     */
    private void updateSeekPosition(MotionEvent event, boolean callback) {
        float currentPercent = 0;


        Logger.d(TAG, "MotionEvent x = " + event.getX() + ", y = " + event.getY());
        final float thumbWidth = thumbView.getMeasuredWidth();
        final float targetX = event.getX() - thumbWidth / 2f;
        if (targetX < 0) {
            thumbView.setX(0f);
            seekFrameBackgroundView.setCurrentPercent(0);
        } else if (targetX > layoutWidth - thumbWidth) {
            thumbView.setX(layoutWidth - thumbWidth);
            // The background gets the same pixel offset as the thumb, truncated to an int.
            seekFrameBackgroundView.setCurrentPercent((int)(layoutWidth-thumbWidth));
            currentPercent = layoutWidth - thumbWidth;
        } else {
            currentPercent = targetX;
            thumbView.setX(targetX);
            seekFrameBackgroundView.setCurrentPercent((int) targetX);

        }

        float currentSeekLocationRatio = currentPercent / (layoutWidth - thumbWidth);

        if (callback && seekListener != null) {
            seekListener.onSeekChanged(event, currentSeekLocationRatio);
        }
    }

    public View getBackgroundView() {
        return backgroundView;
    }

    public SeekFrameBackgroundView getSeekFrameBackgroundView(){
        return seekFrameBackgroundView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout, since updateSeekPosition uses thumbView and
        // seekFrameBackgroundView directly.
        thumbView = findViewById(MedialibResources.id.seek_thumb);
        backgroundView = findViewById(MedialibResources.id.seek_background);
        seekFrameBackgroundView = findViewById(MedialibResources.id.seek_frame_background);
        alphaImageView = findViewById(MedialibResources.id.seek_alpha_image);
        alphaImageView.setPressed(true);
    }

    /**
     * Package-private switch for same-package code. When false, touches are neither intercepted
     * nor handled.
     */
    boolean touchEnabled = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while enabled takes every gesture away from the children, so the thumb
        // never handles touches itself and all movement goes through onTouchEvent.
        return touchEnabled && isEnabled();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the spec size rather than the final measured width, and updateSeekPosition uses
        // this as the track width.
        layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !isEnabled()) {
            return false;
        }

        // ACTION_DOWN is consumed without moving the thumb, so a tap moves it only on ACTION_UP.
        // Returning true below is what keeps the following MOVE and UP events coming.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                updateSeekPosition(event, !simpleMode);
                break;
            case MotionEvent.ACTION_UP:
                // Lift always notifies, so simple mode still reports the final position.
                updateSeekPosition(event, true);
                break;
            default:
                break;
        }

        return true;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.seekListener = listener;
    }

    public interface OnSeekChangeListener {
        void onSeekChanged(MotionEvent event, float currentSeekLocationRatio);
    }
}
