/*
 * Click listener for each thumbnail holder. It only logs the holder's position, which is read at
 * click time.
 */
package com.bytedance.ugc.medialib.tt.cut;

import android.util.Log;
import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final ThumbnailAdapter.ThumbViewHolder holder;

    PositionClickListener(ThumbnailAdapter.ThumbViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        Log.d("RecycleViewAdapter", "onClick--> position = " + holder.getPosition());
    }
}
