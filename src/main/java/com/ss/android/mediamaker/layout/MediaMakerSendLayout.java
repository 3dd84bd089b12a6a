/*
 * Vertical list of media items in which every child gets the same fixed height from resources. The
 * layout's own height is kept equal to that height times the number of visible children. Adding
 * recomputes the height at once. Removal either happens directly or after a 200 ms animation whose
 * finish callback, ItemRemoveCallback, calls removeItemView.
 */
package com.ss.android.mediamaker.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.ui.ViewRemoveAnimations.AnimRemoveListener;
import com.ss.android.article.base.ui.ViewRemoveAnimations.AnimRemoveUpdateListener;
import com.ss.android.mediamaker.R;

public class MediaMakerSendLayout extends LinearLayout {

    private int itemHeight;

    public MediaMakerSendLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Read once at construction; every child's height and the total height derive from it.
        itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.item_height);
    }

    final void removeItemView(View view){
        // The parent check skips null views and views already detached or held by another parent,
        // yet the height is still recomputed.
        if (view != null && view.getParent() == this){
            removeView(view);
        }

        // the layout is as tall as its visible items
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (DimensionUtils.isVisible(childView)) {
                totalHeight += itemHeight;
            }
        }

        // Example: three children, two of them visible, with itemHeight 120 px give a height of
        // 240 px.
        DimensionUtils.updateLayout(this, DimensionUtils.LAYOUT_PARAMS_KEEP, totalHeight);
    }

    public void addMediaItem(View itemView){
        Log.d("MediaMakerSendLayout", "addMediaMakerItem() called with: itemView = [" + itemView + "]");
        // The height is recomputed after adding, counting the new child only if it is visible.
        addView(itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (DimensionUtils.isVisible(childView)) {
                totalHeight += itemHeight;
            }
        }
        DimensionUtils.updateLayout(this, DimensionUtils.LAYOUT_PARAMS_KEEP, totalHeight);
    }

    public void removeMediaItem(View itemView, boolean needAnim){
        Log.d("MediaMakerSendLayout", "removeMediaMakerItem() called with: itemView = [" + itemView + "], needAnim = [" + needAnim + "]");
        if (needAnim){
            // The animated value runs linearly from itemHeight down to 0 over 200 ms. The view is
            // removed only when the finish callback reports the animation was not cancelled.
            ValueAnimator animator = ValueAnimator.ofInt(itemHeight, 0).setDuration(200L);
            animator.addListener(new AnimRemoveListener(itemView, new ItemRemoveCallback(this, itemView)));
            animator.addUpdateListener(new AnimRemoveUpdateListener(itemView));
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }else {
            removeItemView(itemView);
        }
    }


}
