/*
 * Holds one label's display settings. The defaults are type -1, enabled, black text, size 14 and
 * at most 2 lines; the constructor sets only the type and the label.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.graphics.Color;

public class TextStyle {

  public String label;
  public int type = -1; // 标签类型
  public boolean enabled = true;
  public int textColor = Color.BLACK; // 文字颜色
  public float textSize = 14; // 文字大小
  public int maxLines = 2; // 最大行数

  public TextStyle(int type, String label) {
    this.type = type;
    this.label = label;
  }
}
