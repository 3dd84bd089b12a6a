/*
 * Fades the mine fragment's title bar background in as its NestedScrollView scrolls down. It
 * reaches full opacity past the distance given at construction.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.v4.widget.NestedScrollView;

class TitleBarAlphaListener implements NestedScrollView.OnScrollChangeListener {
    final float alphaDistance;
    final ZhenZhenMineActivityFragment fragment;

    TitleBarAlphaListener(ZhenZhenMineActivityFragment zhenZhenMineActivityFragment, float f) {
        this.fragment = zhenZhenMineActivityFragment;
        this.alphaDistance = f;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (this.alphaDistance < scrollY) {
            this.fragment.mTitleBarBg.setAlpha(1.0f);
        } else {
            // For example, distance 200 and scrollY 50 give alpha 0.25, and at scrollY 0 the bar
            // is fully transparent.
            this.fragment.mTitleBarBg.setAlpha(scrollY / this.alphaDistance);
        }
    }
}
