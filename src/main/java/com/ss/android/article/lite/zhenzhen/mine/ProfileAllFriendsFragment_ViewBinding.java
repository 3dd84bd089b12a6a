/*
 * Assigns the view with id listview to ProfileAllFriendsFragment.mListview and clears it in
 * unbind.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class ProfileAllFriendsFragment_ViewBinding implements Unbinder {
  private ProfileAllFriendsFragment target;

  @UiThread
  public ProfileAllFriendsFragment_ViewBinding(ProfileAllFriendsFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the view is missing or is not a ListView.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAllFriendsFragment target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
  }
}
