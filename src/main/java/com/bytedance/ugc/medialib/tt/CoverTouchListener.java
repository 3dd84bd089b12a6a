/*
 * Touch listener for the cover strip. On a press it moves the cover selector under the finger,
 * converts that x into a time in the video, stores it as the selected position, and asks the
 * decode thread for that frame. It returns false, so the view's own touch handling still runs.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;

class CoverTouchListener implements View.OnTouchListener
{
    final ChooseCoverActivity owner;

    CoverTouchListener(ChooseCoverActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The finger x is moved left by half a thumbnail and 2 dp, then right by the 24 dp
                // strip margin.
                int moveLeft = (int) (event.getX()
                        - owner.thumbWidth / 2 - DimensionUtils.dip2Px(owner, 2.0f)
                        + DimensionUtils.dip2Px(owner, 24.0f));

                // These two lines clamp x between the 24 dp margin and four thumbnail widths plus
                // that margin.
                int left = Math.max(moveLeft, (int) DimensionUtils.dip2Px(owner, 24.0f));
                int right = Math.min(left, (int) (owner.thumbWidth * 4
                        + +DimensionUtils.dip2Px(owner, 24.0f)));

                owner.coverSelector.setX(right);
                float duration = owner.duration;

                // The position is the share of the strip passed, times the duration: 200 px past
                // the margin on an 800 px strip with duration 10000 gives 2500.
                owner.selectedPosition = (int) ((right - DimensionUtils.dip2Px(owner, 24.0f))
                        * duration / owner.stripWidth);
                Logger.e(ChooseCoverActivity.TAG, "mSelectPosition: " + owner.selectedPosition);
                if (owner.decodeThread != null) {
                    // The decode request receives the position multiplied by 1000.
                    owner.decodeThread.requestDecode(owner.selectedPosition * 1000);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
