/*
 * Passes the enroll year at the tapped position to activity.submitEnrollYear.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;
import android.widget.AdapterView;

class EnrollYearItemClickListener implements AdapterView.OnItemClickListener {

    final UserInfoGuideChooseSchoolActivity activity;

    EnrollYearItemClickListener(UserInfoGuideChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the position is read, and positions outside the enrollYears range are dropped so
        // get(i) cannot throw.
        if (i >= 0 && i < activity.enrollYears.size() ) {
            activity.submitEnrollYear(activity.enrollYears.get(i));
        }
    }
}
