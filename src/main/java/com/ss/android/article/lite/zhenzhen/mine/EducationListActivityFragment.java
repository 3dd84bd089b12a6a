/*
 * Shows the current user's education history as a vertical stack of EducationItemView rows and
 * lets each row be edited. Each row shows one SchoolnfoBean, and that bean is kept as the row's
 * tag. The rows come from the user's school list plus three placeholder beans built from stage
 * numbers, sorted together and bound by index. School and department edits open other screens
 * through AppNavigator with request codes 10 and 11, and their results come back through
 * onActivityResult. The enroll year is picked in an in-place wheel picker whose tag holds the bean
 * being edited. Saving writes every bean with a nonzero id back into the user's list and rebinds
 * the rows.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.userInfoGuide.EasyPickerView;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class EducationListActivityFragment extends BaseFragment implements EducationItemView.EditCallback {

    @BindView(com.ss.android.im.R.id.btn_back)
    ImageView mBackBtn;
    @BindView(R.id.ne)
    LinearLayout mEducationListContainer;
    @BindView(R.id.a55)
    EasyPickerView epvH;
    @BindView(R.id.a52)
    View wheelPickerContainer;

    /**
     * Rows in display order; after each bind pass row i shows schoolList entry i. This list only
     * grows, so old rows are reused rather than removed.
     */
    List<EducationItemView> educationItemViews = new ArrayList<>();

    /**
     * Working copy of the user's schools plus the placeholder beans; this, not the user's own
     * list, is what the rows are bound from.
     */
    List<SchoolnfoBean> schoolList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.g_;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 10:
                        SchoolnfoBean school = (SchoolnfoBean) data.getSerializableExtra("edu_stage");
                        if (school != null) {
                            for (int i = 0; i < educationItemViews.size(); i++) {
                                // A returned bean is matched to rows by id and education stage,
                                // not by reference, and each matching row takes the edited values.
                                if (((SchoolnfoBean) educationItemViews.get(i).getTag()).getId() == school.getId() && ((SchoolnfoBean) educationItemViews.get(i).getTag()).getEdu_stage() == school.getEdu_stage()) {
                                    educationItemViews.get(i).setEditingSchool(school);
                                }
                            }
                        }
                        break;

                    case 11:
                        school = (SchoolnfoBean) data.getSerializableExtra("edu_stage");
                        if (school != null) {
                            for (int i = 0; i < educationItemViews.size(); i++) {
                                // Same matching as case 10, for the result of the department
                                // editor started with request code 11.
                                if (((SchoolnfoBean) educationItemViews.get(i).getTag()).getId() == school.getId() && ((SchoolnfoBean) educationItemViews.get(i).getTag()).getEdu_stage() == school.getEdu_stage()) {
                                    educationItemViews.get(i).setEditingSchool(school);
                                }
                            }
                        }
                        break;
                }
                break;
        }

    }

    @Override
    public boolean onBackPressed() {
        // An open year picker takes the back press and is closed, instead of the screen being
        // left.
        if (dismissWheelPicker()) {
            return true;
        }
        return super.onBackPressed();
    }



    @OnClick
    void confirmEpv(View view) {
        // Turns the picker index back into a year using the same window as the labels. Index 0 is
        // the year 19 before the current one and index 19 is the current year, so index 14 gives
        // five years ago. Date.getYear counts from 1900, hence the added 1900.
        int year = epvH.getCurIndex() + new Date().getYear() + 1900 - 20 + 1;
        wheelPickerContainer.setVisibility(View.GONE);
        // The tag set by showEnrollYearPicker names the bean being edited. Clearing it marks the
        // picker closed for dismissWheelPicker. Rows are matched by reference here, so only the
        // row holding that exact bean object is updated.
        SchoolnfoBean bean = (SchoolnfoBean) epvH.getTag();
        epvH.setTag(null);
        for (int i = 0; i < educationItemViews.size(); i++) {
            if (educationItemViews.get(i).getTag() == bean) {
                educationItemViews.get(i).setEnrollYear(year);
            }
        }
    }

    void showEnrollYearPicker(SchoolnfoBean item) {
        List<String> yearList = new ArrayList<>();
        int thisYear = new Date().getYear() + 1900;
        for (int i = 0; i < 20; i++) {
            // Builds 20 labels ending at the current year, each with the year suffix 年 appended.
            yearList.add(thisYear - 20 + 1 + i + "年");
        }
        epvH.setTag(item);
        epvH.setDataList(yearList);
        // Inverse of the label formula: an enroll year three years before the current one maps to
        // index 16. A year outside the window, such as an unset enroll year of 0 that gives a
        // negative index, is clamped to the nearest end.
        int tmpIndex = item.getEnroll_year() + 20 - thisYear - 1;
        if (tmpIndex>=20){
            tmpIndex=19;
        }else if (tmpIndex<0){
            tmpIndex=0;
        }
        wheelPickerContainer.setVisibility(View.VISIBLE);
        epvH.setCurIndex(tmpIndex);
    }

    @OnClick
    void exitEpv(View view) {
        dismissWheelPicker();
    }

    /**
     * @return true if the wheel is dismissed
     */
    private boolean dismissWheelPicker() {
        // A non-null tag is the picker's open flag: it is set when the picker is shown and cleared
        // when it is confirmed or dismissed.
        if (epvH.getTag() != null) {
            epvH.setTag(null);
            wheelPickerContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBackBtn.setOnClickListener(new EducationListBackClickListener(this));

        UserInfo currentUser = UserInfoManager.getInstance().getCurrentUser();
        // One row for each saved school plus one for each of the three placeholders added below.
        // The loop starts at the current row count, so rows that already exist are reused.
        int add = currentUser.getSchool_list().size() + 3;
        for (int i = educationItemViews.size(); i < add; i++) {
            EducationItemView tmpView = (EducationItemView) LayoutInflater.from(getContext()).inflate(R.layout.io, mEducationListContainer, false);
            educationItemViews.add(tmpView);
            mEducationListContainer.addView(tmpView);
            tmpView.setEditEducationMethods(this);
        }

        schoolList.addAll(currentUser.getSchool_list());
        schoolList.add(new SchoolnfoBean(5));
        schoolList.add(new SchoolnfoBean(4));
        schoolList.add(new SchoolnfoBean(2));
        // Sorting uses SchoolnfoBean's own ordering, so where the placeholders fall among the
        // saved entries depends on its compareTo. Row i is bound to the i-th sorted bean.
        Collections.sort(schoolList);
        //数据绑定，传入一个数据
        for (int i = 0; i < schoolList.size(); i++) {
            SchoolnfoBean item = schoolList.get(i);
            educationItemViews.get(i).setTag(item);
            educationItemViews.get(i).bindSchool(item.getEdu_stage(), item);
        }
    }

    @Override
    public void onSchoolEdit(SchoolnfoBean item) {
        // Request code 10 sends the edited result back to case 10 of onActivityResult.
        AppNavigator.getInstance().startEditSchool(this, item, 10);
    }

    @Override
    public void onDepartmentEdit(SchoolnfoBean item) {
        AppNavigator.getInstance().startEditDepartment(this, item, 11);
    }

    @Override
    public void onEnrollYearEdit(SchoolnfoBean item) {
        showEnrollYearPicker(item);
    }

    @Override
    public void onSchoolSaved(SchoolnfoBean item, boolean isElementary) {
        List<SchoolnfoBean> list = UserInfoManager.getInstance().getCurrentUser().getSchool_list();

        for (Iterator<SchoolnfoBean> iteratorSchool = schoolList.iterator(); iteratorSchool.hasNext(); ) {
            SchoolnfoBean s = iteratorSchool.next();
            // Every bean whose id is 0 is dropped. The remaining beans, sorted, then replace the
            // contents of the current user's school list in place.
            if (s.getId() == 0) {
                iteratorSchool.remove();
            }
        }

        Collections.sort(schoolList);
        list.clear();
        list.addAll(schoolList);


        // The three placeholder beans are added back to the trimmed list there before the rows are
        // rebound.
        refreshEducationItems();
    }


    private void refreshEducationItems() {
        schoolList.add(new SchoolnfoBean(5));
        schoolList.add(new SchoolnfoBean(4));
        schoolList.add(new SchoolnfoBean(2));
        Collections.sort(schoolList);
        int add = schoolList.size();
        // New rows are inflated only when the list grows past the existing rows. Rows beyond the
        // list's end keep their previous tag and binding.
        for (int i = educationItemViews.size(); i < add; i++) {
            EducationItemView tmpView = (EducationItemView) LayoutInflater.from(getContext()).inflate(R.layout.io, mEducationListContainer, false);
            educationItemViews.add(tmpView);
            mEducationListContainer.addView(tmpView);
            tmpView.setEditEducationMethods(this);
        }

        //数据绑定，传入一个数据
        for (int i = 0; i < schoolList.size(); i++) {
            SchoolnfoBean item = schoolList.get(i);
            educationItemViews.get(i).setTag(item);
            educationItemViews.get(i).bindSchool(item.getEdu_stage(), item);
        }
    }
}
