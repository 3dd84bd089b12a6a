/*
 * Runnable posted by CoverPositionRunnable to the activity's handler; it places the cover selector
 * at the computed x, if the selector exists.
 */
package com.bytedance.ugc.medialib.tt;

import com.bytedance.common.utility.Logger;

class CoverMoveRunnable implements Runnable
{
    final CoverPositionRunnable owner;
    final int position;
    final int offset;

    CoverMoveRunnable(CoverPositionRunnable owner, int position, int offset)
    {
        this.owner = owner;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void run()
    {
        if (owner.owner.coverSelector != null) {
            Logger.e(ChooseCoverActivity.TAG, "mPickCoverDragView.setX(pos);");
            // The side padding is added back and 2 px subtracted: position 300 with offset 78 sets
            // x to 376.
            owner.owner.coverSelector.setX(position + offset - 2);
        }
    }
}
