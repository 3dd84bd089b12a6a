/*
 * Delays a call to BrowserFragment.reloadView until this runnable runs, holding the fragment until
 * then.
 */
package com.ss.android.newmedia.transition;

/**
 * Runs the host's view reload.
 */
class ViewReloadRunnable implements Runnable {

  final BrowserFragment host;
  
  ViewReloadRunnable(BrowserFragment instance) {
    host = instance;
  }
  
  @Override
  public void run() {
    host.reloadView();
  }
}
