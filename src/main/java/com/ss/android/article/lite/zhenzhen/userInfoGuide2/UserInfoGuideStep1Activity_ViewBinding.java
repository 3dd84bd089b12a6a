/*
 * Binds the views of UserInfoGuideStep1Activity to its fields and wires their events. For each id
 * it finds the required view in the source hierarchy, casts it, stores it in the target field, and
 * attaches a listener that receives both this binding and the target. Every view that gets a
 * listener is also kept in a private field, and each text watcher in its own field, so that unbind
 * can detach exactly what was attached. Construct once per activity, then call unbind once; a
 * second unbind throws.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class UserInfoGuideStep1Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private UserInfoGuideStep1Activity target;

  private View viewAvatar;

  /**
   * Kept as a field because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher usernameTextWatcher;

  private View viewUsername;

  private View viewMale;

  private View viewFemale;

  private View viewSchool;

  private View viewMaleCheckbox;

  private View viewFemaleCheckbox;

  private View viewDepartment;

  private View viewEnrollYear;

  private TextWatcher educationClassTextWatcher;

  private View viewEducationClass;

  private View viewConfirmHead;

  private View viewBack;

  private View viewConfirm;

  /**
   * Each findRequiredView or findRequiredViewAsType call fails if the id is absent, and castView
   * fails on a type mismatch, so a layout without every id here cannot be bound. The quoted
   * strings name the field and method and only appear in those failure messages.
   */
  @UiThread
  public UserInfoGuideStep1Activity_ViewBinding(UserInfoGuideStep1Activity target, View source) {
    this.target = target;

    View view;
    // One looked-up view serves both as the mAvatar field and as the click source, so it is stored
    // in viewAvatar for unbind.
    view = Utils.findRequiredView(source, R.id.mv, "field 'mAvatar' and method 'onClickAvatar'");
    target.mAvatar = Utils.castView(view, R.id.mv, "field 'mAvatar'", NightModeAsyncImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new AvatarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mz, "field 'mEdtUsername' and method 'onUserNameChanged'");
    target.mEdtUsername = Utils.castView(view, R.id.mz, "field 'mEdtUsername'", EditText.class);
    viewUsername = view;
    // The watcher is created and stored before it is added, so unbind can remove this exact
    // instance.
    usernameTextWatcher = new UsernameTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(usernameTextWatcher);
    view = Utils.findRequiredView(source, R.id.nb, "field 'mTxtMale' and method 'onClickMale'");
    target.mTxtMale = Utils.castView(view, R.id.nb, "field 'mTxtMale'", TextView.class);
    viewMale = view;
    view.setOnClickListener(new Step1MaleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.nd, "field 'mTxtFemale' and method 'onClickFemale'");
    target.mTxtFemale = Utils.castView(view, R.id.nd, "field 'mTxtFemale'", TextView.class);
    viewFemale = view;
    view.setOnClickListener(new Step1FemaleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.n0, "field 'mTxtSchool' and method 'onEditSchool'");
    target.mTxtSchool = Utils.castView(view, R.id.n0, "field 'mTxtSchool'", TextView.class);
    viewSchool = view;
    view.setOnClickListener(new Step1EditSchoolClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.na, "field 'mChbMale' and method 'onMaleCheckboxChanged'");
    target.mChbMale = Utils.castView(view, R.id.na, "field 'mChbMale'", CheckBox.class);
    viewMaleCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new Step1MaleCheckListener(this, target));
    view = Utils.findRequiredView(source, R.id.nc, "field 'mChbFemale' and method 'onFemaleCheckboxChanged'");
    target.mChbFemale = Utils.castView(view, R.id.nc, "field 'mChbFemale'", CheckBox.class);
    viewFemaleCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new Step1FemaleCheckListener(this, target));
    view = Utils.findRequiredView(source, R.id.n4, "field 'mTxtDepartment' and method 'onClickDepartment'");
    target.mTxtDepartment = Utils.castView(view, R.id.n4, "field 'mTxtDepartment'", TextView.class);
    viewDepartment = view;
    view.setOnClickListener(new Step1DepartmentClickListener(this, target));
    // Views with no handler use findRequiredViewAsType and are not kept here; unbind only nulls
    // their target fields.
    target.mTitleDepartment = Utils.findRequiredViewAsType(source, R.id.n3, "field 'mTitleDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.n6, "field 'mTxtEnrollYear' and method 'onClickEnrollYear'");
    target.mTxtEnrollYear = Utils.castView(view, R.id.n6, "field 'mTxtEnrollYear'", TextView.class);
    viewEnrollYear = view;
    view.setOnClickListener(new Step1EnrollYearClickListener(this, target));
    target.mTitleClassNum = Utils.findRequiredViewAsType(source, R.id.n7, "field 'mTitleClassNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.n8, "field 'mEducationClass' and method 'onClassChanged'");
    target.mEducationClass = Utils.castView(view, R.id.n8, "field 'mEducationClass'", EditText.class);
    viewEducationClass = view;
    // This is the second text watcher, on the class field, and it is stored separately from the
    // username watcher.
    educationClassTextWatcher = new ClassTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(educationClassTextWatcher);
    target.mExtraInfoContainer = Utils.findRequiredViewAsType(source, R.id.n1, "field 'mExtraInfoContainer'", RelativeLayout.class);
    target.mTxtClass = Utils.findRequiredViewAsType(source, R.id.n9, "field 'mTxtClass'", TextView.class);
    target.mTxtClassHint = Utils.findRequiredViewAsType(source, R.id.n_, "field 'mTxtClassHint'", TextView.class);
    // Two confirm views are bound, each with its own listener class, and both descriptions name
    // 'onConfirm'.
    view = Utils.findRequiredView(source, R.id.mt, "field 'mBtnConfirmHead' and method 'onConfirm'");
    target.mBtnConfirmHead = Utils.castView(view, R.id.mt, "field 'mBtnConfirmHead'", TextView.class);
    viewConfirmHead = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
    // These two ids come from a different R class than the rest of the layout.
    view = Utils.findRequiredView(source, com.ss.android.im.R.id.btn_confirm, "field 'mBtnConfirm' and method 'onConfirm'");
    target.mBtnConfirm = Utils.castView(view, com.ss.android.im.R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new ConfirmClickListener2(this, target));
    // The back view is only a click source and is never assigned to a target field.
    view = Utils.findRequiredView(source, com.ss.android.im.R.id.btn_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new Step1BackClickListener(this, target));
  }

  /**
   * Must run after the constructor and only once, because it dereferences every stored view
   * without null checks.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoGuideStep1Activity target = this.target;
    // Guards against a second call, since the view fields are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the guard above.
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy.
    target.mAvatar = null;
    target.mEdtUsername = null;
    target.mTxtMale = null;
    target.mTxtFemale = null;
    target.mTxtSchool = null;
    target.mChbMale = null;
    target.mChbFemale = null;
    target.mTxtDepartment = null;
    target.mTitleDepartment = null;
    target.mTxtEnrollYear = null;
    target.mTitleClassNum = null;
    target.mEducationClass = null;
    target.mExtraInfoContainer = null;
    target.mTxtClass = null;
    target.mTxtClassHint = null;
    target.mBtnConfirmHead = null;
    target.mBtnConfirm = null;

    // Each listener is detached before its view reference is dropped, so the views no longer point
    // back at this binding or the target.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    ((TextView) viewUsername).removeTextChangedListener(usernameTextWatcher);
    usernameTextWatcher = null;
    viewUsername = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewSchool.setOnClickListener(null);
    viewSchool = null;
    ((CompoundButton) viewMaleCheckbox).setOnCheckedChangeListener(null);
    viewMaleCheckbox = null;
    ((CompoundButton) viewFemaleCheckbox).setOnCheckedChangeListener(null);
    viewFemaleCheckbox = null;
    viewDepartment.setOnClickListener(null);
    viewDepartment = null;
    viewEnrollYear.setOnClickListener(null);
    viewEnrollYear = null;
    ((TextView) viewEducationClass).removeTextChangedListener(educationClassTextWatcher);
    educationClassTextWatcher = null;
    viewEducationClass = null;
    viewConfirmHead.setOnClickListener(null);
    viewConfirmHead = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    // The back view is released last, and it only needs its click listener cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
