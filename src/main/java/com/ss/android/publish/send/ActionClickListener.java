/*
 * Forwards each click on the view it is attached to into toggleInput on the hosting fragment's
 * input helper.
 */
package com.ss.android.publish.send;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final PublishPostFragment fragment;

    ActionClickListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.inputHelper.toggleInput();
    }
}
