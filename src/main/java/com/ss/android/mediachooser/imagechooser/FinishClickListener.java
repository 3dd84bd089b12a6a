/*
 * Ends the chooser on click and returns the current selection to the calling activity through
 * finishWithResult.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

    final ImageChooserFragment fragment;

    FinishClickListener(ImageChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishWithResult();
    }
}
