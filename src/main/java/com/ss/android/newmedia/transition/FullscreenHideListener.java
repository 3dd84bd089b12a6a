package com.ss.android.newmedia.transition;

import com.ss.android.common.ui.view.FullscreenVideoFrame;

/**
 * A listener that is notified when the WebView's fullscreen video hides itself.
 */
class FullscreenHideListener implements FullscreenVideoFrame.Listener {
  
  final BrowserFragment host;
  
  FullscreenHideListener(BrowserFragment instance) {
    host = instance;
  }

  /**
   * The chrome client may be unset, so a null client makes this a no-op.
   */
  @Override
  public void onExitFullscreen() {
    if (host.webChromeClient != null) {
      host.webChromeClient.onHideCustomView();
    }
  }
}
