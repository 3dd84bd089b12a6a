/*
 * Click listener shared by all tabs. It reads the tapped tab's position from its TabHolder tag and
 * reports a reselect when that is already the pager's page; otherwise it marks the strip as
 * click-scrolling and reports a selection.
 */
package com.ss.android.article.base.feature.category.activity;

import android.view.View;

class TabClickHandler implements View.OnClickListener {
    final CategoryTabStrip tabStrip;

    TabClickHandler(CategoryTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onClick(View v) {
        int pos = ((CategoryTabStrip.TabHolder) v.getTag()).position;
        if (this.tabStrip.tabSelectListener != null && this.tabStrip.viewPager.getCurrentItem() == pos) {
            this.tabStrip.tabSelectListener.onTabReselected(pos);
            return;
        }
        this.tabStrip.clickScrolling = true;
        if (this.tabStrip.tabSelectListener != null) {
            this.tabStrip.tabSelectListener.onTabSelected(pos);
        }
    }
}
