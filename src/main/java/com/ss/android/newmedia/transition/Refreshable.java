package com.ss.android.newmedia.transition;

/**
 * Something that can be refreshed.
 */
public interface Refreshable {

  /**
   * Initiates a refresh.
   */
  void refresh();
}
