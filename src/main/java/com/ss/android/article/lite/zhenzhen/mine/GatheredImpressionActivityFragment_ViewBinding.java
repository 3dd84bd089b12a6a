/*
 * Binds GatheredImpressionActivityFragment's views and sets a click listener on the invite view,
 * storing that view so unbind can remove the listener. Every lookup is required, so a missing id
 * fails at bind time. unbind may be called once; it clears all six fields.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.quanquan.R;

public class GatheredImpressionActivityFragment_ViewBinding implements Unbinder {
  private GatheredImpressionActivityFragment target;

  private View inviteFriendsView;

  @UiThread
  public GatheredImpressionActivityFragment_ViewBinding(
      final GatheredImpressionActivityFragment target, View source) {
    this.target = target;

    View view;
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.l3, "field 'mBackBtn'", ImageView.class);
    target.mListview = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.listview, "field 'mListview'", ListView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.md, "field 'mEmptyView'");
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.mc, "field 'mStatusLayout'", StatusLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTitleCount = Utils.findRequiredViewAsType(source, R.id.a5s, "field 'mTitleCount'", TextView.class);
    // This view is looked up only to attach its listener; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.a0s, "method 'goInviteFriends'");
    inviteFriendsView = view;
    view.setOnClickListener(new GatheredImpressionInviteClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GatheredImpressionActivityFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBackBtn = null;
    target.mListview = null;
    target.mEmptyView = null;
    target.mStatusLayout = null;
    target.mTvTitle = null;
    target.mTitleCount = null;

    // Removing the listener drops the view's references to this binding and to the fragment.
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
  }
}
