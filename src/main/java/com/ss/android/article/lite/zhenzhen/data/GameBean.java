/*
 * Serializable record holding one game's name, displayed by the card list.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class GameBean implements Serializable {
  private static final long serialVersionUID = 9174259485067877680L;

  public String name;
}
