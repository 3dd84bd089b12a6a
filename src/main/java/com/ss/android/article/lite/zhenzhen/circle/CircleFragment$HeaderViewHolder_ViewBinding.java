/*
 * Connects CircleFragment.HeaderViewHolder's fields to views inside a header layout and later
 * releases them. The constructor looks up each id in the given view. The three post entry views
 * keep the plain View type, while the other fields are cast to TextView, LinearLayout or
 * NightModeAsyncImageView. The quoted field text names the field in ButterKnife's error when an id
 * is missing. unbind nulls the same ten fields plus the target, and a second call throws.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class CircleFragment$HeaderViewHolder_ViewBinding
  implements Unbinder
{
  /**
   * Holds the holder between binding and unbind; null afterwards.
   */
  private CircleFragment.HeaderViewHolder target;

  @UiThread
  public CircleFragment$HeaderViewHolder_ViewBinding(CircleFragment.HeaderViewHolder paramHeaderViewHolder, View paramView)
  {
    this.target = paramHeaderViewHolder;
    // These three use findRequiredView without a type, so they accept whatever view class the
    // layout declares.
    paramHeaderViewHolder.viewPostText = Utils.findRequiredView(paramView, R.id.aeq, "field 'viewPostText'");
    paramHeaderViewHolder.viewPostImg = Utils.findRequiredView(paramView, R.id.aer, "field 'viewPostImg'");
    paramHeaderViewHolder.viewPostVideo = Utils.findRequiredView(paramView, R.id.aes, "field 'viewPostVideo'");
    // Typed lookups cast the found view, so a view of another class in the layout fails at this
    // point.
    paramHeaderViewHolder.mTvTrendTitle = Utils.findRequiredViewAsType(paramView, R.id.ado, "field 'mTvTrendTitle'", TextView.class);
    paramHeaderViewHolder.mTvTrendContent = Utils.findRequiredViewAsType(paramView, R.id.adp, "field 'mTvTrendContent'", TextView.class);
    paramHeaderViewHolder.mFrTrend = Utils.findRequiredViewAsType(paramView, R.id.aet, "field 'mFrTrend'", LinearLayout.class);
    paramHeaderViewHolder.mFrTrend2 = Utils.findRequiredViewAsType(paramView, R.id.adn, "field 'mFrTrend2'", LinearLayout.class);
    paramHeaderViewHolder.mLlNewNotice = Utils.findRequiredViewAsType(paramView, R.id.aeu, "field 'mLlNewNotice'", LinearLayout.class);
    paramHeaderViewHolder.mImgUserAuthView = Utils.findRequiredViewAsType(paramView, R.id.a95, "field 'mImgUserAuthView'", NightModeAsyncImageView.class);
    paramHeaderViewHolder.mTvNoticeCount = Utils.findRequiredViewAsType(paramView, R.id.aev, "field 'mTvNoticeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CircleFragment.HeaderViewHolder localHeaderViewHolder = this.target;
    // Guards against a double unbind, which would otherwise clear fields of a holder already
    // released.
    if (localHeaderViewHolder == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Releases each field the constructor filled, in the same set of ten.
    localHeaderViewHolder.viewPostText = null;
    localHeaderViewHolder.viewPostImg = null;
    localHeaderViewHolder.viewPostVideo = null;
    localHeaderViewHolder.mTvTrendTitle = null;
    localHeaderViewHolder.mTvTrendContent = null;
    localHeaderViewHolder.mFrTrend = null;
    localHeaderViewHolder.mFrTrend2 = null;
    localHeaderViewHolder.mLlNewNotice = null;
    localHeaderViewHolder.mImgUserAuthView = null;
    localHeaderViewHolder.mTvNoticeCount = null;
  }
}
