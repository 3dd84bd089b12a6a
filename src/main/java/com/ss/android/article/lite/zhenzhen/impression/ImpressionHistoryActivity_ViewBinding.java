/*
 * Connects the six bound fields of ImpressionHistoryActivity to its layout, then clears them
 * again. The ids come from two resource classes. The back button and the list use the im module's
 * R, which is imported here, and the rest use the fully qualified quanquan R. Each lookup throws
 * if its view is absent or, for typed lookups, if the view has the wrong class.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.im.R;

public class ImpressionHistoryActivity_ViewBinding implements Unbinder {
  private ImpressionHistoryActivity target;

  @UiThread
  public ImpressionHistoryActivity_ViewBinding(ImpressionHistoryActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mEmptyView = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.md, "field 'mEmptyView'");
    target.mStatusLayout = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.mc, "field 'mStatusLayout'", StatusLayout.class);
    target.root = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.k_, "field 'root'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.kt, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImpressionHistoryActivity target = this.target;
    // Once target is null the binding counts as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mListView = null;
    target.mEmptyView = null;
    target.mStatusLayout = null;
    target.root = null;
    target.mTvTitle = null;
  }
}
