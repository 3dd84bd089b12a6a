/*
 * Sends a click to the host activity's back handling for the school-editing fragment, and does
 * nothing when the fragment has no activity.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class SchoolBackClickListener implements View.OnClickListener {
  final EditSchoolActivityFragment fragment;

  SchoolBackClickListener(EditSchoolActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.getActivity() != null) {
      fragment.getActivity().onBackPressed();
    }
  }
}
