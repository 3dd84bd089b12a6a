/*
 * Base clickable text span that draws its text in the fixed opaque color held in color, with no
 * underline; clicks do nothing unless a subclass overrides onClick.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColoredClickableSpan extends ClickableSpan {

  final int color=0xFF7F5AB3;

  @Override
  public void onClick(View widget) {}

  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setColor(color);
    ds.setUnderlineText(false);
  }
}
