/*
 * Turns a tap on a department row into InteractorDepartment.submitCollege. It passes the college
 * id and name of the bean at that position.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;
import android.widget.AdapterView;

class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final InteractorDepartment interactor;

    DepartmentItemClickListener(InteractorDepartment interactorDepartment) {
        this.interactor = interactorDepartment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside 0..size-1 is ignored. For example, position 5 while departments holds
        // three beans submits nothing.
        if (position >= 0 && position < this.interactor.departments.size()) {
            this.interactor.submitCollege(this.interactor.departments.get(position).getCollege_id(), this.interactor.departments.get(position).getCollege_name());
        }
    }
}
