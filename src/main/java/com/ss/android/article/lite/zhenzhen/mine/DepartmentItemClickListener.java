/*
 * Turns a tap on a department row into a college selection on the fragment, reading the row's id
 * and name from the fragment's shared departments list.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;
import android.widget.AdapterView;

class DepartmentItemClickListener implements AdapterView.OnItemClickListener {

  final EditDepartmentActivityFragment fragment;

  DepartmentItemClickListener(EditDepartmentActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // A position outside the current list, such as a tap landing after a reload emptied it, is
    // ignored rather than throwing.
    if (position < 0 || position >= fragment.departments.size()) {
      return;
    }

    fragment.selectCollege(fragment.departments.get(position).getCollege_id(),
        fragment.departments.get(position).getCollege_name());
  }
}
