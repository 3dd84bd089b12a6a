/*
 * Mutable holder for one public boolean flag, set at construction.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

public class ToggleState {

  public boolean enabled;

  public ToggleState(boolean enabled) {
    this.enabled = enabled;
  }
}
