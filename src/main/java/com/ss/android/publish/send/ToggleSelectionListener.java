/*
 * Flips the fragment's allowForward flag on each click. The icon's selected state is set from the
 * old value first, so afterwards it always equals the new flag.
 */
package com.ss.android.publish.send;

import android.view.View;

class ToggleSelectionListener implements View.OnClickListener {

    final PublishPostFragment fragment;

    ToggleSelectionListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.allowForward) {
            fragment.locationIcon.setSelected(false);
        } else {
            fragment.locationIcon.setSelected(true);
        }
        fragment.allowForward = !fragment.allowForward;
    }
}
