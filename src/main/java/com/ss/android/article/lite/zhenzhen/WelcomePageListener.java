/*
 * Switches the welcome dialog between its two steps as pages are selected. It starts the current
 * page's animation, cancels the other one, relabels the next button, and swaps the step-dot
 * backgrounds. The animation fields are set by WelcomePagerAdapter when it builds each page, so
 * they can be null until then.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.v4.view.ViewPager;

import com.ss.android.quanquan.R;

class WelcomePageListener implements ViewPager.OnPageChangeListener {
  final WelcomeDialog dialog;

  WelcomePageListener(WelcomeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    if (position == 0) {
      // isAnimating stops an animation that is already running from being restarted, for example
      // when the same page is reported as selected again.
      if (dialog.firstAnimation != null && !dialog.firstAnimation.isAnimating()) {
        dialog.firstAnimation.playAnimation();
      }
      if (dialog.secondAnimation != null) dialog.secondAnimation.cancelAnimation();
      dialog.mBtnNext.setText("我知道了");
      // The two dots always get opposite drawables, with s6 on the dot that matches the selected
      // page.
      dialog.mStepDot1.setBackgroundResource(R.drawable.s6);
      dialog.mStepDot2.setBackgroundResource(R.drawable.s7);
    } else if (position == 1) {
      if (dialog.secondAnimation != null && !dialog.secondAnimation.isAnimating()) {
        dialog.secondAnimation.playAnimation();
      }
      if (dialog.firstAnimation != null) dialog.firstAnimation.cancelAnimation();
      dialog.mBtnNext.setText("开始Biu");
      dialog.mStepDot1.setBackgroundResource(R.drawable.s7);
      dialog.mStepDot2.setBackgroundResource(R.drawable.s6);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
