/*
 * Delays a call to BrowserFragment.refreshView until this runnable runs, holding the fragment
 * until then.
 */
package com.ss.android.newmedia.transition;

/**
 * Runs the host's view refresh.
 */
class ViewRefreshRunnable implements Runnable {

  final BrowserFragment host;
  
  ViewRefreshRunnable(BrowserFragment instance) {
    host = instance;
  }
  
  @Override
  public void run() {
    host.refreshView();
  }
}
