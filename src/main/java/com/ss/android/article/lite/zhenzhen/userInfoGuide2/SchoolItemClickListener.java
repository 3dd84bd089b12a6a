/*
 * Turns a tap on a school hint row into a selection. It passes that row's id, name and type from
 * the activity's schoolList to onSchoolSelected, then hides the soft keyboard attached to the
 * school input field.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
  final UserInfoGuideStep2Activity activity;

  SchoolItemClickListener(UserInfoGuideStep2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A position outside schoolList does nothing at all, so the keyboard stays as it was.
    if (position >= 0 && position < this.activity.schoolList.size()) {
      this.activity.onSchoolSelected(this.activity.schoolList.get(position).school_id, this.activity.schoolList.get(position).school_name, this.activity.schoolList.get(position).school_type);
      InputMethodManager imm = (InputMethodManager)this.activity.mEducationSchool.getContext().getSystemService("input_method");
      imm.hideSoftInputFromWindow(this.activity.mEducationSchool.getWindowToken(), 0);
    }
  }
}
