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

public class WelcomeDialog extends android.support.v7.app.k {

  @BindView
  Button mBtnNext;
  @BindView
  View mStepDot1;
  @BindView
  View mStepDot2;
  LottieAnimationView animation1;
  LottieAnimationView animation2;
  @BindView
  ImageView mBtnClose;
  @BindView
  LinearLayout mPage1;
  @BindView
  LinearLayout mPage2;
  @BindView
  ViewPager mViewPager;

  public WelcomeDialog(Context context) {
    super(context);

  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @OnClick
  void onClickClose(View view) {
    dismiss();
  }

  @OnClick
  void onClickNext(View view) {
    // Page 0 moves on to page 1; any other page closes the dialog, so the flow has two steps.
    if (mViewPager.getCurrentItem() == 0) {
      mViewPager.setCurrentItem(1, true);
    } else {
      dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Views are inflated and bound before super.onCreate, so the adapter and page listener are in
    // place before content is set.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.rw, null);
    ButterKnife.bind(this, view);

    mViewPager.setAdapter(new WelcomePagerAdapter(this));
    mViewPager.addOnPageChangeListener(new WelcomePageListener(this));

    super.onCreate(savedInstanceState);
    setContentView(view);

    // The transparent background keeps the default dialog window frame from showing around the
    // layout.
    if (getWindow() != null) {
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }
}
