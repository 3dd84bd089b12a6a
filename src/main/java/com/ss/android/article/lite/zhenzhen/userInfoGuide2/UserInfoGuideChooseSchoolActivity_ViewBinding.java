/*
 * Connects UserInfoGuideChooseSchoolActivity to its layout. The constructor looks up each bound
 * view in source, casts it into the matching activity field and attaches the listener objects, and
 * unbind undoes both steps. Views that carry listeners are also kept in this object's own fields,
 * so unbind can detach from the same views after the activity's fields are cleared. A required
 * lookup fails with an error that quotes the description string when an id is missing or has the
 * wrong type. unbind may run only once.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.base.ui.SwipeBackLayout;
import com.ss.android.quanquan.R;

public class UserInfoGuideChooseSchoolActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind sets it to null; a null value is how a second unbind is
   * detected.
   */
  private UserInfoGuideChooseSchoolActivity target;

  private View closeSchoolView;

  private View schoolInputView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher schoolInputTextWatcher;

  private View closeDepartmentView;

  private View skipDepartmentView;

  private View closeEnrollYearView;

  private View skipEnrollYearView;

  /**
   * Every lookup happens here, so a missing or mistyped view fails when binding rather than at
   * first use. Each listener is built with both this binding and the target.
   */
  @UiThread
  public UserInfoGuideChooseSchoolActivity_ViewBinding(UserInfoGuideChooseSchoolActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.mr, "field 'mViewFlipper'", ViewFlipper.class);
    // One lookup fills mBtnCloseSchool and also keeps the raw view in closeSchoolView for unbind.
    // The description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.a_z, "field 'mBtnCloseSchool', method 'clickCloseBtn', " + "and method 'clickCloseSchool'");
    target.mBtnCloseSchool = Utils.castView(view, R.id.a_z, "field 'mBtnCloseSchool'", AppCompatImageView.class);
    closeSchoolView = view;
    view.setOnClickListener(new CloseSchoolClickListener(this, target));
    // The school input receives three separate listeners (editor action, focus change and a text
    // watcher), matching the three methods named in its description.
    view = Utils.findRequiredView(source, R.id.ng, "field 'mSchoolInputEdt', method 'onInputSearchKeyword', method 'onFocusChanged', and method 'onKeywordInput'");
    target.mSchoolInputEdt = Utils.castView(view, R.id.ng, "field 'mSchoolInputEdt'", EditText.class);
    schoolInputView = view;
    ((TextView) view).setOnEditorActionListener(new SearchEditorActionListener(this, target));
    view.setOnFocusChangeListener(new FocusChangeListener(this, target));
    schoolInputTextWatcher = new SchoolInputWatcher(this, target);
    ((TextView) view).addTextChangedListener(schoolInputTextWatcher);
    // Views without listeners are only looked up and cast; this binding keeps no reference of its
    // own to them.
    target.mNearbyHintView = Utils.findRequiredViewAsType(source, R.id.nq, "field 'mNearbyHintView'", TextView.class);
    target.mSearchHintListView = Utils.findRequiredViewAsType(source, R.id.nr, "field 'mSearchHintListView'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSearchHintListContainer = Utils.findRequiredViewAsType(source, R.id.np, "field 'mSearchHintListContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.a_t, "field 'mBtnCloseDepartment' and method 'clickCloseBtn'");
    target.mBtnCloseDepartment = Utils.castView(view, R.id.a_t, "field 'mBtnCloseDepartment'", AppCompatImageView.class);
    closeDepartmentView = view;
    view.setOnClickListener(new CloseBtnClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.a_u, "field 'mBtnSkipDepartment' and method 'clickSkipBtn'");
    target.mBtnSkipDepartment = Utils.castView(view, R.id.a_u, "field 'mBtnSkipDepartment'", TextView.class);
    skipDepartmentView = view;
    view.setOnClickListener(new SkipBtnClickListener(this, target));
    target.mDepartmentList = Utils.findRequiredViewAsType(source, R.id.oa, "field 'mDepartmentList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.a_w, "field 'mBtnCloseEnrollYear' and method 'clickCloseBtn'");
    target.mBtnCloseEnrollYear = Utils.castView(view, R.id.a_w, "field 'mBtnCloseEnrollYear'", AppCompatImageView.class);
    closeEnrollYearView = view;
    view.setOnClickListener(new CloseButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.a_x, "field 'mBtnSkipEnrollYear' and method 'clickSkipBtn'");
    target.mBtnSkipEnrollYear = Utils.castView(view, R.id.a_x, "field 'mBtnSkipEnrollYear'", TextView.class);
    skipEnrollYearView = view;
    view.setOnClickListener(new SkipButtonClickListener(this, target));
    target.mEnrollYearList = Utils.findRequiredViewAsType(source, R.id.a_y, "field 'mEnrollYearList'", ListView.class);
    target.mSwipeBackLayout = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.swipe_back_layout, "field 'mSwipeBackLayout'", SwipeBackLayout.class);
    target.mSchoolInputContainer = Utils.findRequiredViewAsType(source, R.id.nh, "field 'mSchoolInputContainer'", LinearLayout.class);
    target.mDepartmentInputContainer = Utils.findRequiredViewAsType(source, R.id.a_s, "field 'mDepartmentInputContainer'", LinearLayout.class);
    target.mEnrollYearInputContainer = Utils.findRequiredViewAsType(source, R.id.a_v, "field 'mEnrollYearInputContainer'", LinearLayout.class);
  }

  /**
   * The activity's fields are cleared first. Then each stored view has its listener removed and
   * its reference dropped. After this, the activity's page-switch helpers see a null flipper and
   * do nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoGuideChooseSchoolActivity target = this.target;
    // A second call finds target already null and throws, which makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
    target.mBtnCloseSchool = null;
    target.mSchoolInputEdt = null;
    target.mNearbyHintView = null;
    target.mSearchHintListView = null;
    target.mEmptyView = null;
    target.mSearchHintListContainer = null;
    target.mBtnCloseDepartment = null;
    target.mBtnSkipDepartment = null;
    target.mDepartmentList = null;
    target.mBtnCloseEnrollYear = null;
    target.mBtnSkipEnrollYear = null;
    target.mEnrollYearList = null;
    target.mSwipeBackLayout = null;
    target.mSchoolInputContainer = null;
    target.mDepartmentInputContainer = null;
    target.mEnrollYearInputContainer = null;

    // Setting null removes a click listener. The school input needs its editor action, focus
    // listener and text watcher removed one by one, because they were attached one by one.
    closeSchoolView.setOnClickListener(null);
    closeSchoolView = null;
    ((TextView) schoolInputView).setOnEditorActionListener(null);
    schoolInputView.setOnFocusChangeListener(null);
    ((TextView) schoolInputView).removeTextChangedListener(schoolInputTextWatcher);
    schoolInputTextWatcher = null;
    schoolInputView = null;
    closeDepartmentView.setOnClickListener(null);
    closeDepartmentView = null;
    skipDepartmentView.setOnClickListener(null);
    skipDepartmentView = null;
    closeEnrollYearView.setOnClickListener(null);
    closeEnrollYearView = null;
    skipEnrollYearView.setOnClickListener(null);
    skipEnrollYearView = null;
  }
}
