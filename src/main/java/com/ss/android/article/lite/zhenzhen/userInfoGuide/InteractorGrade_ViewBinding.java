/*
 * Binds an InteractorGrade's view fields to the views of an inflated layout, attaches click
 * listeners to its five buttons, and later undoes both. The constructor looks up each view by id,
 * writes it into the target, and for each button also keeps its own reference and attaches a
 * listener that holds both this binding and the target. unbind() clears the target's fields first
 * and then uses the binding's own references to detach the listeners. A second unbind() throws,
 * because the target reference is already null.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class InteractorGrade_ViewBinding implements Unbinder {
  @UiThread
  public InteractorGrade_ViewBinding(InteractorGrade target, View source) {
    this.target = target;

    // One local is reused for each button so the same view can be stored on the target, kept in
    // this binding and given its listener.
    View view;
    target.mGuideLine1 = Utils.findRequiredView(source, R.id.text1, "field 'mGuideLine1'");
    // The AsType lookup also casts the view, so a view of another class under this id makes
    // binding fail rather than leaving a wrong type in the field.
    target.mUserNameAnwser = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a_3, "field 'mUserNameAnwser'", TextView.class);
    target.epvH = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a55, "field 'epvH'", EasyPickerView.class);
    target.mInputContainer = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputContainer'");
    target.mEducationPickerContainer = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_e, "field 'mEducationPickerContainer'");
    target.mGradePickerContainer = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_f, "field 'mGradePickerContainer'");
    // The text passed here names the field and click method; ButterKnife puts it in the exception
    // raised when the id is missing from the layout. Each of the four education buttons gets its
    // own listener class.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_h, "field 'mUniversityBtn' and method 'onClickEducation'");
    target.mUniversityBtn = view;
    universityBtn = view;
    view.setOnClickListener(new GradeEducationClickListener(this,target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_j, "field 'mMiddleSchoolBtn' and method 'onClickEducation'");
    target.mMiddleSchoolBtn = view;
    middleSchoolBtn = view;
    view.setOnClickListener(new GradeEducationTapListener(this,target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_g, "field 'mGraduateStudentBtn' and method 'onClickEducation'");
    target.mGraduateStudentBtn = view;
    graduateStudentBtn = view;
    view.setOnClickListener(new EducationClickListener(this,target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_i, "field 'mHighSchoolBtn' and method 'onClickEducation'");
    target.mHighSchoolBtn = view;
    highSchoolBtn = view;
    view.setOnClickListener(new EducationClickListener2(this,target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.ua, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = view;
    nextBtn = view;
    view.setOnClickListener(new NextClickListener(this,target));
  }

  @CallSuper
  @Override
  public void unbind() {
    InteractorGrade target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideLine1 = null;
    target.mUserNameAnwser = null;
    target.epvH = null;
    target.mInputContainer = null;
    target.mEducationPickerContainer = null;
    target.mGradePickerContainer = null;
    target.mUniversityBtn = null;
    target.mMiddleSchoolBtn = null;
    target.mGraduateStudentBtn = null;
    target.mHighSchoolBtn = null;
    target.mBtnNext = null;

    // The target's button fields were nulled above, so listeners are detached through the
    // binding's own copies.
    universityBtn.setOnClickListener(null);
    universityBtn = null;

    middleSchoolBtn.setOnClickListener(null);
    middleSchoolBtn = null;
    graduateStudentBtn.setOnClickListener(null);
    graduateStudentBtn = null;
    highSchoolBtn.setOnClickListener(null);
    highSchoolBtn = null;
    nextBtn.setOnClickListener(null);
    nextBtn = null;
  }

  private InteractorGrade target;

  /**
   * Kept only so unbind() can still reach the buttons after the target's fields are cleared.
   */
  private View universityBtn;
  private View middleSchoolBtn;
  private View graduateStudentBtn;
  private View highSchoolBtn;
  private View nextBtn;
}
