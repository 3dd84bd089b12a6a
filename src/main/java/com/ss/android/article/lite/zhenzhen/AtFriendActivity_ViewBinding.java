/*
 * Butter Knife binding for AtFriendActivity. The constructor finds the search box, friend list,
 * letter side bar and cancel label in the given view and assigns them to the activity's fields;
 * unbind nulls them and may run only once.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.friends.WaveSideBar;
import com.ss.android.quanquan.R;

public class AtFriendActivity_ViewBinding implements Unbinder {
   private AtFriendActivity target;

   @UiThread
   public AtFriendActivity_ViewBinding(AtFriendActivity target, View source) {
      this.target = target;
      // Each lookup throws if the id is absent from source or the view has another type.
      target.mEditAtSearch = Utils.findRequiredViewAsType(source, R.id.kb, "field 'mEditAtSearch'", EditText.class);
      target.mRvMyFriend = Utils.findRequiredViewAsType(source, R.id.kc, "field 'mRvMyFriend'", RecyclerView.class);
      target.mBarMyFriend = Utils.findRequiredViewAsType(source, R.id.kd, "field 'mBarMyFriend'", WaveSideBar.class);
      target.mTvAtCancel = Utils.findRequiredViewAsType(source, R.id.ka, "field 'mTvAtCancel'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      AtFriendActivity target = this.target;
      // The first unbind clears target, so a second call throws instead of clearing the fields
      // again.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mEditAtSearch = null;
         target.mRvMyFriend = null;
         target.mBarMyFriend = null;
         target.mTvAtCancel = null;
      }
   }
}
