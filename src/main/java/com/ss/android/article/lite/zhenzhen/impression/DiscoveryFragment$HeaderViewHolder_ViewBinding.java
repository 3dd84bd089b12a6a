/*
 * Binds the five header views of DiscoveryFragment.HeaderViewHolder (two text views, a linear
 * layout, the banner and the card list) from a source view by resource id, and unbind clears them.
 * Each lookup goes through Butter Knife's Utils.findRequiredViewAsType, which fails when the id is
 * missing or the view has the wrong type, so a broken header layout shows up at bind time. The
 * constructor must run before unbind, and unbind may succeed only once.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;
import com.youth.banner.Banner;

public class DiscoveryFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private DiscoveryFragment.HeaderViewHolder target;

  @UiThread
  public DiscoveryFragment$HeaderViewHolder_ViewBinding(DiscoveryFragment.HeaderViewHolder target,
      View source) {
    // Kept so unbind can reach the same holder; it doubles as the "still bound" flag.
    this.target = target;

    target.mTvTrendTitle = Utils.findRequiredViewAsType(source, R.id.ado, "field 'mTvTrendTitle'", TextView.class);
    target.mTvTrendContent = Utils.findRequiredViewAsType(source, R.id.adp, "field 'mTvTrendContent'", TextView.class);
    target.mFrTrend2 = Utils.findRequiredViewAsType(source, R.id.adn, "field 'mFrTrend2'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.vw, "field 'mBanner'", Banner.class);
    target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.vx, "field 'mCardRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a second unbind call hits the
    // check above and throws instead of silently passing.
    this.target = null;

    target.mTvTrendTitle = null;
    target.mTvTrendContent = null;
    target.mFrTrend2 = null;
    target.mBanner = null;
    target.mCardRecyclerView = null;
  }
}
