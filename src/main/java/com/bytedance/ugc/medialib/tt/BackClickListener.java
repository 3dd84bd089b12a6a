/*
 * Handles the cover chooser's back button. It closes the page, which also logs an abandon event,
 * then logs a "back" click.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CoverChooserFragment fragment;

    BackClickListener(CoverChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishPage();
        fragment.reportClick("back");
    }
}
