/*
 * Passes editor actions from the step-two search box to activity.onInputSearchKeyword and returns
 * its result to the TextView as the consumed flag.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

class Step2SearchEditorActionListener implements TextView.OnEditorActionListener {

    final UserInfoGuideStep2Activity_ViewBinding binding;
    final UserInfoGuideStep2Activity activity;

    Step2SearchEditorActionListener(UserInfoGuideStep2Activity_ViewBinding binding, UserInfoGuideStep2Activity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // ButterKnife's castParam casts the TextView to EditText and throws IllegalStateException
        // if the view is of some other type.
        return activity.onInputSearchKeyword(Utils.castParam(textView, "onEditorAction", 0, "onInputSearchKeyword", 0, EditText.class), i, keyEvent);
    }
}
