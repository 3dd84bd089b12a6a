/*
 * Click listener that sends a view click through the activity's onBackPressed, sharing the back
 * key's handling path.
 */
package com.ss.android.mediachooser;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final MediaChooserActivity activity;

    BackClickListener(MediaChooserActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.onBackPressed();
    }
}
