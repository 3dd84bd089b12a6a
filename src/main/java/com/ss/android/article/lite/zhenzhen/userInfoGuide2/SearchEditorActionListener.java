/*
 * Connects the search box's editor action to activity.onInputSearchKeyword and returns its
 * boolean, which tells the TextView whether the action was consumed.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final UserInfoGuideChooseSchoolActivity_ViewBinding binding;
    final UserInfoGuideChooseSchoolActivity activity;

    SearchEditorActionListener(UserInfoGuideChooseSchoolActivity_ViewBinding binding, UserInfoGuideChooseSchoolActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // ButterKnife's castParam casts the TextView to EditText and throws IllegalStateException
        // naming both methods if the view is not an EditText.
        return activity.onInputSearchKeyword(Utils.castParam(textView, "onEditorAction", 0, "onInputSearchKeyword", 0, EditText.class), i, keyEvent);
    }
}
