/*
 * Ends the chooser through fragment.finishWithResult, whichever view was clicked.
 */
package com.ss.android.mediachooser;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {
   final MediaChooserFragment fragment;

   DelegatingClickListener(MediaChooserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      this.fragment.finishWithResult();
   }
}
