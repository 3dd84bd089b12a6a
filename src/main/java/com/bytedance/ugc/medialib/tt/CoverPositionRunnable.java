/*
 * Maps the activity's selected cover time onto the thumbnail strip width, then posts a
 * CoverMoveRunnable that places the selector there.
 */
package com.bytedance.ugc.medialib.tt;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;

class CoverPositionRunnable implements Runnable
{
    final ChooseCoverActivity owner;

    CoverPositionRunnable(ChooseCoverActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        int screenWidth = DimensionUtils.getScreenWidth(owner.getApplicationContext());
        int padding = (int) DimensionUtils.dip2Px(owner.getApplicationContext(), 26.0f);
        // The strip is four fifths of the screen minus 26 dp on each side: a 1080 px screen with
        // 78 px padding gives (1080-156)*4/5 = 739.
        int totalWidth = (screenWidth - 2 * padding) * 4 / 5;

        // The multiplication happens before the integer division, and a duration of 0 throws
        // ArithmeticException.
        int pos = (totalWidth - 2)
                * owner.selectedPosition / owner.duration;
        Logger.e(ChooseCoverActivity.TAG, "pos = " + pos);
        owner.handler.post(new CoverMoveRunnable(this, pos, padding));
    }
}
