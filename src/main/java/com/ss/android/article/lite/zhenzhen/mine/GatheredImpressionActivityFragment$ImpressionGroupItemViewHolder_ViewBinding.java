/*
 * Fills the icon, content and count fields of an ImpressionGroupItemViewHolder from its item view,
 * and clears them again in unbind. A layout missing any of the three ids fails when this binding
 * is constructed.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class GatheredImpressionActivityFragment$ImpressionGroupItemViewHolder_ViewBinding implements Unbinder {
  private GatheredImpressionActivityFragment.ImpressionGroupItemViewHolder target;

  @UiThread
  public GatheredImpressionActivityFragment$ImpressionGroupItemViewHolder_ViewBinding(
      GatheredImpressionActivityFragment.ImpressionGroupItemViewHolder target, View source) {
    this.target = target;

    target.mImpressionIcon = Utils.findRequiredViewAsType(source, R.id.afa, "field 'mImpressionIcon'", NightModeAsyncImageView.class);
    target.mImpressionContent = Utils.findRequiredViewAsType(source, R.id.afb, "field 'mImpressionContent'", TextView.class);
    target.mImpressionCount = Utils.findRequiredViewAsType(source, R.id.afc, "field 'mImpressionCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call; once it has run, the holder keeps no view references.
    GatheredImpressionActivityFragment.ImpressionGroupItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImpressionIcon = null;
    target.mImpressionContent = null;
    target.mImpressionCount = null;
  }
}
