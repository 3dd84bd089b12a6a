/*
 * Supplies the welcome dialog's pager with the dialog's two prebuilt page views instead of
 * inflating new ones. It stores each page's Lottie view on the dialog, where WelcomePageListener
 * starts and cancels it. The second page's animation and image folder depend on the current user's
 * sex value.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

class WelcomePagerAdapter extends android.support.v4.view.PagerAdapter {
  final WelcomeDialog dialog;

  WelcomePagerAdapter(WelcomeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    // instantiateItem returns the page view itself as the key, so a view matches only its own
    // object.
    return view == object;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    View v;
    if (position == 0) {
      v = dialog.mPage1;
      dialog.firstAnimation = (LottieAnimationView) v.findViewById(R.id.b2h);
      // The page views are reused, so a view that still has a parent is not added again.
      // ViewGroup.addView throws for a child that already has one.
      if (v.getParent() == null) {
        container.addView(v);
      }
    } else {
      v = dialog.mPage2;
      dialog.secondAnimation = (LottieAnimationView) v.findViewById(R.id.b2j);
      // Only the value 2 picks the female asset pair, and every other value uses the male pair.
      // getCurrentUser must return a user at this point.
      if (UserInfoManager.getInstance().getCurrentUser().getSex() == 2) {
        // Female
        dialog.secondAnimation.setAnimation("welcome2_female.json");
        dialog.secondAnimation.setImageAssetsFolder("welcome2_female");
      } else {
        // Male
        dialog.secondAnimation.setAnimation("welcome2_male.json");
        dialog.secondAnimation.setImageAssetsFolder("welcome2_male");
      }
      if (v.getParent() == null) {
        container.addView(v);
      }
    }
    return v;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    // Removing the view clears its parent, so a later instantiateItem for this position attaches
    // it again.
    if (object != null) {
      container.removeView(((View) object));
    }
  }
}
