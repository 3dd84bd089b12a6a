package com.ss.android.newmedia.transition;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * A click listener that is called when the user elects to cancel the action in the face of
 * an SSL error.
 */
class SslCancelClickListener implements DialogInterface.OnClickListener {

  final com.ss.android.newmedia.transition.BrowserFragment.BrowserWebViewClient host;
  final SslErrorHandler handler;
  
  SslCancelClickListener(com.ss.android.newmedia.transition.BrowserFragment.BrowserWebViewClient instance,
      SslErrorHandler errorHandler) {
    host = instance;
    handler = errorHandler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Cancels the load that raised the SSL error.
    handler.cancel();
  }
}
