/*
 * Connects an EducationItemView to its child views. The constructor finds each required view by
 * id, assigns the item's fields, and attaches listeners that call the item's handler methods;
 * unbind clears those fields and listeners, and only once. Two pairs of views share a handler: the
 * edit button and the empty container both open edit mode, and the class row and the class mask
 * both start class editing. The class field gets only an editor-action listener, which routes
 * keyboard actions to onInputClass.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.mine.widget.ZZEditText;
import com.ss.android.quanquan.R;

public class EducationItemView_ViewBinding implements Unbinder
{
  /**
   * Cleared by unbind, so a second unbind sees null and throws.
   */
  private EducationItemView target;
  /**
   * This view field and the ones below are kept only so unbind can remove the listener set on each
   * view.
   */
  private View editBtnView;
  private View educationEmptyView;
  private View educationClassView;
  private View btnCancelView;
  private View btnConfirmView;
  private View editSchoolView;
  private View editDepartmentView;
  private View editEnrollYearView;
  private View editClassView;
  private View classMaskView;
  
  @UiThread
  public EducationItemView_ViewBinding(final EducationItemView target, View source)
  {
    this.target = target;
    // A missing id or a wrong view type makes the lookup throw, and the message names the field.
    target.mEducationText = Utils.findRequiredViewAsType(source, R.id.aam, "field 'mEducationText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.aan, "field 'mEditBtn' and method 'editMode'");
    target.mEditBtn = Utils.castView(view, R.id.aan, "field 'mEditBtn'", TextView.class);
    this.editBtnView = view;
    // Debounced, so a quick burst of taps on the button opens edit mode once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.editMode(v);
      }
    });
    target.mEducationFilled = Utils.findRequiredViewAsType(source, R.id.aal, "field 'mEducationFilled'", RelativeLayout.class);
    target.mEducationHint = Utils.findRequiredViewAsType(source, R.id.aaq, "field 'mEducationHint'", TextView.class);
    // The empty container is a second entry to edit mode, so tapping the add hint behaves like the
    // edit button.
    view = Utils.findRequiredView(source, R.id.aao, "field 'mEducationEmpty' and method 'editMode'");
    target.mEducationEmpty = Utils.castView(view, R.id.aao, "field 'mEducationEmpty'", RelativeLayout.class);
    this.educationEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.editMode(v);
      }
    });
    target.mEducationSchool = Utils.findRequiredViewAsType(source, R.id.ng, "field 'mEducationSchool'", TextView.class);
    target.mEducationEnrollYear = Utils.findRequiredViewAsType(source, R.id.nl, "field 'mEducationEnrollYear'", TextView.class);
    // The field is cast to ZZEditText for the item, while the listener below treats the view as a
    // plain EditText.
    view = Utils.findRequiredView(source, R.id.n8, "field 'mEducationClass' and method 'onInputClass'");
    target.mEducationClass = Utils.castView(view, R.id.n8, "field 'mEducationClass'", ZZEditText.class);
    this.educationClassView = view;
    ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
      {
        // Returns whatever onInputClass returns. That method always returns false, so the
        // framework's default action handling still runs after done.
        return target.onInputClass((EditText)v, actionId, event);
      }
    });
    target.mEducationDepartment = Utils.findRequiredViewAsType(source, R.id.no, "field 'mEducationDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lx, "field 'mBtnCancel' and method 'editCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.lx, "field 'mBtnCancel'", TextView.class);
    this.btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.editCancel(v);
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.im.R.id.btn_confirm, "field 'mBtnConfirm' and method 'editSubmit'");
    target.mBtnConfirm = Utils.castView(view, com.ss.android.im.R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    this.btnConfirmView = view;
    // Confirm goes through editSubmit, which validates first and sends nothing for an unchanged
    // record.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.editSubmit(v);
      }
    });
    target.mEducationEdit = Utils.findRequiredViewAsType(source, R.id.aar, "field 'mEducationEdit'", LinearLayout.class);
    // The school, department and enroll-year rows each forward to a handler that passes a record
    // to the host's callback.
    view = Utils.findRequiredView(source, R.id.nf, "field 'mEditSchool' and method 'editSchool'");
    target.mEditSchool = Utils.castView(view, R.id.nf, "field 'mEditSchool'", RelativeLayout.class);
    this.editSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.editSchool(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nn, "field 'mEditDepartment' and method 'editDepartment'");
    target.mEditDepartment = Utils.castView(view, R.id.nn, "field 'mEditDepartment'", RelativeLayout.class);
    this.editDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.editDepartment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nk, "field 'mEditEnrollYear' and method 'editEnrollYear'");
    target.mEditEnrollYear = Utils.castView(view, R.id.nk, "field 'mEditEnrollYear'", RelativeLayout.class);
    this.editEnrollYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.editEnrollYear(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nm, "field 'mEditClass' and method 'editClass'");
    target.mEditClass = Utils.castView(view, R.id.nm, "field 'mEditClass'", RelativeLayout.class);
    this.editClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.editClass(v);
      }
    });
    // The mask is a plain View with no cast. It is visible while the class field is locked, and
    // tapping it starts class editing just like the class row.
    view = Utils.findRequiredView(source, R.id.aas, "field 'mClassMask' and method 'editClass'");
    target.mClassMask = view;
    this.classMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.editClass(v);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    EducationItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call fail at the null check.
    this.target = null;
    target.mEducationText = null;
    target.mEditBtn = null;
    target.mEducationFilled = null;
    target.mEducationHint = null;
    target.mEducationEmpty = null;
    target.mEducationSchool = null;
    target.mEducationEnrollYear = null;
    target.mEducationClass = null;
    target.mEducationDepartment = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mEducationEdit = null;
    target.mEditSchool = null;
    target.mEditDepartment = null;
    target.mEditEnrollYear = null;
    target.mEditClass = null;
    target.mClassMask = null;
    // Each listener is detached before its reference is dropped, so the views stop calling into
    // the item.
    this.editBtnView.setOnClickListener(null);
    this.editBtnView = null;
    this.educationEmptyView.setOnClickListener(null);
    this.educationEmptyView = null;
    ((TextView)this.educationClassView).setOnEditorActionListener(null);
    this.educationClassView = null;
    this.btnCancelView.setOnClickListener(null);
    this.btnCancelView = null;
    this.btnConfirmView.setOnClickListener(null);
    this.btnConfirmView = null;
    this.editSchoolView.setOnClickListener(null);
    this.editSchoolView = null;
    this.editDepartmentView.setOnClickListener(null);
    this.editDepartmentView = null;
    this.editEnrollYearView.setOnClickListener(null);
    this.editEnrollYearView = null;
    this.editClassView.setOnClickListener(null);
    this.editClassView = null;
    this.classMaskView.setOnClickListener(null);
    this.classMaskView = null;
  }
}
