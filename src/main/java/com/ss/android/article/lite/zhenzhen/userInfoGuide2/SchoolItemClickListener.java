package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.ss.android.article.lite.zhenzhen.data.SchoolBean;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
  final UserInfoGuideStep2Activity activity;

  SchoolItemClickListener(UserInfoGuideStep2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions outside schoolList are ignored rather than throwing IndexOutOfBoundsException.
    if (position >= 0 && position < this.activity.schoolList.size()) {
      this.activity.onSchoolSelected(((SchoolBean)this.activity.schoolList.get(position)).school_id, ((SchoolBean)this.activity.schoolList.get(position)).school_name, ((SchoolBean)this.activity.schoolList.get(position)).school_type);
      // The keyboard is hidden through mEducationSchool's window token after the selection is
      // passed on.
      InputMethodManager imm = (InputMethodManager)this.activity.mEducationSchool.getContext().getSystemService("input_method");
      imm.hideSoftInputFromWindow(this.activity.mEducationSchool.getWindowToken(), 0);
    }
  }
}
