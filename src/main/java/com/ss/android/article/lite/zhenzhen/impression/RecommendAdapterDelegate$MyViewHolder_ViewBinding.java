/*
 * Binds a RecommendAdapterDelegate.MyViewHolder to its four views. The constructor finds each view
 * by id in source and stores it in the holder. unbind sets those fields to null. It is valid only
 * once after construction; a second call throws IllegalStateException.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.ListRecyclerView;
import com.ss.android.quanquan.R;

public class RecommendAdapterDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapterDelegate.MyViewHolder target;

  @UiThread
  public RecommendAdapterDelegate$MyViewHolder_ViewBinding(
      RecommendAdapterDelegate.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view does not match the requested class. The quoted field
    // name only feeds that error message.
    target.tvFeedCommendText = Utils.findRequiredViewAsType(source, R.id.aec, "field 'tvFeedCommendText'", TextView.class);
    target.rvFeedRecommentFriend = Utils.findRequiredViewAsType(source, R.id.aef, "field 'rvFeedRecommentFriend'", ListRecyclerView.class);
    target.layoutMoreRecommend = Utils.findRequiredViewAsType(source, R.id.aed, "field 'layoutMoreRecommend'", LinearLayout.class);
    target.textMoreCommend = Utils.findRequiredViewAsType(source, R.id.aee, "field 'textMoreCommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapterDelegate.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above catches any repeated call.
    this.target = null;

    target.tvFeedCommendText = null;
    target.rvFeedRecommentFriend = null;
    target.layoutMoreRecommend = null;
    target.textMoreCommend = null;
  }
}
