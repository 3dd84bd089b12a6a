/*
 * Receives the background-change event, but ignores its arguments and always returns null, so the
 * event changes nothing here.
 */
package com.ss.android.mediachooser.image;

import com.ss.android.common.event.EventCallback;

class EventCallbackListener implements EventCallback {

  final PreviewFragment fragment;

  EventCallbackListener(final PreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object onCallback(final Object... args) {
    return null;
  }
}
