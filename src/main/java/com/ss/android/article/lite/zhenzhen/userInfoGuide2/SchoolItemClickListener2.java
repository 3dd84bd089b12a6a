/*
 * Handles a tap in the school search hint list by passing the chosen school's id, name and type to
 * activity.onSchoolChosen, then hiding the soft keyboard tied to the search input.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class SchoolItemClickListener2 implements AdapterView.OnItemClickListener {

    final UserInfoGuideChooseSchoolActivity activity;

    SchoolItemClickListener2(UserInfoGuideChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A position out of range does nothing, and the keyboard is left up in that case.
        if (i >= 0 && i < activity.schoolList.size() ) {
            activity.onSchoolChosen(activity.schoolList.get(i).school_id, activity.schoolList.get(i).school_name, activity.schoolList.get(i).school_type);
            // The input method service is fetched from the edit text's context, and the keyboard
            // is closed using that view's window token.
            InputMethodManager mInputMethodManager = (InputMethodManager) activity.mSchoolInputEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(activity.mSchoolInputEdt.getWindowToken(), 0);
        }
    }
}
