/*
 * Connects CircleActivity's view fields to views in its layout and later disconnects them. The
 * constructor looks up each view by id in the given root and casts it to the field's type. The
 * quoted field text is used by ButterKnife to report which field had no matching view. unbind
 * nulls the same ten fields and the target, so the activity stops holding its views. The target
 * must be bound before unbind is called, and unbind can run only once.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class CircleActivity_ViewBinding
  implements Unbinder
{
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  private CircleActivity target;

  @UiThread
  public CircleActivity_ViewBinding(CircleActivity paramCircleActivity, View paramView)
  {
    // Each lookup is required, so a layout without one of these ids fails here rather than leaving
    // a field null.
    this.target = paramCircleActivity;
    paramCircleActivity.mRootView = Utils.findRequiredViewAsType(paramView, R.id.k1, "field 'mRootView'", ViewGroup.class);
    paramCircleActivity.fab1 = Utils.findRequiredViewAsType(paramView, R.id.kx, "field 'fab1'", FloatingActionButton.class);
    paramCircleActivity.fab2 = Utils.findRequiredViewAsType(paramView, R.id.ky, "field 'fab2'", FloatingActionButton.class);
    paramCircleActivity.fab3 = Utils.findRequiredViewAsType(paramView, R.id.kz, "field 'fab3'", FloatingActionButton.class);
    paramCircleActivity.menuRed = Utils.findRequiredViewAsType(paramView, R.id.kw, "field 'menuRed'", FloatingActionMenu.class);
    paramCircleActivity.mImgBack = Utils.findRequiredViewAsType(paramView, R.id.kr, "field 'mImgBack'", ImageView.class);
    paramCircleActivity.mImgShare = Utils.findRequiredViewAsType(paramView, R.id.ks, "field 'mImgShare'", ImageView.class);
    paramCircleActivity.mTvTile = Utils.findRequiredViewAsType(paramView, R.id.kt, "field 'mTvTile'", TextView.class);
    paramCircleActivity.mTvContent = Utils.findRequiredViewAsType(paramView, R.id.ku, "field 'mTvContent'", TextView.class);
    paramCircleActivity.mImgHeader = Utils.findRequiredViewAsType(paramView, R.id.kq, "field 'mImgHeader'", NightModeAsyncImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CircleActivity localCircleActivity = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (localCircleActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clears every field the constructor set, so no view outlives the binding through the
    // activity.
    localCircleActivity.mRootView = null;
    localCircleActivity.fab1 = null;
    localCircleActivity.fab2 = null;
    localCircleActivity.fab3 = null;
    localCircleActivity.menuRed = null;
    localCircleActivity.mImgBack = null;
    localCircleActivity.mImgShare = null;
    localCircleActivity.mTvTile = null;
    localCircleActivity.mTvContent = null;
    localCircleActivity.mImgHeader = null;
  }
}
