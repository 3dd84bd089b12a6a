/*
 * Shows one school level as a profile row that switches between a summary view and an inline edit
 * panel. bindSchool stores the saved record in originSchool and a working record in editingSchool.
 * Click handlers either change editingSchool or hand it to the EditCallback host, and refreshViews
 * redraws every label from it. Submitting sends editingSchool to UserInfoManager behind a
 * non-cancelable loading dialog, and this view, acting as the save callback, writes the result
 * into originSchool on success. Views are bound in onFinishInflate, so the row must be inflated
 * from XML before any other method runs.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.ss.android.article.lite.zhenzhen.data.AddSchoolResult;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.mine.widget.ZZEditText;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.article.lite.zhenzhen.util.UserInfoUtils;
import com.ss.android.common.util.ToastUtils;
import com.tt.appbrand.R;

public class EducationItemView
  extends LinearLayout
  implements UserInfoManager.SchoolSaveCallback
{
  /**
   * The last saved record. The confirm button is enabled only while editingSchool is not equal to
   * it.
   */
  private SchoolnfoBean originSchool;
  @BindView(com.ss.android.quanquan.R.id.lx)
  TextView mBtnCancel;
  @BindView(com.ss.android.im.R.id.btn_confirm)
  TextView mBtnConfirm;
  @BindView(com.ss.android.quanquan.R.id.aas)
  View mClassMask;
  @BindView(com.ss.android.quanquan.R.id.aan)
  TextView mEditBtn;
  @BindView(com.ss.android.quanquan.R.id.nm)
  RelativeLayout mEditClass;
  @BindView(com.ss.android.quanquan.R.id.nn)
  RelativeLayout mEditDepartment;
  @BindView(com.ss.android.quanquan.R.id.nk)
  RelativeLayout mEditEnrollYear;
  @BindView(com.ss.android.quanquan.R.id.nf)
  RelativeLayout mEditSchool;
  @BindView(com.ss.android.quanquan.R.id.n8)
  ZZEditText mEducationClass;
  @BindView(com.ss.android.quanquan.R.id.no)
  TextView mEducationDepartment;
  @BindView(com.ss.android.quanquan.R.id.aar)
  LinearLayout mEducationEdit;
  @BindView(com.ss.android.quanquan.R.id.aao)
  RelativeLayout mEducationEmpty;
  @BindView(com.ss.android.quanquan.R.id.nl)
  TextView mEducationEnrollYear;
  @BindView(com.ss.android.quanquan.R.id.aal)
  RelativeLayout mEducationFilled;
  @BindView(com.ss.android.quanquan.R.id.aaq)
  TextView mEducationHint;
  @BindView(com.ss.android.quanquan.R.id.ng)
  TextView mEducationSchool;
  @BindView(com.ss.android.quanquan.R.id.aam)
  TextView mEducationText;
  /**
   * Created on each submit. The save callbacks act only when it is non-null, so they do nothing if
   * no submit has happened yet.
   */
  private DialogUtils.ZZLoadingDialog loadingDialog;
  /**
   * Selects the add hint and whether the department row or the class row shows; refreshViews
   * handles only the values 1, 2, 4, 5 and 6.
   */
  private int educationType;
  private EducationItemView.EditCallback editCallback;
  private SchoolnfoBean editingSchool;
  
  public EducationItemView(Context context)
  {
    super(context);
  }
  
  public EducationItemView(Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public EducationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public EducationItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
  
  /**
   * Redraws the whole row from educationType and editingSchool. The methods that change either of
   * them call this afterwards.
   */
  public void refreshViews()
  {
    switch (this.educationType)
    {
    // Any unlisted type leaves the hint text as it was.
    default: 
      break;
    case 1: 
      this.mEducationHint.setText("添加小学");
      break;
    case 2: 
      this.mEducationHint.setText("添加初中");
      break;
    case 4: 
      this.mEducationHint.setText("添加高中");
      break;
    case 5: 
      this.mEducationHint.setText("添加大学");
      break;
    case 6: 
      this.mEducationHint.setText("添加研究生");
    }
    // Types 5 and 6 edit a department, and types 1, 2 and 4 edit a class number. Any other value
    // keeps the current visibility of both rows.
    switch (this.educationType)
    {
    default: 
      break;
    case 5: 
    case 6: 
      this.mEditDepartment.setVisibility(View.VISIBLE);
      this.mEditClass.setVisibility(View.GONE);
      break;
    case 1: 
    case 2: 
    case 4: 
      this.mEditDepartment.setVisibility(View.GONE);
      this.mEditClass.setVisibility(View.VISIBLE);
    }
    // With no working record, only the hint and the row visibility are updated.
    if (this.editingSchool != null)
    {
      String educationText = UserInfoUtils.getEducationText(this.educationType, this.editingSchool);
      this.mEducationText.setText(educationText);
      // An empty summary text shows the empty container, which the binding also wires to editMode,
      // instead of the filled summary.
      if (TextUtils.isEmpty(educationText))
      {
        this.mEducationFilled.setVisibility(View.GONE);
        this.mEducationEmpty.setVisibility(View.VISIBLE);
      }
      else
      {
        this.mEducationFilled.setVisibility(View.VISIBLE);
        this.mEducationEmpty.setVisibility(View.GONE);
      }
      if (TextUtils.isEmpty(this.editingSchool.getSchool()))
      {
        this.mEducationSchool.setText("填写你的学校");
        this.mEducationSchool.setTextColor(getResources().getColor(R.color.ssxinzi3));
      }
      else
      {
        this.mEducationSchool.setText(this.editingSchool.getSchool());
        this.mEducationSchool.setTextColor(getResources().getColor(R.color.ssxinzi1));
      }
      // A year of zero or less counts as unset, so the placeholder is shown.
      if (this.editingSchool.getEnroll_year() <= 0)
      {
        this.mEducationEnrollYear.setText("填写你的入学时间");
        this.mEducationEnrollYear.setTextColor(getResources().getColor(R.color.ssxinzi3));
      }
      else
      {
        StringBuilder builder = new StringBuilder();
        // Two-digit year, e.g. "09级 "
        int year = this.editingSchool.getEnroll_year() % 100;
        String prefix;
        // Pads single-digit results. For example, 2017 gives 17 with no prefix, while 2000 gives 0
        // and becomes 00.
        if (year < 10) {
          prefix = "0";
        } else {
          prefix = "";
        }
        builder.append(prefix).append(year).append("级 ");
        this.mEducationEnrollYear.setText(builder.toString());
        this.mEducationEnrollYear.setTextColor(getResources().getColor(R.color.ssxinzi1));
      }
      refreshClassText();
      if (TextUtils.isEmpty(this.editingSchool.getCollege()))
      {
        this.mEducationDepartment.setText("填写你的院系");
        this.mEducationDepartment.setTextColor(getResources().getColor(R.color.ssxinzi3));
      }
      else
      {
        this.mEducationDepartment.setText(this.editingSchool.getCollege());
        this.mEducationDepartment.setTextColor(getResources().getColor(R.color.ssxinzi1));
      }
      // XOR with true negates equals, so an unchanged record leaves confirm disabled.
      this.mBtnConfirm.setEnabled(this.editingSchool.equals(this.originSchool) ^ true);
    }
  }
  
  /**
   * Parses the trimmed field text into the class number; for example " 7 " becomes 7. An empty
   * field also throws and therefore stores 0.
   */
  private void applyClassNum(EditText text)
  {
    String value = text.getText().toString().trim();
    int classNum = 0;
    try
    {
      classNum = Integer.valueOf(value);
    }
    catch (Exception e) {
      // Non-numeric input is stored as 0
    }
    this.editingSchool.setClass_num(classNum);
  }
  
  /**
   * Shows the class number when it is positive. Otherwise an enabled field is cleared for typing
   * and a disabled one shows the placeholder, so call this after changing the field's enabled
   * state.
   */
  private void refreshClassText()
  {
    if (this.editingSchool.getClass_num() <= 0) {
      if (this.mEducationClass.isEnabled())
      {
        this.mEducationClass.setText("");
        this.mEducationClass.setTextColor(getResources().getColor(R.color.ssxinzi1));
      }
      else
      {
        this.mEducationClass.setText("填写你的班级");
        this.mEducationClass.setTextColor(getResources().getColor(R.color.ssxinzi3));
      }
    }
    else
    {
      this.mEducationClass.setText("" + this.editingSchool.getClass_num());
      this.mEducationClass.setTextColor(getResources().getColor(R.color.ssxinzi1));
    }
  }
  
  /**
   * Sets the record the row starts from. editingSchool comes from cloneObject, and originSchool
   * only receives its values through copyOf after a successful save.
   */
  public void bindSchool(int educationType, SchoolnfoBean school)
  {
    this.educationType = educationType;
    this.originSchool = school;
    this.editingSchool = SchoolnfoBean.cloneObject(school);
    refreshViews();
  }
  
  @OnEditorAction
  boolean onInputClass(EditText text, int actionId, KeyEvent event)
  {
    // Returning false leaves the action unconsumed.
    if (actionId == EditorInfo.IME_ACTION_DONE)
    {
      // Done locks the field and shows the mask again, then commits the typed value to
      // editingSchool and redraws it.
      text.setEnabled(false);
      this.mClassMask.setVisibility(View.VISIBLE);
      applyClassNum(text);
      refreshClassText();
    }
    return false;
  }
  
  /**
   * Discards edits: it locks the class field, resets editingSchool from originSchool through
   * cloneObject, and returns to the summary state.
   */
  @OnClick
  void editCancel(View view)
  {
    this.mEducationClass.setEnabled(false);
    this.mClassMask.setVisibility(View.VISIBLE);
    this.editingSchool = SchoolnfoBean.cloneObject(this.originSchool);
    this.mEditBtn.setVisibility(View.VISIBLE);
    this.mEducationEdit.setVisibility(View.GONE);
    refreshViews();
  }
  
  /**
   * Unlocks inline class entry when the row or the mask is tapped. A tap while the field is
   * already enabled does nothing.
   */
  @OnClick
  void editClass(View view)
  {
    if (!this.mEducationClass.isEnabled())
    {
      this.mClassMask.setVisibility(View.GONE);
      this.mEducationClass.setEnabled(true);
      refreshClassText();
      this.mEducationClass.requestFocus();
      ((InputMethodManager)this.mEducationClass.getContext().getSystemService("input_method")).showSoftInput(this.mEducationClass, 0);
      // Moves the cursor after any existing digits so that typing appends to them.
      if (this.mEducationClass.getText().length() > 0) {
        this.mEducationClass.setSelection(this.mEducationClass.getText().length());
      }
    }
  }
  
  /**
   * Department, school and enroll-year editing happen outside this view: these handlers pass a
   * record to the host through editCallback and do nothing when none is set.
   */
  @OnClick
  void editDepartment(View view)
  {
    if (this.editCallback != null) {
      this.editCallback.onDepartmentEdit(this.editingSchool);
    }
  }
  
  /**
   * Opens the edit panel only from the summary state, refreshing first so the panel shows current
   * values.
   */
  @OnClick
  void editMode(View view)
  {
    if (this.mEducationEdit.getVisibility() != View.VISIBLE)
    {
      refreshViews();
      this.mEditBtn.setVisibility(View.GONE);
      this.mEducationEdit.setVisibility(View.VISIBLE);
    }
  }
  
  @OnClick
  void editEnrollYear(View view)
  {
    if (this.editCallback != null) {
      this.editCallback.onEnrollYearEdit(this.originSchool);
    }
  }
  
  @OnClick
  void editSchool(View view)
  {
    if (this.editCallback != null) {
      this.editCallback.onSchoolEdit(this.editingSchool);
    }
  }
  
  /**
   * Validates, commits any pending class input, then saves only a changed record. An unchanged
   * record leaves the panel open and sends no request.
   */
  @OnClick
  void editSubmit(View view)
  {
    // A school counts as given if it has either a name or a positive id.
    if ((TextUtils.isEmpty(this.editingSchool.getSchool())) && (this.editingSchool.getSchool_id() <= 0L))
    {
      ToastUtils.showToastText(getContext(), "学校为必填信息");
      return;
    }
    // If the class field is still open, its text is applied first so that a value typed without
    // pressing done is included in the save.
    if (this.mEducationClass.isEnabled())
    {
      applyClassNum(this.mEducationClass);
      this.mEducationClass.setEnabled(false);
      this.mClassMask.setVisibility(View.VISIBLE);
    }
    if ((this.editingSchool == null) || (!this.editingSchool.equals(this.originSchool)))
    {
      // The user cannot dismiss the dialog, so the row stays blocked until onSchoolSaved or
      // onSchoolSaveError runs.
      this.loadingDialog = DialogUtils.createLoadingDialog(getContext());
      this.loadingDialog.setCancelable(false);
      this.loadingDialog.setCanceledOnTouchOutside(false);
      this.loadingDialog.show();
      UserInfoManager.getInstance().saveSchoolInfo(this.editingSchool, this);
      refreshViews();
    }
  }
  
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Binding here, after the XML children exist, fills the @BindView fields and wires the
    // handlers through the generated binding class.
    ButterKnife.bind(this, this);
  }
  
  @Override
  public void onSchoolSaveError(String message)
  {
    // On failure the message is shown, and editingSchool keeps the user's changes for another
    // attempt.
    if (this.loadingDialog != null)
    {
      ToastUtils.showToastText(getContext(), message);
      this.loadingDialog.dismiss();
    }
  }
  
  @Override
  public void onSchoolSaved(AddSchoolResult result)
  {
    if (this.loadingDialog != null)
    {
      this.mEditBtn.setVisibility(View.VISIBLE);
      this.mEducationEdit.setVisibility(View.GONE);
      // copyOf is called on the existing originSchool object rather than replacing it, so the
      // refresh below finds the two records equal and disables confirm.
      this.originSchool.copyOf(this.editingSchool);
      if (this.editCallback != null) {
        this.editCallback.onSchoolSaved(this.originSchool, result.isNew);
      }
      this.loadingDialog.dismiss();
      refreshViews();
    }
  }
  
  public void setEditEducationMethods(EducationItemView.EditCallback editCallback)
  {
    this.editCallback = editCallback;
  }
  
  /**
   * Stores the given object directly, unlike bindSchool. A null here makes refreshViews skip the
   * per-field labels.
   */
  public void setEditingSchool(SchoolnfoBean school)
  {
    this.editingSchool = school;
    refreshViews();
  }
  
  public void setEnrollYear(int year)
  {
    // Ignored until a record is bound.
    if (this.editingSchool != null)
    {
      this.editingSchool.setEnroll_year(year);
      refreshViews();
    }
  }
  
  /**
   * Implemented by the host to supply editors the row cannot show inline and to learn about
   * completed saves; isNew is taken from AddSchoolResult.
   */
  public interface EditCallback
  {
    void onEnrollYearEdit(SchoolnfoBean school);
    
    void onSchoolSaved(SchoolnfoBean school, boolean isNew);
    
    void onSchoolEdit(SchoolnfoBean school);
    
    void onDepartmentEdit(SchoolnfoBean school);
  }
}
