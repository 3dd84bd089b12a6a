package com.ss.android.article.lite.zhenzhen.mine;

import com.ss.android.article.lite.zhenzhen.userInfoGuide.EasyPickerView;

/**
 * Rebuilds the day picker whenever the birth month changes, keeping the year that is already
 * selected.
 */
class BirthMonthPickerListener implements EasyPickerView.OnScrollChangedListener {
    final MyProfileActivityFragment fragment;

    BirthMonthPickerListener(final MyProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(final int index) {
    }

    @Override
    public void onScrollSettled(final int index) {
        // Passes the year selected in the year picker together with the month index just picked.
        this.fragment.updateDayList(this.fragment.birthdayEpv1.getCurIndex() + 1970, index);
    }
}
