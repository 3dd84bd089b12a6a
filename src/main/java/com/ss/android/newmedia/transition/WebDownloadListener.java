/*
 * Passes each WebView download request, with its URL, user agent, content disposition, MIME type
 * and length, unchanged to the fragment's handleDownloadStart; the only state kept is the
 * fragment.
 */
package com.ss.android.newmedia.transition;

import android.webkit.DownloadListener;

/**
 * Forwards WebView download requests to the host fragment.
 */
class WebDownloadListener implements DownloadListener {

  final BrowserFragment host;
  
  WebDownloadListener(BrowserFragment instance) {
    host = instance;
  }

  @Override
  public void onDownloadStart(String url, String userAgent,
      String contentDisposition, String mimeType, long contentLength) {
    host.handleDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
  }
  
}
