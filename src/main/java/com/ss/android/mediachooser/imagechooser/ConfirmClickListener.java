/*
 * Hides the no-data view and runs the search again, using the title argument when the box is blank
 * after trimming and the typed text otherwise. The fragment uses it as the retry button's
 * listener.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.View;

import com.bytedance.common.utility.StringUtils;

class ConfirmClickListener implements View.OnClickListener {

    final ImageChooserFragment fragment;

    ConfirmClickListener(ImageChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showContent();
        // Whitespace-only input counts as blank, so "  " falls back to the title search.
        if (StringUtils.isEmpty(fragment.searchEdit.getText().toString().trim())) {
            fragment.submitSearch(true, true);
        } else {
            fragment.submitSearch(false, true);
        }
    }
}
