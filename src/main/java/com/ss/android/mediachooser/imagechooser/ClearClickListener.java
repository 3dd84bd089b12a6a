/*
 * Resets the search box on a clear tap: it runs the default title search again with the keyboard
 * shown, disables and relabels the submit button, and empties the text field.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.View;

import com.ss.android.mediachooser.MediaChooserResources;

class ClearClickListener implements View.OnClickListener {

    final ImageChooserFragment fragment;

    ClearClickListener(ImageChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // isTitle true searches with the fragment's title argument instead of the typed text;
        // isDirectCall false makes submitSearch show the keyboard.
        fragment.submitSearch(true, false);
        fragment.submitButton.clearFocus();
        fragment.submitButton.setEnabled(false);
        fragment.submitButton.setText(MediaChooserResources.StringIds.search_submit);
        fragment.searchEdit.setText("");
    }
}
