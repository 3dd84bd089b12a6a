/*
 * Shows a welcome dialog built around a ViewPager. onCreate inflates the layout, binds the
 * annotated fields and click handlers with ButterKnife, then gives the pager an adapter and a page
 * listener, each of which receives this dialog. The next button moves from page 0 to page 1 and
 * dismisses on any later page; the close button dismisses at once.
 */
package com.ss.android.article.lite.zhenzhen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.quanquan.R;

public class WelcomeDialog extends android.support.v7.app.AppCompatDialog {

  @BindView(R.id.ua)
  Button mBtnNext;
  @BindView(R.id.b2e)
  View mStepDot1;
  @BindView(R.id.b2f)
  View mStepDot2;
  LottieAnimationView firstAnimation;
  LottieAnimationView secondAnimation;
  @BindView(com.ss.android.im.R.id.btn_close)
  ImageView mBtnClose;
  @BindView(R.id.b2g)
  LinearLayout mPage1;
  @BindView(R.id.b2i)
  LinearLayout mPage2;
  @BindView(com.ss.android.im.R.id.view_pager)
  ViewPager mViewPager;

  public WelcomeDialog(Context context) {
    super(context);

  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @OnClick(com.ss.android.im.R.id.btn_close)
  void onClickClose(View view) {
    dismiss();
  }

  @OnClick(R.id.ua)
  void onClickNext(View view) {
    // The page index is the only state used, so a swipe to page 1 makes the next press dismiss,
    // just as a press from page 0 would first advance.
    if (mViewPager.getCurrentItem() == 0) {
      mViewPager.setCurrentItem(1, true);
    } else {
      dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout is inflated with no parent and is attached only by setContentView further down.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.rw, null);
    // Binding has to come before the adapter and listener setup, because mViewPager stays null
    // until ButterKnife assigns it.
    ButterKnife.bind(this, view);

    mViewPager.setAdapter(new WelcomePagerAdapter(this));
    mViewPager.addOnPageChangeListener(new WelcomePageListener(this));

    super.onCreate(savedInstanceState);
    setContentView(view);

    // The transparent background lets only the inflated layout show, without the default dialog
    // window frame around it.
    if (getWindow() != null) {
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }
}
