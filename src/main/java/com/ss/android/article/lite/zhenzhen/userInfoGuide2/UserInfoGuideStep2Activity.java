/*
 * Edits one school entry for the current user. school is taken from the first entry of the user's
 * school list, or is a new bean if the list is empty. Typing into the school field while it has
 * focus starts a cancellable school search, and a pick from the hint list sets the school and its
 * stage. The department and enroll-year panels fill in the rest. fillForm redraws the whole form
 * from school after every change and on resume. Confirm writes school back as the first list
 * entry, and onPause saves the user info through the same manager. Back presses close the hint
 * list first, then the year picker, and only then leave the screen.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.base.ViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.mine.SchoolBeanAdapter;
import com.ss.android.article.lite.zhenzhen.userInfoGuide.EasyPickerView;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.tt.appbrand.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserInfoGuideStep2Activity extends BaseActivity {

    @BindView(com.ss.android.im.R.id.btn_back)
    ImageView mBtnBack;
    @BindView(com.ss.android.im.R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(com.ss.android.quanquan.R.id.ng)
    EditText mEducationSchool;
    @BindView(com.ss.android.quanquan.R.id.n8)
    EditText mEducationClass;
    @BindView(com.ss.android.quanquan.R.id.no)
    TextView mEducationDepartment;
    @BindView(com.ss.android.quanquan.R.id.nl)
    TextView mEducationEnrollYear;
    @BindView(com.ss.android.quanquan.R.id.ni)
    EditText mSchoolInputEdt;
    @BindView(com.ss.android.quanquan.R.id.nh)
    RelativeLayout mSchoolInputContainer;
    @BindView(com.ss.android.im.R.id.empty_view)
    TextView mEmptyView;
    @BindView(com.ss.android.quanquan.R.id.nu)
    RelativeLayout mSearchHintEmptyContainer;
    @BindView(com.ss.android.quanquan.R.id.nq)
    View mNearbyHintView;
    @BindView(com.ss.android.quanquan.R.id.np)
    View mSearchHintListContainer;
    @BindView(com.ss.android.quanquan.R.id.nr)
    ListView mSearchHintListView;
    @BindView(com.ss.android.quanquan.R.id.nx)
    RelativeLayout mEnrollYearWheelPickerContainer;
    @BindView(com.ss.android.quanquan.R.id.o4)
    EasyPickerView mEnrollYearEpv1;
    @BindView(com.ss.android.quanquan.R.id.o2)
    TextView mEnrollYearBtnConfirmEpv;
    @BindView(com.ss.android.quanquan.R.id.o8)
    TextView mDepartmentBtnConfirmEpv;
    @BindView(com.ss.android.quanquan.R.id.o9)
    TextView mDepartmentBtnCancelEpv;
    @BindView(com.ss.android.quanquan.R.id.oa)
    ListView mDepartmentList;
    @BindView(com.ss.android.quanquan.R.id.nn)
    FrameLayout mEditDepartment;
    @BindView(com.ss.android.quanquan.R.id.o5)
    RelativeLayout mDepartmentContainer;
    @BindView(com.ss.android.quanquan.R.id.ny)
    View mEnrollYearWheelPickerEmptyArea;
    @BindView(com.ss.android.quanquan.R.id.nm)
    RelativeLayout mEditClass;

    /**
     * Read once when the activity is constructed; onPause persists changes through the same
     * manager.
     */
    private UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
    /**
     * The entry being edited. It is set in onCreate before any handler can run, and fillForm and
     * the handlers dereference it without checks.
     */
    SchoolnfoBean school;

    /**
     * Holds the latest school request so that a new keyword can cancel it before starting another.
     */
    private Call<ZhenzhenResponse<Items<SchoolBean>>> schoolCall;
    SchoolBeanAdapter schoolAdapter;
    /**
     * Handed to the school adapter in initSchoolList as its item list.
     */
    List<SchoolBean> schoolList = new ArrayList<>();


    private Call<ZhenzhenResponse<Items<DepartmentBean>>> departmentCall;
    ViewHolderAdapter<DepartmentBean, DepartmentViewHolder> departmentAdapter;
    List<DepartmentBean> departmentList = new ArrayList<>();

    /**
     * Returns true only if the picker was showing and has been closed; onBackPressed relies on
     * this to consume the press.
     */
    private boolean hideEnrollYearPicker() {
        if (mEnrollYearWheelPickerContainer.getVisibility() == View.GONE)
            return false;
        cancelEpv(null);
        return true;
    }

    /**
     * Cancels any earlier department request, then asks for the departments of the school id
     * currently in school.
     */
    private void searchDepartments() {
        if (departmentCall != null) {
            departmentCall.cancel();
        }
        departmentCall = ZhenZhenAPiService.getZhenzhenApi().searchDepartment(school.getSchool_id());
        departmentCall.enqueue(new DepartmentCallback(this));
    }

    private void initDepartmentList() {
        departmentAdapter = new DepartmentAdapter(this, this);
        departmentAdapter.setItems(departmentList);
        mDepartmentList.setOnItemClickListener(new Step2DepartmentItemClickListener(this));
        mDepartmentList.setAdapter(departmentAdapter);
    }

    /**
     * Cancels the previous search before issuing a new one, so at most one school search is in
     * flight. The callback is given the keyword it was started for.
     */
    private void searchSchool4(String keyword) {
        if (schoolCall != null) {
            schoolCall.cancel();
        }
        schoolCall = ZhenZhenAPiService.getZhenzhenApi().searchSchool(keyword, 30, 0);
        schoolCall.enqueue(new SchoolSearchCallback(this, keyword));
    }

    @Override
    protected int getStatusBarStyle() {
        return 1;
    }

    private void setSearchHintVisible(boolean visible) {
        mSearchHintEmptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only if the hint list was visible. In that case focus leaves the school field,
     * the keyboard is hidden, focus moves to the enroll-year view, and the list is hidden.
     */
    private boolean hideSearchHint() {
        if (mSearchHintListContainer.getVisibility() == View.VISIBLE) {
            mEducationSchool.clearFocus();
            KeyboardUtils.hideKeyboard(this);
            mEducationEnrollYear.requestFocus();
            mSearchHintListContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void initSchoolList() {
        schoolAdapter = new SchoolHintAdapter(this, this);
        schoolAdapter.setItems(schoolList);

        mSearchHintListView.setOnItemClickListener(new SchoolItemClickListener(this));
        mSearchHintListView.setAdapter(schoolAdapter);
    }


    /**
     * When focus arrives, the list is shown and the current text is searched again, so results
     * match the field even if it was filled by fillForm.
     */
    @OnFocusChange
    void onFocusChanged(View v) {
        if (v.isFocused()) {
            mSearchHintListContainer.setVisibility(View.VISIBLE);
            onKeywordInput(mEducationSchool.getText());
        } else {
            mSearchHintListContainer.setVisibility(View.GONE);
        }
    }

    @OnClick
    void onClickBack(View v) {
        finish();
    }

    /**
     * Replaces the first entry, or adds one if the list is empty. Saving happens later in onPause,
     * which finish brings about.
     */
    @OnClick
    void onClickConfirm(View v) {
        // save school info
        if (userInfo.getSchool_list().size() == 0) {
            userInfo.getSchool_list().add(school);
        } else {
            userInfo.getSchool_list().set(0, school);
        }
        finish();
    }

    /**
     * Shows the department panel and fetches departments for the current school id on every open.
     */
    @OnClick
    void onClickDepartment(View v) {
        mDepartmentContainer.setVisibility(View.VISIBLE);
        schoolAdapter.notifyDataSetChanged();
        searchDepartments();
    }

    @OnClick
    void onClickEnrollYear(View v) {
        showEnrollYearPicker(school);
    }

    @Override
    protected int getLayout() {
        return com.ss.android.quanquan.R.layout.bd;
    }

    /**
     * school is assigned before the lists are set up. The form is not filled here because onResume
     * runs next and calls fillForm.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        if (userInfo.getSchool_list().size() == 0) {
            school = new SchoolnfoBean();
        } else {
            school = SchoolnfoBean.cloneObject(userInfo.getSchool_list().get(0));
        }
        initSchoolList();
        initDepartmentList();

    }

    /**
     * Each text change, including setText from fillForm, reaches here, but a search only starts
     * while the school field has focus.
     */
    @OnTextChanged
    void onKeywordInput(Editable text) {
        if (!mEducationSchool.isFocused()) {
            mSearchHintListContainer.setVisibility(View.GONE);
        } else {
            mSearchHintListContainer.setVisibility(View.VISIBLE);
            searchSchool4(text.toString());
            setSearchHintVisible(true);
        }
    }

    /**
     * Returns false in every case, so the editor's default action handling still runs after a
     * search.
     */
    @OnEditorAction
    boolean onInputSearchKeyword(EditText view, int actionId, KeyEvent e) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                onKeywordInput(view.getText());
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        UserInfoManager.getInstance().saveUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillForm();
    }

    /**
     * Stores the chosen college on school and redraws the form; if school is null, only the redraw
     * happens.
     */
    public void onCollegeSelected(long id, String name) {
        if (school != null) {
            school.setCollege_id(id);
            school.setCollege(name);
        }
        fillForm();
    }

    /**
     * Maps eduLevel to a stored stage: 1 becomes 5, 2 becomes 4, 3 becomes 2, and any other value
     * becomes 0. For example, level 1 gives stage 5, so fillForm shows the department panel and
     * hides the class panel.
     */
    public void onSchoolSelected(long id, String name, int eduLevel) {
        if (school != null) {
            school.setSchool(name);
            school.setSchool_id(id);
            int eduStage = 0;
            switch (eduLevel) {
                case 1:
                    eduStage = 5;
                    break;
                case 2:
                    eduStage = 4;
                    break;
                case 3:
                    eduStage = 2;
                    break;

            }
            school.setEdu_stage(eduStage);
            fillForm();
            hideSearchHint();
        }
    }

    /**
     * Each helper both checks and closes its panel, so one press closes at most one panel, hint
     * list first; the activity finishes only when neither was open.
     */
    @Override
    public void onBackPressed() {
        if (hideSearchHint()) {

        } else if (hideEnrollYearPicker()) {

        } else {
            super.onBackPressed();
        }
    }

    @OnClick
    void cancelDepartment(View v) {
        mDepartmentContainer.setVisibility(View.GONE);
    }

    @OnClick
    void confirmDepartment(View v) {
        mDepartmentContainer.setVisibility(View.GONE);
    }

    @OnClick
    void exitEpv(View v) {
        hideEnrollYearPicker();
    }

    /**
     * Clearing the tag drops the picker's reference to the school bean set in
     * showEnrollYearPicker.
     */
    @OnClick
    void cancelEpv(View v) {
        mEnrollYearWheelPickerContainer.setVisibility(View.GONE);
        mEnrollYearEpv1.setTag(null);
    }

    /**
     * Index 0 maps to current year minus 19, and index 19 maps to the current year. This matches
     * the labels built in showEnrollYearPicker, where Date.getYear counts years from 1900.
     */
    @OnClick
    void confirmEpv(View v) {
        int index = mEnrollYearEpv1.getCurIndex();
        int startYear = new Date().getYear() + 1900 - 20 + 1;
        int year = index + startYear;
        mEnrollYearWheelPickerContainer.setVisibility(View.GONE);
        mEnrollYearEpv1.setTag(null);
        school.setEnroll_year(year);
        fillForm();
    }

    /**
     * 为学校信息录入的表单设值
     */
    private void fillForm() {
        // 1. set enroll year
        if (school.getEnroll_year() <= 0) {
            // A zero or negative year counts as unset and shows the placeholder in the dimmer
            // color.
            mEducationEnrollYear.setText("填选时间");
            mEducationEnrollYear.setTextColor(getResources().getColor(R.color.ssxinzi3));
        } else {
            mEducationEnrollYear.setText(school.getEnroll_year() + "年");
            mEducationEnrollYear.setTextColor(getResources().getColor(R.color.ssxinzi1));
        }

        // 2. set up school form panels
        String schoolName = school.getSchool();
        // With no school name, both detail panels are hidden and confirm is disabled, so an entry
        // without a school cannot be confirmed.
        if (TextUtils.isEmpty(schoolName)) {
            mEducationSchool.setText("");
            mSchoolInputEdt.setText("");
            mEditClass.setVisibility(View.GONE);
            mEditDepartment.setVisibility(View.GONE);

            mBtnConfirm.setEnabled(false);
            mBtnConfirm.setTextColor(getResources().getColor(R.color.ssxinzi3));
        } else {
            mBtnConfirm.setEnabled(true);
            mBtnConfirm.setTextColor(getResources().getColor(R.color.ssxinzi6));

            mEducationSchool.setText(schoolName);
            mSchoolInputEdt.setText(schoolName);

            // Stages 1, 2 and 4 show the class panel, 5 and 6 show the department panel, and any
            // other stage, including the 0 set for unknown levels, shows neither.
            switch (school.getEdu_stage()) {
                case 1:
                case 2:
                case 4:

                    mEditClass.setVisibility(View.VISIBLE);
                    mEditDepartment.setVisibility(View.GONE);
                    break;

                case 5:
                case 6:

                    mEditClass.setVisibility(View.GONE);
                    mEditDepartment.setVisibility(View.VISIBLE);
                    break;
                default:
                    mEditClass.setVisibility(View.GONE);
                    mEditDepartment.setVisibility(View.GONE);
                    break;
            }

            // A class number of 0 or less is shown as an empty field rather than "0".
            if (school.getClass_num() > 0)
                mEducationClass.setText(school.getClass_num() + "");
            else
                mEducationClass.setText("");

            String department = school.getCollege();
            if (TextUtils.isEmpty(department)) {
                mEducationDepartment.setText("填选学院");
                mEducationDepartment.setTextColor(getResources().getColor(R.color.ssxinzi3));
            } else {
                mEducationDepartment.setText(department);
                mEducationDepartment.setTextColor(getResources().getColor(R.color.ssxinzi1));
            }

        }
    }

    /**
     * Builds 20 labels running from current year minus 19 up to the current year. The wheel starts
     * on the stored year if it falls in that range, otherwise on index 19, the current year. For
     * example, a stored year of current year minus 5 gives offset 14, while an unset year of 0
     * gives a negative offset and falls back to 19.
     */
    private void showEnrollYearPicker(SchoolnfoBean school) {
        ArrayList data = new ArrayList<String>();
        int curYear = new Date().getYear() + 1900;
        for (int i = 0; i < 20; i++) {
            int year = curYear - 20 + 1 + i;
            data.add(String.valueOf(year) + "年");
        }
        mEnrollYearEpv1.setTag(school);
        mEnrollYearEpv1.setDataList(data);

        int defaultValue = 19;
        int offset = school.getEnroll_year() + 20 - curYear - 1;
        if (offset < 20 && offset >= 0) {
            defaultValue = offset;
        }
        mEnrollYearWheelPickerContainer.setVisibility(View.VISIBLE);
        mEnrollYearEpv1.setCurIndex(defaultValue);
    }

    /**
     * Finds the title and check views in a department row and removes the title's background.
     */
    public static class DepartmentViewHolder extends ViewHolder {

        public TextView titleView;
        public ImageView checkBox;

        public DepartmentViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(com.ss.android.quanquan.R.id.a9d);
            checkBox = (ImageView) view.findViewById(R.id.checkbox);
            titleView.setBackgroundDrawable(null);
        }

    }

    @Override
    protected boolean showSelfPermissionDialog() {
        return false;
    }
}
