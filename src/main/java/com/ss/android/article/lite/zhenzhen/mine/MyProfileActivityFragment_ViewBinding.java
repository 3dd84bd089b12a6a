/*
 * Binds the views of MyProfileActivityFragment's layout into its fields and attaches click,
 * editor-action and text-change listeners, then undoes all of it in unbind. The constructor looks
 * up each view in source by id. Views that also get a listener are kept in this object's own
 * fields, so unbind can later detach that listener. Views that only fill a field are assigned on
 * target and not kept here. Each listener is built with this binding and the target. The
 * constructor runs on the UI thread with an inflated layout; unbind may be called once, and a
 * second call throws IllegalStateException.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.mine.widget.ZZEditText;
import com.ss.android.article.lite.zhenzhen.userInfoGuide.EasyPickerView;
import com.ss.android.quanquan.R;

public class MyProfileActivityFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private MyProfileActivityFragment target;

  /**
   * This field and the other View fields exist only so unbind can remove the listener attached in
   * the constructor; the fragment's own references are cleared separately.
   */
  private View avatarView;

  private View userNameView;

  private View editNameView;

  private View editAgeView;

  private View editGenderView;

  private View signatureView;

  /**
   * The exact watcher instance added to signatureView must be passed to removeTextChangedListener,
   * so it is kept; a fresh instance would not match and the original would stay attached.
   */
  private TextWatcher signatureWatcher;

  private View editSignatureView;

  private View confirmBirthEpvView;

  private View confirmEpvView;

  private View editRelationStatusView;

  private View editHometownView;

  private View confirmHometownEpvView;

  private View exitEpvView;

  private View exitBirthdayEpvView;

  private View exitHometownEpvView;

  @UiThread
  public MyProfileActivityFragment_ViewBinding(final MyProfileActivityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException quoting the description string when the
    // id is absent or the view has another type, so a layout change fails here instead of as a
    // later NullPointerException.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.l3, "field 'mBackBtn'", ImageView.class);
    // A view that needs both a field and a listener is looked up once as a plain View, cast for
    // the fragment field, and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.mv, "field 'mAvatar' and method 'onClickAvatar'");
    target.mAvatar = Utils.castView(view, R.id.mv, "field 'mAvatar'", NightModeAsyncImageView.class);
    avatarView = view;
    view.setOnClickListener(new AvatarClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.a5u, "field 'mUserName' and method 'onInputUserName'");
    target.mUserName = Utils.castView(view, R.id.a5u, "field 'mUserName'", EditText.class);
    // The editor-action listener is attached through a TextView cast, which holds because the same
    // view was just cast to EditText.
    userNameView = view;
    ((TextView) view).setOnEditorActionListener(new UserNameEditorAction(this, target));
    view = Utils.findRequiredView(source, R.id.a5v, "field 'mEditName' and method 'editUserName'");
    target.mEditName = Utils.castView(view, R.id.a5v, "field 'mEditName'", TextView.class);
    editNameView = view;
    view.setOnClickListener(new EditUserNameAction(this, target));
    target.mAge = Utils.findRequiredViewAsType(source, R.id.a63, "field 'mAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a64, "field 'mEditAge' and method 'editAge'");
    target.mEditAge = Utils.castView(view, R.id.a64, "field 'mEditAge'", TextView.class);
    editAgeView = view;
    view.setOnClickListener(new EditAgeAction(this, target));
    target.mGender = Utils.findRequiredViewAsType(source, R.id.a60, "field 'mGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a61, "field 'mEditGender' and method 'editGender'");
    target.mEditGender = Utils.castView(view, R.id.a61, "field 'mEditGender'", TextView.class);
    editGenderView = view;
    view.setOnClickListener(new EditGenderAction(this, target));
    target.mAgeIcon = Utils.findRequiredViewAsType(source, R.id.a62, "field 'mAgeIcon'", ImageView.class);
    // The pickers and their containers get no listener, so they are only assigned on target and
    // need no binding field.
    target.epvH = Utils.findRequiredViewAsType(source, R.id.a55, "field 'epvH'", EasyPickerView.class);
    target.wheelPickerContainer = Utils.findRequiredView(source, R.id.a52, "field 'wheelPickerContainer'");
    target.birthdayWheelPickerContainer = Utils.findRequiredView(source, R.id.a6c, "field 'birthdayWheelPickerContainer'");
    target.birthdayEpv1 = Utils.findRequiredViewAsType(source, R.id.a6i, "field 'birthdayEpv1'", EasyPickerView.class);
    target.birthdayEpv2 = Utils.findRequiredViewAsType(source, R.id.a6j, "field 'birthdayEpv2'", EasyPickerView.class);
    target.birthdayEpv3 = Utils.findRequiredViewAsType(source, R.id.a6k, "field 'birthdayEpv3'", EasyPickerView.class);
    target.hometownWheelPickerContainer = Utils.findRequiredView(source, R.id.a6l, "field 'hometownWheelPickerContainer'");
    target.hometownEpv1 = Utils.findRequiredViewAsType(source, R.id.a6r, "field 'hometownEpv1'", EasyPickerView.class);
    target.hometownEpv2 = Utils.findRequiredViewAsType(source, R.id.a6s, "field 'hometownEpv2'", EasyPickerView.class);
    // The signature view carries two handlers, an editor action and a text watcher, as its
    // description string lists.
    view = Utils.findRequiredView(source, R.id.a5x, "field 'mSignature', method 'onInputSignature', and method 'onSignatureChanged'");
    target.mSignature = Utils.castView(view, R.id.a5x, "field 'mSignature'", ZZEditText.class);
    signatureView = view;
    ((TextView) view).setOnEditorActionListener(new SignatureEditorAction(this, target));
    // The watcher is stored before it is added so unbind can remove this same instance.
    signatureWatcher = new SignatureTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(signatureWatcher);
    target.mHometown = Utils.findRequiredViewAsType(source, R.id.a67, "field 'mHometown'", TextView.class);
    target.mRelationStatus = Utils.findRequiredViewAsType(source, R.id.a6_, "field 'mRelationStatus'", TextView.class);
    target.mSchoolListContainer = Utils.findRequiredViewAsType(source, R.id.a65, "field 'mSchoolListContainer'", LinearLayout.class);
    // From here on, the views serve only as click targets: no fragment field is set, only the
    // binding field used later to detach the listener.
    view = Utils.findRequiredView(source, R.id.a5y, "method 'editSignature'");
    editSignatureView = view;
    view.setOnClickListener(new EditSignatureAction(this, target));
    view = Utils.findRequiredView(source, R.id.a6h, "method 'confirmBirthEpv'");
    confirmBirthEpvView = view;
    view.setOnClickListener(new ConfirmBirthAction(this, target));
    view = Utils.findRequiredView(source, R.id.a56, "method 'confirmEpv'");
    confirmEpvView = view;
    view.setOnClickListener(new ConfirmEpvAction(this, target));
    view = Utils.findRequiredView(source, R.id.a6a, "method 'editRelationStatus'");
    editRelationStatusView = view;
    view.setOnClickListener(new RelationStatusAction(this, target));
    view = Utils.findRequiredView(source, R.id.a68, "method 'editHometown'");
    editHometownView = view;
    view.setOnClickListener(new HometownAction(this, target));
    view = Utils.findRequiredView(source, R.id.a6q, "method 'confirmHometownEpv'");
    confirmHometownEpvView = view;
    view.setOnClickListener(new ConfirmHometownAction(this, target));
    view = Utils.findRequiredView(source, R.id.a53, "method 'exitEpv'");
    exitEpvView = view;
    view.setOnClickListener(new ExitEpvAction(this, target));
    view = Utils.findRequiredView(source, R.id.a6d, "method 'exitBirthdayEpv'");
    exitBirthdayEpvView = view;
    view.setOnClickListener(new ExitBirthdayAction(this, target));
    view = Utils.findRequiredView(source, R.id.a6m, "method 'exitHometownEpv'");
    exitHometownEpvView = view;
    view.setOnClickListener(new ExitHometownAction(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileActivityFragment target = this.target;
    // A null target means unbind already ran; the check comes before any clearing, so a second
    // call changes nothing before throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the guard above trip on every later call.
    this.target = null;

    // Fragment fields are nulled so the fragment no longer refers to views of a layout being torn
    // down.
    target.mBackBtn = null;
    target.mAvatar = null;
    target.mUserName = null;
    target.mEditName = null;
    target.mAge = null;
    target.mEditAge = null;
    target.mGender = null;
    target.mEditGender = null;
    target.mAgeIcon = null;
    target.epvH = null;
    target.wheelPickerContainer = null;
    target.birthdayWheelPickerContainer = null;
    target.birthdayEpv1 = null;
    target.birthdayEpv2 = null;
    target.birthdayEpv3 = null;
    target.hometownWheelPickerContainer = null;
    target.hometownEpv1 = null;
    target.hometownEpv2 = null;
    target.mSignature = null;
    target.mHometown = null;
    target.mRelationStatus = null;
    target.mSchoolListContainer = null;

    // Each listener, built with this binding and the target, is detached before the stored view
    // reference is dropped.
    avatarView.setOnClickListener(null);
    avatarView = null;
    ((TextView) userNameView).setOnEditorActionListener(null);
    userNameView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    editAgeView.setOnClickListener(null);
    editAgeView = null;
    editGenderView.setOnClickListener(null);
    editGenderView = null;
    ((TextView) signatureView).setOnEditorActionListener(null);
    ((TextView) signatureView).removeTextChangedListener(signatureWatcher);
    // The watcher was removed while signatureWatcher still referred to it; nulling it first would
    // pass null to removeTextChangedListener and leave the real watcher attached.
    signatureWatcher = null;
    signatureView = null;
    editSignatureView.setOnClickListener(null);
    editSignatureView = null;
    confirmBirthEpvView.setOnClickListener(null);
    confirmBirthEpvView = null;
    confirmEpvView.setOnClickListener(null);
    confirmEpvView = null;
    editRelationStatusView.setOnClickListener(null);
    editRelationStatusView = null;
    editHometownView.setOnClickListener(null);
    editHometownView = null;
    confirmHometownEpvView.setOnClickListener(null);
    confirmHometownEpvView = null;
    exitEpvView.setOnClickListener(null);
    exitEpvView = null;
    exitBirthdayEpvView.setOnClickListener(null);
    exitBirthdayEpvView = null;
    exitHometownEpvView.setOnClickListener(null);
    exitHometownEpvView = null;
  }
}
