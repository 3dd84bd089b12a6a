/*
 * Opens the image preview screen with only the currently selected images. The full result list is
 * passed as null and the preview starts at index 0. Request code 2 routes the outcome back to the
 * fragment's onActivityResult.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.View;

import com.ss.android.mediachooser.MediaChooserImpl;

class PreviewClickListener implements View.OnClickListener {

    final ImageChooserFragment fragment;

    PreviewClickListener(ImageChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MediaChooserImpl.inst().navigateToImagePreviewActivity(
                null,
                fragment.getSelectedImagePaths(), 0,
                fragment.config.getMaxImageSelectCount(), fragment,
                2,
                fragment.eventName,
                0,
                fragment.config.isMultiSelect(),
                fragment.getExtJsonString()
        );
    }
}
