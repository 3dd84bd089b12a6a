/*
 * Binds a RecommendFriendsActivity's back button and list view from a source view, and routes
 * back-button clicks through a listener that holds both this binding and the activity. unbind
 * nulls both fields and detaches that listener. A second unbind throws because the target is
 * already cleared.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class RecommendFriendsActivity_ViewBinding implements Unbinder {
  private RecommendFriendsActivity target;

  private View backView;

  @UiThread
  public RecommendFriendsActivity_ViewBinding(RecommendFriendsActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and the onClick target. It is found once, and its view is
    // kept in backView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new RecommendFriendsClickListener(this, target));
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFriendsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBtnBack = null;
    target.mListView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
