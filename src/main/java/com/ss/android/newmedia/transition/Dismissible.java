package com.ss.android.newmedia.transition;

/**
 * Implemented by elements that can be closed through dismiss().
 */
public interface Dismissible {
  /**
   * Dismisses this element.
   */
  void dismiss();

}
