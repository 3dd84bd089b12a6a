/*
 * Frame layout whose measured height always equals its measured width, so a cell laid out 200 px
 * wide also reports 200 px tall.
 */
package com.tt.appbrand.chooser.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

  public SquareFrameLayout(Context context) {
    super(context);
  }

  public SquareFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The four-argument FrameLayout constructor exists only from API 21, which the annotation marks.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Children are measured here with the original specs; the following call only replaces this
    // view's own size, without measuring the children again.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // keep the layout square: height follows the measured width
    setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
  }
}
