/*
 * Looks up the three views of an ImpressionSmallItemViewHolder by id and assigns them to its
 * fields. unbind sets them back to null and throws if called a second time.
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

public class ImpressionSmallItemViewHolder_ViewBinding implements Unbinder {
  private ImpressionSmallItemViewHolder target;

  @UiThread
  public ImpressionSmallItemViewHolder_ViewBinding(ImpressionSmallItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a field null.
    target.mImpressionIcon = Utils.findRequiredViewAsType(source, R.id.a4x, "field 'mImpressionIcon'", NightModeAsyncImageView.class);
    target.mImpressionText = Utils.findRequiredViewAsType(source, R.id.a_1, "field 'mImpressionText'", TextView.class);
    target.mImpressionExtraInfo = Utils.findRequiredViewAsType(source, R.id.a_2, "field 'mImpressionExtraInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImpressionSmallItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImpressionIcon = null;
    target.mImpressionText = null;
    target.mImpressionExtraInfo = null;
  }
}
