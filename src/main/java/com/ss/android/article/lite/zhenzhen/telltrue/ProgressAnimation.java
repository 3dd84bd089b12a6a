/*
 * Animation that moves a ProgressBar's progress from a start value to an end value, in proportion
 * to the interpolated time of each frame.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {

  private ProgressBar progressBar;

  private float startValue;

  private float endValue;

  public ProgressAnimation(ProgressBar progressBar, float startValue, float endValue) {
    this.progressBar = progressBar;
    this.startValue = startValue;
    this.endValue = endValue;
  }

  protected void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);
    // With start 20, end 80 and an interpolated time of 0.5, this gives 50. The int cast
    // truncates, so 20.9 becomes 20.
    float currentValue = startValue + (endValue - startValue) * interpolatedTime;
    progressBar.setProgress((int) currentValue);
  }
}
