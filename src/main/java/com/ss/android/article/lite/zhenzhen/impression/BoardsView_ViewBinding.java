/*
 * Binds BoardsView's mRoot field to the LinearLayout with the matching id in source, and clears it
 * on unbind. A missing or differently typed view makes the constructor throw
 * IllegalStateException, and a second unbind throws too.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class BoardsView_ViewBinding implements Unbinder {
  private BoardsView target;

  @UiThread
  public BoardsView_ViewBinding(BoardsView target, View source) {
    this.target = target;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mRoot'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardsView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRoot = null;
  }
}
