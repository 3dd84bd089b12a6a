/*
 * Wires a TaskCardLayout to its inflated view tree: the constructor looks up each required view by
 * id, stores it in the layout's field, and attaches click listeners and a text watcher that
 * forward events to the layout's handler methods. The views that carry listeners are also kept
 * here so unbind can detach them. unbind must come after construction and only once; it nulls
 * every view field on the layout, removes each listener and drops the layout reference, so a
 * second call throws.
 */
package com.ss.android.zhenzhen.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.article.base.feature.feed.activity.ChatTitleView;
import com.ss.android.im.R;
import com.ss.android.image.AsyncImageView;

public class TaskCardLayout_ViewBinding implements Unbinder {
  /**
   * Layout being bound; set by the constructor and nulled by unbind, which uses its null state as
   * the already-unbound marker.
   */
  private TaskCardLayout target;

  /**
   * Each view field below that has a listener is kept so unbind can clear that listener after the
   * layout's own fields are nulled.
   */
  private View viewErrorBtn;

  private View viewOppositeImgTaken;

  private View viewBtnChoosePic;

  private View viewBtnTakeShot;

  private View viewImgTaken;

  private View viewBtnSubmit;

  private View viewChbAddToProfile;

  private View viewOppositeAvatarView;

  private View viewMyAvatarView;

  private View viewTaskTextInput;

  /**
   * Held so the exact watcher instance can be handed to removeTextChangedListener during unbind.
   */
  private TextWatcher viewTaskTextInputTextWatcher;

  private View viewBtnSubmitText;

  private View viewChbAddToProfileText;

  private View viewTaskImageClear;

  /**
   * Must run on the main thread. A lookup throws an IllegalStateException naming the field and
   * method from its description string when the id is missing from source, and castView throws
   * likewise when the view is not of the expected class, so the layout XML and these ids must stay
   * in step.
   */
  @UiThread
  public TaskCardLayout_ViewBinding(TaskCardLayout target, View source) {
    this.target = target;

    // Views with no handler are fetched and cast in one step.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleText'", TextView.class);
    // One local is reused for each view that also needs a listener: it is looked up, cast into the
    // layout field, remembered in this binding, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.error_btn, "field 'mErrorBtn' and method 'onClickErrorBtn'");
    target.mErrorBtn = Utils.castView(view, R.id.error_btn, "field 'mErrorBtn'", TextView.class);
    viewErrorBtn = view;
    // Each click listener receives both this binding and the layout, and calls the matching
    // onClick method on the layout.
    view.setOnClickListener(new ErrorButtonClickListener(this, target));
    target.mOppositeText = Utils.findRequiredViewAsType(source, R.id.opposite_text, "field 'mOppositeText'", TextView.class);
    target.mMyText = Utils.findRequiredViewAsType(source, R.id.my_text, "field 'mMyText'", TextView.class);
    target.mOppositeWaiting = Utils.findRequiredViewAsType(source, R.id.opposite_waiting, "field 'mOppositeWaiting'", TextView.class);
    target.mLoadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mLoadingIcon'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.opposite_img_taken, "field 'mOppositeImgTaken' and method 'onClickOppositeImage'");
    target.mOppositeImgTaken = Utils.castView(view, R.id.opposite_img_taken, "field 'mOppositeImgTaken'", AsyncImageView.class);
    viewOppositeImgTaken = view;
    view.setOnClickListener(new OppositeImageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_choose_pic, "field 'mBtnChoosePic' and method 'onClickChooseImage'");
    target.mBtnChoosePic = Utils.castView(view, R.id.btn_choose_pic, "field 'mBtnChoosePic'", ImageView.class);
    viewBtnChoosePic = view;
    view.setOnClickListener(new ChooseImageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_take_shot, "field 'mBtnTakeShot' and method 'onClickTakeShot'");
    target.mBtnTakeShot = Utils.castView(view, R.id.btn_take_shot, "field 'mBtnTakeShot'", ImageView.class);
    viewBtnTakeShot = view;
    view.setOnClickListener(new TakeShotClickListener(this, target));
    // The task_input id fills mTaskImagePickContainer, a LinearLayout; ids and field names do not
    // always match, so check the id when changing the XML.
    target.mTaskImagePickContainer = Utils.findRequiredViewAsType(source, R.id.task_input, "field 'mTaskImagePickContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_taken, "field 'mImgTaken' and method 'onClickMyImage'");
    target.mImgTaken = Utils.castView(view, R.id.img_taken, "field 'mImgTaken'", AsyncImageView.class);
    viewImgTaken = view;
    view.setOnClickListener(new MyImageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmitImage'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new SubmitImageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.chb_add_to_profile, "field 'mChbAddToProfile' and method 'onClickAdd2ProfileImage'");
    target.mChbAddToProfile = Utils.castView(view, R.id.chb_add_to_profile, "field 'mChbAddToProfile'", LinearLayout.class);
    viewChbAddToProfile = view;
    view.setOnClickListener(new Add2ProfileImageClickListener(this, target));
    target.mTaskImageConfirmContainer = Utils.findRequiredViewAsType(source, R.id.task_confirm, "field 'mTaskImageConfirmContainer'", RelativeLayout.class);
    target.mTaskDetailContainer = Utils.findRequiredViewAsType(source, R.id.task_detail_container, "field 'mTaskDetailContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.opposite_avatar_view, "field 'mOppositeAvatarView' and method 'onClickFriendAvatar'");
    target.mOppositeAvatarView = Utils.castView(view, R.id.opposite_avatar_view, "field 'mOppositeAvatarView'", ChatAvatarView.class);
    viewOppositeAvatarView = view;
    view.setOnClickListener(new FriendAvatarClickListener(this, target));
    target.mOppositeUsername = Utils.findRequiredViewAsType(source, R.id.opposite_username, "field 'mOppositeUsername'", ChatTitleView.class);
    view = Utils.findRequiredView(source, R.id.my_avatar_view, "field 'mMyAvatarView' and method 'onClickMyAvatar'");
    target.mMyAvatarView = Utils.castView(view, R.id.my_avatar_view, "field 'mMyAvatarView'", ChatAvatarView.class);
    viewMyAvatarView = view;
    view.setOnClickListener(new MyAvatarClickListener(this, target));
    target.mMyUsername = Utils.findRequiredViewAsType(source, R.id.my_username, "field 'mMyUsername'", ChatTitleView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
    target.mDongtaiContainer = Utils.findRequiredViewAsType(source, R.id.dongtai_container, "field 'mDongtaiContainer'", FrameLayout.class);
    // The text input gets a TextDraftWatcher instead of a click listener; the cast to TextView
    // holds because castView has already checked that the view is an EditText.
    view = Utils.findRequiredView(source, R.id.task_text_input, "field 'mTaskTextInput' and method 'onTextDraftChanged'");
    target.mTaskTextInput = Utils.castView(view, R.id.task_text_input, "field 'mTaskTextInput'", EditText.class);
    viewTaskTextInput = view;
    viewTaskTextInputTextWatcher = new TextDraftWatcher(this, target);
    ((TextView) view).addTextChangedListener(viewTaskTextInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_submit_text, "field 'mBtnSubmitText' and method 'onClickSubmitText'");
    target.mBtnSubmitText = Utils.castView(view, R.id.btn_submit_text, "field 'mBtnSubmitText'", TextView.class);
    viewBtnSubmitText = view;
    view.setOnClickListener(new SubmitTextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.chb_add_to_profile_text, "field 'mChbAddToProfileText' and method 'onClickAdd2ProfileText'");
    target.mChbAddToProfileText = Utils.castView(view, R.id.chb_add_to_profile_text, "field 'mChbAddToProfileText'", LinearLayout.class);
    viewChbAddToProfileText = view;
    view.setOnClickListener(new Add2ProfileTextClickListener(this, target));
    target.mTaskTextInputContainer = Utils.findRequiredViewAsType(source, R.id.task_text_input_container, "field 'mTaskTextInputContainer'", RelativeLayout.class);
    target.mAdd2ProfileImageImageView = Utils.findRequiredViewAsType(source, R.id.img_add_to_profile_img, "field 'mAdd2ProfileImageImageView'", ImageView.class);
    target.mAdd2ProfileTextImageView = Utils.findRequiredViewAsType(source, R.id.img_add_to_profile_text, "field 'mAdd2ProfileTextImageView'", ImageView.class);
    // This view is looked up only for its listener; the layout has no field for it, so nothing is
    // cast and unbind nulls no layout field for it.
    view = Utils.findRequiredView(source, R.id.task_image_clear, "method 'onClickClearImage'");
    viewTaskImageClear = view;
    view.setOnClickListener(new ClearImageClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCardLayout target = this.target;
    // A second call finds target null and throws here, before touching any view field that would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, another call reports the bindings as already
    // cleared.
    this.target = null;

    // Nulling every view field drops the layout's references into the view tree; the layout must
    // not read these fields after unbind.
    target.mTitleText = null;
    target.mErrorBtn = null;
    target.mOppositeText = null;
    target.mMyText = null;
    target.mOppositeWaiting = null;
    target.mLoadingIcon = null;
    target.mOppositeImgTaken = null;
    target.mBtnChoosePic = null;
    target.mBtnTakeShot = null;
    target.mTaskImagePickContainer = null;
    target.mImgTaken = null;
    target.mBtnSubmit = null;
    target.mChbAddToProfile = null;
    target.mTaskImageConfirmContainer = null;
    target.mTaskDetailContainer = null;
    target.mOppositeAvatarView = null;
    target.mOppositeUsername = null;
    target.mMyAvatarView = null;
    target.mMyUsername = null;
    target.mContentContainer = null;
    target.mDongtaiContainer = null;
    target.mTaskTextInput = null;
    target.mBtnSubmitText = null;
    target.mChbAddToProfileText = null;
    target.mTaskTextInputContainer = null;
    target.mAdd2ProfileImageImageView = null;
    target.mAdd2ProfileTextImageView = null;

    // Each listener is removed before its stored view reference is nulled, because the view itself
    // is needed to remove it.
    viewErrorBtn.setOnClickListener(null);
    viewErrorBtn = null;
    viewOppositeImgTaken.setOnClickListener(null);
    viewOppositeImgTaken = null;
    viewBtnChoosePic.setOnClickListener(null);
    viewBtnChoosePic = null;
    viewBtnTakeShot.setOnClickListener(null);
    viewBtnTakeShot = null;
    viewImgTaken.setOnClickListener(null);
    viewImgTaken = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewChbAddToProfile.setOnClickListener(null);
    viewChbAddToProfile = null;
    viewOppositeAvatarView.setOnClickListener(null);
    viewOppositeAvatarView = null;
    viewMyAvatarView.setOnClickListener(null);
    viewMyAvatarView = null;
    ((TextView) viewTaskTextInput).removeTextChangedListener(viewTaskTextInputTextWatcher);
    viewTaskTextInputTextWatcher = null;
    viewTaskTextInput = null;
    viewBtnSubmitText.setOnClickListener(null);
    viewBtnSubmitText = null;
    viewChbAddToProfileText.setOnClickListener(null);
    viewChbAddToProfileText = null;
    // Last view; after this the binding holds no view, layout or listener reference.
    viewTaskImageClear.setOnClickListener(null);
    viewTaskImageClear = null;
  }
}
