/*
 * Submits the tapped search hint as the chosen school, passing its id, name and type to
 * InteractorSchool.submitSchool.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;
import android.widget.AdapterView;

import com.ss.android.article.lite.zhenzhen.data.SchoolBean;

/** Picking a hint submits that school. */
class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final InteractorSchool interactor;

    SchoolItemClickListener(InteractorSchool interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is checked against schoolList, which SchoolSearchCallback clears and
        // refills on each reply. A position outside the list is ignored.
        if (position >= 0 && position < interactor.schoolList.size()) {
            SchoolBean school = interactor.schoolList.get(position);
            interactor.submitSchool(school.school_id, school.school_name, school.school_type);
        }
    }
}
