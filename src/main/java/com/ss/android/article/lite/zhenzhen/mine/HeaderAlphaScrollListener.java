/*
 * Fades in the profile fragment's full-screen mask as the list scrolls. On the user's own profile
 * it also hides the edit-picture label once the scroll passes a threshold; both distances come
 * from the constructor.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.quanquan.R;

class HeaderAlphaScrollListener extends RecyclerView.OnScrollListener {
    final float alphaDistance;
    final ZZUserProfileActivityFragment fragment;
    final float editPicOffset;

    HeaderAlphaScrollListener(ZZUserProfileActivityFragment zZUserProfileActivityFragment, float f, float f2) {
        this.fragment = zZUserProfileActivityFragment;
        this.alphaDistance = f;
        this.editPicOffset = f2;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisibleItemPosition = this.fragment.layoutManager.findFirstVisibleItemPosition();
        View child = this.fragment.layoutManager.findViewByPosition(firstVisibleItemPosition);
        // The offset is estimated as rows above times the first visible row's height, minus its
        // top. For example, position 2, height 300 and top -50 give 650, which assumes rows of
        // equal height.
        int scrollY = (firstVisibleItemPosition * child.getHeight()) - child.getTop();
        if (this.alphaDistance < scrollY) {
            this.fragment.mFullscreenMask.setAlpha(1.0f);
        } else {
            // With alphaDistance 400, scrollY 100 gives alpha 0.25, and any scroll past 400 clamps
            // to 1.
            this.fragment.mFullscreenMask.setAlpha(scrollY / this.alphaDistance);
        }
        if (this.fragment.isSelf()) {
            // The label hides once scrollY plus the m0 dimension exceeds editPicOffset.
            if (this.editPicOffset < scrollY + this.fragment.getResources().getDimension(R.dimen.m0)) {
                this.fragment.mTvEditPic.setVisibility(View.GONE);
            } else {
                this.fragment.mTvEditPic.setVisibility(View.VISIBLE);
            }
        }
    }
}
