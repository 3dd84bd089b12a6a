/*
 * Butter Knife binding for CommentFeaturesView. The constructor finds the emoji, mention and
 * anonymous layouts, the emoji board, its toggle icon and label, the board container and the
 * anonymous icon in the given view. It assigns them to the view's package-visible fields, and
 * unbind nulls them again and may run only once.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.emoji.view.EmojiBoard;
import com.ss.android.quanquan.R;

public class CommentFeaturesView_ViewBinding implements Unbinder {
   private CommentFeaturesView target;

   @UiThread
   public CommentFeaturesView_ViewBinding(CommentFeaturesView target, View source) {
      this.target = target;
      // Each lookup throws if the id is absent from source or the view is not of the named type,
      // so the layout and these fields must stay in step.
      target.mEmojiLayout = Utils.findRequiredViewAsType(source, R.id.acz, "field 'mEmojiLayout'", LinearLayout.class);
      target.mAtLayout = Utils.findRequiredViewAsType(source, R.id.ad2, "field 'mAtLayout'", LinearLayout.class);
      target.mAnonymousLayout = Utils.findRequiredViewAsType(source, R.id.ad4, "field 'mAnonymousLayout'", LinearLayout.class);
      target.mEmojiBoard = Utils.findRequiredViewAsType(source, R.id.ad7, "field 'mEmojiBoard'", EmojiBoard.class);
      target.mBtnEmojiBoard = Utils.findRequiredViewAsType(source, R.id.ad0, "field 'mBtnEmojiBoard'", ImageView.class);
      target.mTvEmojiBoard = Utils.findRequiredViewAsType(source, R.id.ad1, "field 'mTvEmojiBoard'", TextView.class);
      target.layoutBoardContainer = Utils.findRequiredViewAsType(source, R.id.ad6, "field 'layoutBoardContainer'", FrameLayout.class);
      target.mImgAnonymous = Utils.findRequiredViewAsType(source, R.id.ad5, "field 'mImgAnonymous'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      CommentFeaturesView target = this.target;
      // The first unbind clears target, so a second call throws instead of clearing the fields
      // again.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is cleared before the fields, so the binding counts as used once this branch
         // starts.
         this.target = null;
         target.mEmojiLayout = null;
         target.mAtLayout = null;
         target.mAnonymousLayout = null;
         target.mEmojiBoard = null;
         target.mBtnEmojiBoard = null;
         target.mTvEmojiBoard = null;
         target.layoutBoardContainer = null;
         target.mImgAnonymous = null;
      }
   }
}
