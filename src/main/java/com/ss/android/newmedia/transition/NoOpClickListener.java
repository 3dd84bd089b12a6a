package com.ss.android.newmedia.transition;

import android.view.View;

/**
 * A click listener that does nothing.
 */
class NoOpClickListener implements View.OnClickListener {
  
  final BrowserFragment host;
  
  NoOpClickListener(BrowserFragment instance) {
    host = instance;
  }

  /**
   * Clicks are consumed with no effect; host is stored but never read.
   */
  @Override
  public void onClick(View v) {
    // Do nothing...
  }
}
