/*
 * Binds and releases the three views that GameCardListFragment declares with @BindView. The
 * constructor looks each one up in the fragment's root view and throws with the field name if one
 * is missing or has another type. unbind clears them and the stored target, and throws if called
 * twice.
 */
package com.ss.android.article.lite.zhenzhen.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.quanquan.R;

public class GameCardListFragment_ViewBinding implements Unbinder {
  private GameCardListFragment target;

  @UiThread
  public GameCardListFragment_ViewBinding(GameCardListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lf, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.mc, "field 'mStatusLayout'", StatusLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.root_view, "field 'mRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mStatusLayout = null;
    target.mRootView = null;
  }
}
