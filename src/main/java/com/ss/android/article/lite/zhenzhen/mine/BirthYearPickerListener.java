/*
 * Refreshes the birthday day picker once the year picker settles, pairing the new year with the
 * month picker's current index.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.ss.android.article.lite.zhenzhen.userInfoGuide.EasyPickerView;

class BirthYearPickerListener implements EasyPickerView.OnScrollChangedListener {
    final MyProfileActivityFragment fragment;

    BirthYearPickerListener(final MyProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(final int index) {
    }

    /**
     * Only a settled scroll updates the days, because onScrollChanged is empty and positions
     * during a fling are ignored. For example, index 25 gives year 1995.
     */
    @Override
    public void onScrollSettled(final int index) {
        // the year picker starts at 1970
        this.fragment.updateDayList(index + 1970, this.fragment.birthdayEpv2.getCurIndex());
    }
}
