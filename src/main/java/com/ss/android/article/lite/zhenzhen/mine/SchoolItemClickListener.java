/*
 * Turns a tap on a school search result into a saved school on the fragment, then closes the
 * keyboard that was open for the search box.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {

  final EditSchoolActivityFragment fragment;

  SchoolItemClickListener(EditSchoolActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // An out-of-range position, such as a tap that lands after the results list was cleared, is
    // ignored.
    if (position < 0 || position >= fragment.schools.size()) {
      return;
    }

    fragment.saveSchool(fragment.schools.get(position).school_id,
        fragment.schools.get(position).school_name, fragment.schools.get(position).school_type);

    // The search box's window token tells the input method which window's keyboard to close; the
    // keyboard is hidden only after the save call has been made.
    InputMethodManager manager = (InputMethodManager) fragment.mSearchBox.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(fragment.mSearchBox.getWindowToken(), 0);
  }
}
