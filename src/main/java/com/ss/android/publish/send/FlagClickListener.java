/*
 * Click listener whose only effect is to set the fragment's hasDraft flag to true; nothing here
 * ever sets it back to false.
 */
package com.ss.android.publish.send;

import android.view.View;

class FlagClickListener implements View.OnClickListener {

    final PublishPostFragment fragment;

    FlagClickListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hasDraft = true;
    }
}
