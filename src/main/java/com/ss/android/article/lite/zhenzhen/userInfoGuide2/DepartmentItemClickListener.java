/*
 * Turns a tap on a department row into activity.onCollegeChosen, passing that department's college
 * id and name read from the activity's departments list.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;
import android.widget.AdapterView;

class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoGuideChooseSchoolActivity activity;

    DepartmentItemClickListener(UserInfoGuideChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions outside 0 to departments.size()-1 are ignored instead of throwing
        // IndexOutOfBoundsException.
        if (i >= 0 && i < activity.departments.size() ) {
            activity.onCollegeChosen(activity.departments.get(i).getCollege_id(), activity.departments.get(i).getCollege_name());
        }
    }
}
