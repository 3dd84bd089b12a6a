/*
 * Maps a tapped row to the matching entry of activity.departmentList and reports its college id
 * and name through onCollegeSelected.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;
import android.widget.AdapterView;

class Step2DepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoGuideStep2Activity activity;

    Step2DepartmentItemClickListener(UserInfoGuideStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions outside 0 to departmentList.size()-1 are ignored, so get(i) never throws.
        if (i >= 0 && i < activity.departmentList.size() ) {
            activity.onCollegeSelected(activity.departmentList.get(i).getCollege_id(), activity.departmentList.get(i).getCollege_name());
        }
    }
}
