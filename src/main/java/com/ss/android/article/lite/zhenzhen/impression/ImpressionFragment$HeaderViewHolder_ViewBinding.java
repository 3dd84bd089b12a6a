/*
 * Connects the fields of HeaderViewHolder to views inside the header layout, then disconnects them
 * later. The constructor finds each of ten views by id under the source view. ButterKnife's
 * required-view helpers throw when an id is absent, and the typed lookups also throw when the view
 * has the wrong class. unbind reverses the binding and may be called at most once for each
 * binding.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class ImpressionFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the target only until unbind runs. A null value afterwards marks the binding as cleared.
   */
  private ImpressionFragment.HeaderViewHolder target;

  @UiThread
  public ImpressionFragment$HeaderViewHolder_ViewBinding(ImpressionFragment.HeaderViewHolder target, View source) {
    this.target = target;

    target.viewPostText = Utils.findRequiredView(source, R.id.aeq, "field 'viewPostText'");
    target.viewPostImg = Utils.findRequiredView(source, R.id.aer, "field 'viewPostImg'");
    target.viewPostVideo = Utils.findRequiredView(source, R.id.aes, "field 'viewPostVideo'");
    target.mTvTrendTitle = Utils.findRequiredViewAsType(source, R.id.ado, "field 'mTvTrendTitle'", TextView.class);
    target.mTvTrendContent = Utils.findRequiredViewAsType(source, R.id.adp, "field 'mTvTrendContent'", TextView.class);
    target.mFrTrend = Utils.findRequiredViewAsType(source, R.id.aet, "field 'mFrTrend'", LinearLayout.class);
    target.mFrTrend2 = Utils.findRequiredViewAsType(source, R.id.adn, "field 'mFrTrend2'", LinearLayout.class);
    target.mLlNewNotice = Utils.findRequiredViewAsType(source, R.id.aeu, "field 'mLlNewNotice'", LinearLayout.class);
    target.mImgUserAuthView = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mImgUserAuthView'", NightModeAsyncImageView.class);
    target.mTvNoticeCount = Utils.findRequiredViewAsType(source, R.id.aev, "field 'mTvNoticeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImpressionFragment.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPostText = null;
    target.viewPostImg = null;
    target.viewPostVideo = null;
    target.mTvTrendTitle = null;
    target.mTvTrendContent = null;
    target.mFrTrend = null;
    target.mFrTrend2 = null;
    target.mLlNewNotice = null;
    target.mImgUserAuthView = null;
    target.mTvNoticeCount = null;
  }
}
