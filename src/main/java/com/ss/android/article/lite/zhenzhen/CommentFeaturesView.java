/*
 * A toolbar under a comment input, with emoji, mention and anonymous toggles, plus an emoji board
 * that takes the place of the soft keyboard. Before switching between board and keyboard, the top
 * content view is pinned to its current pixel height with weight zero. It goes back to weight one
 * when the board collapses. Callers set the top content view and the focused EmojiInputView before
 * toggling. The board height comes from a stored keyboard height.
 */
package com.ss.android.article.lite.zhenzhen;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;
import com.ss.android.emoji.binding.EmojiBinder;
import com.ss.android.emoji.view.EmojiBoard;
import com.ss.android.emoji.view.EmojiInputView;
import com.ss.android.medialib.common.LogUtil;
import com.ss.android.quanquan.R;

public class CommentFeaturesView extends LinearLayout {
   private static final String TAG = CommentFeaturesView.class.getSimpleName();
   @BindView(R.id.ad6)
   FrameLayout layoutBoardContainer;
   @BindView(R.id.ad4)
   LinearLayout mAnonymousLayout;
   @BindView(R.id.ad2)
   LinearLayout mAtLayout;
   @BindView(R.id.ad0)
   ImageView mBtnEmojiBoard;
   @BindView(R.id.ad7)
   EmojiBoard mEmojiBoard;
   @BindView(R.id.acz)
   LinearLayout mEmojiLayout;
   @BindView(R.id.ad5)
   ImageView mImgAnonymous;
   @BindView(R.id.ad1)
   TextView mTvEmojiBoard;
   CommentFeaturesView.OnAnonymousListener anonymousListener;
   OnAtClickListener atClickListener;
   /**
    * Cast to Activity when the keyboard is hidden, so this view needs an activity context.
    */
   Context context;
   private View topContentView;
   private EmojiInputView focusView;
   private boolean anonymous;

   public CommentFeaturesView(Context context) {
      this(context, null);
   }

   public CommentFeaturesView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public CommentFeaturesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.anonymous = false;
      this.init(context, attrs, defStyleAttr);
   }

   private void init(Context context, AttributeSet attrs, int defStyleAttr) {
      this.context = context;
      this.bindViews();
   }

   private void bindViews() {
      // Inflates the layout with this view as parent, then binds the fields before the listeners
      // below use them.
      ButterKnife.bind(View.inflate(this.context, R.layout.jc, this));
      // A clickable container consumes taps, so they do not pass through the board area.
      this.layoutBoardContainer.setClickable(true);
      this.mEmojiLayout.setOnClickListener(new EmojiToggleClickListener(this));
      this.mAtLayout.setOnClickListener(new ImportAtClickListener(this));
      this.mAnonymousLayout.setOnClickListener(new AnonymousToggleClickListener(this));
   }

   public void showEmojiBoard() {
      this.lockTopContentHeight();
      this.mBtnEmojiBoard.setSelected(true);
      this.mTvEmojiBoard.setText(R.string.j3);
      // Use the stored keyboard height, or 275dp while only the default is stored.
      int boardHeight;
      if (PrefsHelper.getInstance().getPrefs("has_upload_contacts").getInt("zz_keyboard_height", 275) == 275) {
         boardHeight = (int) DimensionUtils.dip2Px(this.context, 275.0F);
      } else {
         // A stored value is used as pixels, while the default 275 is converted from dp. For
         // example, a stored 800 gives 800 px.
         boardHeight = PrefsHelper.getInstance().getPrefs("has_upload_contacts").getInt("zz_keyboard_height", 275);
      }

      this.mEmojiBoard.setHeight(boardHeight);
      this.mEmojiBoard.setVisibility(View.VISIBLE);
      // The keyboard is hidden after the board becomes visible; a delayed task runs 200 ms later.
      KeyboardUtils.hideKeyboard((Activity) this.context);
      this.postDelayed(new DelayedFeaturesRunnable(this), 200L);
   }

   public void hideEmojiBoard() {
      this.lockTopContentHeight();
      this.mBtnEmojiBoard.setSelected(false);
      this.mTvEmojiBoard.setText(R.string.j2);
      // collapseEmojiBoard locks and then unlocks the top view, so the top view is back at weight
      // one before the keyboard opens.
      this.collapseEmojiBoard();
      // Needs setFocusView to have been called first.
      KeyboardUtils.showKeyboard(this.focusView);
      // Schedules SaveKeyboardHeightRunnable to run 300 ms after the keyboard is asked to open.
      this.postDelayed(new SaveKeyboardHeightRunnable(this), 300L);
   }

   public void collapseEmojiBoard() {
      this.lockTopContentHeight();
      this.mEmojiBoard.setVisibility(View.GONE);
      this.mBtnEmojiBoard.setSelected(false);
      this.mTvEmojiBoard.setText(R.string.j2);
      this.unlockTopContentHeight();
   }

   /**
    * Example: a top view 900 px tall gets height 900 and weight 0, so it keeps that size while the
    * panel below changes. Logs and does nothing while no top view is set.
    */
   public void lockTopContentHeight() {
      if (this.topContentView == null) {
         LogUtil.e(TAG, "ContentView can't be null in " + TAG);
      } else {
         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.topContentView.getLayoutParams();
         layoutParams.height = this.topContentView.getHeight();
         layoutParams.weight = 0.0F;
      }
   }

   /**
    * Restores weight 1; the pinned height stays in the layout params.
    */
   public void unlockTopContentHeight() {
      if (this.topContentView == null) {
         LogUtil.e(TAG, "ContentView can't be null in " + TAG);
      } else {
         ((LinearLayout.LayoutParams) this.topContentView.getLayoutParams()).weight = 1.0F;
      }
   }

   /**
    * Showing the anonymous option also resets its icon to unselected; hiding it leaves the icon
    * state as it is.
    */
   public void setAnonymousVisible(boolean visible) {
      int visibility;
      if (visible) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      this.mAnonymousLayout.setVisibility(visibility);
      if (visible) {
         this.mImgAnonymous.setSelected(false);
      }
   }

   /**
    * Links the emoji board to this input through EmojiBinder; the same view is where
    * hideEmojiBoard reopens the keyboard.
    */
   public void setFocusView(EmojiInputView focusView) {
      this.focusView = focusView;
      EmojiBinder.create(this.context, TAG).setEditText(this.focusView).setBoard(this.mEmojiBoard);
   }

   public void setOnAnonymousListener(CommentFeaturesView.OnAnonymousListener listener) {
      this.anonymousListener = listener;
   }

   public void setOnAtClickListener(OnAtClickListener listener) {
      this.atClickListener = listener;
   }

   public void setTopContentView(View view) {
      this.topContentView = view;
   }

   public interface OnAnonymousListener {
      void onAnonymousChanged(boolean anonymous);
   }

   public interface OnAtClickListener {
      void onAtClick();
   }
}
