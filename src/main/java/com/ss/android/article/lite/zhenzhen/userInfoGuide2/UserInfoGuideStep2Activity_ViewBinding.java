/*
 * Wires the views of UserInfoGuideStep2Activity's layout into the activity's fields and attaches
 * their listeners, then undoes all of it on unbind. The constructor looks up each id in the given
 * source view and casts it to the field's type. For interactive views it also attaches a listener
 * object built with this binding and the activity, and keeps that view in a private field so
 * unbind can later detach it. unbind must be called once, after the constructor; it clears the
 * activity's view fields and removes every listener the constructor added.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.userInfoGuide.EasyPickerView;
import com.ss.android.im.R;

public class UserInfoGuideStep2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a second unbind can be detected and
   * rejected.
   */
  private UserInfoGuideStep2Activity target;

  /**
   * Each of these view fields holds a view that received a listener, kept only so unbind can
   * detach it. Views bound without a listener are not stored here.
   */
  private View viewBtnBack;

  private View viewBtnConfirm;

  private View viewEducationSchool;

  /**
   * The watcher instance must be kept, because removeTextChangedListener removes a watcher by
   * reference and a new instance would match nothing.
   */
  private TextWatcher educationSchoolTextWatcher;

  private View viewEducationEnrollYear;

  private View viewEducationDepartment;

  private View viewEnrollYearEmptyArea;

  private View viewEnrollYearConfirm;

  private View viewCancelEpv;

  private View viewDepartmentConfirm;

  private View viewDepartmentCancel;

  /**
   * Expects source to contain every id below. findRequiredView throws IllegalStateException naming
   * the field when an id is missing, and castView throws when a view has the wrong class. So a
   * layout change that drops or retypes one of these views fails here, at bind time.
   */
  @UiThread
  public UserInfoGuideStep2Activity_ViewBinding(UserInfoGuideStep2Activity target, View source) {
    this.target = target;

    View view;
    // The text argument only feeds the error message, naming the field and method the id serves.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClickBack'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new Step2BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClickConfirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new Step2ConfirmClickListener(this, target));
    // This id, and most later ones, come from a second R class written by its full name; btn_back,
    // btn_confirm and empty_view use the imported one.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.ng, "field 'mEducationSchool', method 'onInputSearchKeyword', method 'onFocusChanged', and method 'onKeywordInput'");
    target.mEducationSchool = Utils.castView(view, com.ss.android.quanquan.R.id.ng, "field 'mEducationSchool'", EditText.class);
    // The school field gets three listeners: an editor-action listener, a focus listener and a
    // text watcher, each built with this binding and the activity.
    viewEducationSchool = view;
    ((TextView) view).setOnEditorActionListener(new Step2SearchEditorActionListener(this, target));
    view.setOnFocusChangeListener(new Step2FocusChangeListener(this, target));
    // Stored before it is added, so unbind can later remove this same instance.
    educationSchoolTextWatcher = new Step2SchoolTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(educationSchoolTextWatcher);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.nl, "field 'mEducationEnrollYear' and method 'onClickEnrollYear'");
    target.mEducationEnrollYear = Utils.castView(view, com.ss.android.quanquan.R.id.nl, "field 'mEducationEnrollYear'", TextView.class);
    viewEducationEnrollYear = view;
    view.setOnClickListener(new Step2EnrollYearClickListener(this, target));
    // Views with no handler are found and cast in one step with findRequiredViewAsType, and
    // nothing extra is kept for them.
    target.mEducationClass = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.n8, "field 'mEducationClass'", EditText.class);
    target.mEditClass = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nm, "field 'mEditClass'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.no, "field 'mEducationDepartment' and method 'onClickDepartment'");
    target.mEducationDepartment = Utils.castView(view, com.ss.android.quanquan.R.id.no, "field 'mEducationDepartment'", TextView.class);
    viewEducationDepartment = view;
    view.setOnClickListener(new Step2DepartmentClickListener(this, target));
    target.mEditDepartment = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nn, "field 'mEditDepartment'", FrameLayout.class);
    // Assigned without a cast, like mNearbyHintView below, so these fields accept any View.
    target.mSearchHintListContainer = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.np, "field 'mSearchHintListContainer'");
    target.mSearchHintEmptyContainer = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nu, "field 'mSearchHintEmptyContainer'", RelativeLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSearchHintListView = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nr, "field 'mSearchHintListView'", ListView.class);
    target.mNearbyHintView = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.nq, "field 'mNearbyHintView'");
    target.mSchoolInputContainer = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nh, "field 'mSchoolInputContainer'", RelativeLayout.class);
    target.mSchoolInputEdt = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.ni, "field 'mSchoolInputEdt'", EditText.class);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.ny, "field 'mEnrollYearWheelPickerEmptyArea' and method 'exitEpv'");
    target.mEnrollYearWheelPickerEmptyArea = view;
    viewEnrollYearEmptyArea = view;
    view.setOnClickListener(new Step2ExitEpvClickListener(this, target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.o2, "field 'mEnrollYearBtnConfirmEpv' and method 'confirmEpv'");
    target.mEnrollYearBtnConfirmEpv = Utils.castView(view, com.ss.android.quanquan.R.id.o2, "field 'mEnrollYearBtnConfirmEpv'", TextView.class);
    viewEnrollYearConfirm = view;
    view.setOnClickListener(new Step2ConfirmEpvClickListener(this, target));
    target.mEnrollYearEpv1 = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.o4, "field 'mEnrollYearEpv1'", EasyPickerView.class);
    target.mEnrollYearWheelPickerContainer = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nx, "field 'mEnrollYearWheelPickerContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.o8, "field 'mDepartmentBtnConfirmEpv' and method 'confirmDepartment'");
    target.mDepartmentBtnConfirmEpv = Utils.castView(view, com.ss.android.quanquan.R.id.o8, "field 'mDepartmentBtnConfirmEpv'", TextView.class);
    viewDepartmentConfirm = view;
    view.setOnClickListener(new Step2ConfirmDepartmentClickListener(this, target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.o9, "field 'mDepartmentBtnCancelEpv' and method 'cancelDepartment'");
    target.mDepartmentBtnCancelEpv = Utils.castView(view, com.ss.android.quanquan.R.id.o9, "field 'mDepartmentBtnCancelEpv'", TextView.class);
    viewDepartmentCancel = view;
    view.setOnClickListener(new Step2CancelDepartmentClickListener(this, target));
    target.mDepartmentList = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.oa, "field 'mDepartmentList'", ListView.class);
    target.mDepartmentContainer = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.o5, "field 'mDepartmentContainer'", RelativeLayout.class);
    // This id has no field in the activity; it is looked up only to attach its click handler, yet
    // it is still required to exist.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.o3, "method 'cancelEpv'");
    viewCancelEpv = view;
    view.setOnClickListener(new Step2CancelEpvClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoGuideStep2Activity target = this.target;
    // A second call finds target already null and throws, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is nulled, so the activity no longer refers to
    // the views after unbinding.
    target.mBtnBack = null;
    target.mBtnConfirm = null;
    target.mEducationSchool = null;
    target.mEducationEnrollYear = null;
    target.mEducationClass = null;
    target.mEditClass = null;
    target.mEducationDepartment = null;
    target.mEditDepartment = null;
    target.mSearchHintListContainer = null;
    target.mSearchHintEmptyContainer = null;
    target.mEmptyView = null;
    target.mSearchHintListView = null;
    target.mNearbyHintView = null;
    target.mSchoolInputContainer = null;
    target.mSchoolInputEdt = null;
    target.mEnrollYearWheelPickerEmptyArea = null;
    target.mEnrollYearBtnConfirmEpv = null;
    target.mEnrollYearEpv1 = null;
    target.mEnrollYearWheelPickerContainer = null;
    target.mDepartmentBtnConfirmEpv = null;
    target.mDepartmentBtnCancelEpv = null;
    target.mDepartmentList = null;
    target.mDepartmentContainer = null;

    // Every listener holds this binding and the activity, so removing each listener from its view
    // also drops the view's path back to both.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    ((TextView) viewEducationSchool).setOnEditorActionListener(null);
    viewEducationSchool.setOnFocusChangeListener(null);
    ((TextView) viewEducationSchool).removeTextChangedListener(educationSchoolTextWatcher);
    educationSchoolTextWatcher = null;
    viewEducationSchool = null;
    viewEducationEnrollYear.setOnClickListener(null);
    viewEducationEnrollYear = null;
    viewEducationDepartment.setOnClickListener(null);
    viewEducationDepartment = null;
    viewEnrollYearEmptyArea.setOnClickListener(null);
    viewEnrollYearEmptyArea = null;
    viewEnrollYearConfirm.setOnClickListener(null);
    viewEnrollYearConfirm = null;
    viewDepartmentConfirm.setOnClickListener(null);
    viewDepartmentConfirm = null;
    viewDepartmentCancel.setOnClickListener(null);
    viewDepartmentCancel = null;
    // The last kept view is detached the same way; it has no activity field, so nothing else was
    // cleared for it above.
    viewCancelEpv.setOnClickListener(null);
    viewCancelEpv = null;
  }
}
