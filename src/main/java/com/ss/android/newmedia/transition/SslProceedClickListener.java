package com.ss.android.newmedia.transition;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * A click listener that is called when the user elects to proceed in the face of an SSL
 * error.
 */
class SslProceedClickListener implements DialogInterface.OnClickListener {

  final com.ss.android.newmedia.transition.BrowserFragment.BrowserWebViewClient host;
  final SslErrorHandler handler;
  
  SslProceedClickListener(com.ss.android.newmedia.transition.BrowserFragment.BrowserWebViewClient instance,
      SslErrorHandler errorHandler) {
    host = instance;
    handler = errorHandler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Continues loading despite the SSL error.
    handler.proceed();
  }
}
