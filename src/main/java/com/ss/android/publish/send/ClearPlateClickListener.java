/*
 * Clears the chosen board: it sets the fragment's circleBoard to null, resets the name label to
 * its default prompt text and hides the clear icon.
 */
package com.ss.android.publish.send;

import android.view.View;

class ClearPlateClickListener implements View.OnClickListener {

    final PublishPostFragment fragment;

    ClearPlateClickListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.circleBoard = null;
        fragment.circleNameText.setText("选择广场");
        fragment.circleClearIcon.setVisibility(View.GONE);
    }
}
