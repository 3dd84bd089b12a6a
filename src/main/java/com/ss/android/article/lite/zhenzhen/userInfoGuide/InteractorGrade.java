/*
 * Runs a guide step that asks for the education stage and enrollment year of the first school,
 * shown when that year is 0. init marks all four stage buttons selected and fills the picker epvH
 * with the last 20 years. animateEnter raises the stage container and may pick a stage on its own
 * through GradeEducationClickRunnable. onClickEducation records the stage and reveals the year
 * picker. onClickNext writes the stage and year into the first school entry, shows a summary and
 * posts GradeScrollRunnable.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.util.UserInfoUtils;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class InteractorGrade extends InfoGuideInteractor {
    @BindView(com.ss.android.im.R.id.text1)
    View mGuideLine1;
    @BindView(com.ss.android.quanquan.R.id.a_3)
    TextView mUserNameAnwser;
    @BindView(com.ss.android.quanquan.R.id.a_h)
    View mUniversityBtn;
    @BindView(com.ss.android.quanquan.R.id.a_j)
    View mMiddleSchoolBtn;
    @BindView(com.ss.android.quanquan.R.id.a_g)
    View mGraduateStudentBtn;
    @BindView(com.ss.android.quanquan.R.id.a_i)
    View mHighSchoolBtn;
    @BindView(com.ss.android.quanquan.R.id.a_f)
    View mGradePickerContainer;
    @BindView(com.ss.android.quanquan.R.id.a_e)
    View mEducationPickerContainer;
    @BindView(com.ss.android.quanquan.R.id.ua)
    View mBtnNext;
    @BindView(com.ss.android.quanquan.R.id.a55)
    EasyPickerView epvH;
    @BindView(com.ss.android.im.R.id.input_layout)
    View mInputContainer;
    /**
     * -1 means no stage has been chosen. onClickEducation sets it to 6, 5, 4 or 2 depending on the
     * button.
     */
    int selectedStage = -1;
    private String[] gradeNames;

    public InteractorGrade(Context context) {
        super(context);
    }

    /**
     * A null or empty school list returns false, so the step is skipped.
     */
    @Override
    public boolean shouldShow(UserInfo user) {
        if (user.getSchool_list() != null && user.getSchool_list().size() != 0) {
            return user.getSchool_list().get(0).getEnroll_year() == 0;
        }
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View inputsView = inflater.inflate(R.layout.i8, container, false);
        ButterKnife.bind(this, inputsView);
        return inputsView;
    }

    /**
     * All four buttons start out selected. The first onClickEducation deselects all of them and
     * then selects one.
     */
    @Override
    protected void init() {
        super.init();
        mUniversityBtn.setSelected(true);
        mMiddleSchoolBtn.setSelected(true);
        mGraduateStudentBtn.setSelected(true);
        mHighSchoolBtn.setSelected(true);

        List<String> list = null;
        String[] mYearOptions = getYearOptions();
        if (mYearOptions != null) {
            list = new ArrayList<>(Arrays.asList(mYearOptions));
        } else {
            list = new ArrayList<>();
        }
        epvH.setDataList(list);
        // The default is the last entry, which is the current year. With 20 entries that is index
        // 19, and an empty list falls back to 0.
        epvH.setCurIndex(list.size() > 0 ? list.size() - 1 : 0);
    }

    /**
     * Fills the summary text from the existing school entry, fades in the guide line at 100 and
     * slides the root at 600. Both picker containers are positioned below their final places, and
     * the method returns 600.
     */
    @Override
    public int animateEnter(int initialTranslation, int finalTranslation) {
        if (getMvpView().getUserInfo().getSchool_list() != null
                && getMvpView().getUserInfo().getSchool_list().size() > 0) {
            mUserNameAnwser.setText(getContext().getResources()
                    .getString(R.string.nb,
                            UserInfoUtils.getEducation(getMvpView().getUserInfo().getSchool_list().get(0)),
                            UserInfoUtils.getGrade(getMvpView().getUserInfo().getSchool_list().get(0))));
        }

        rootView.setTranslationY(initialTranslation);

        int delay = 0;
        ViewAnimations.fadeSlideIn(mGuideLine1, delay + 100);
        delay += 600;
        ViewAnimations.slideBackUp(rootView, finalTranslation, delay);

        mEducationPickerContainer.measure(0, 0);
        mGradePickerContainer.measure(0, 0);
        mEducationPickerContainer.setTranslationY(mEducationPickerContainer.getMeasuredHeight() +
                mGradePickerContainer.getMeasuredHeight() - initialTranslation);
        mEducationPickerContainer.setAlpha(0);
        // Stops one grade-container height lower, leaving room for the grade picker until
        // animatePickers brings both containers to 0.
        mEducationPickerContainer.animate().translationY(mGradePickerContainer.getMeasuredHeight())
                .alpha(1).setDuration(ViewAnimations.scrollDuration).setStartDelay(delay)
                .setInterpolator(new AccelerateDecelerateInterpolator()).start();

        mGradePickerContainer.setTranslationY(mGradePickerContainer.getMeasuredHeight());
        mGradePickerContainer.setAlpha(0);

        // Only school types 1, 2 and 3 choose a button, and none chooses the graduate button. Any
        // other type leaves selectBtn null and nothing is clicked automatically.
        View selectBtn = null;
        switch (getMvpView().getUserInfo().getSchoolType()) {
            case 1:
                selectBtn = mUniversityBtn;
                break;
            case 2:
                selectBtn = mHighSchoolBtn;
                break;
            case 3:
                selectBtn = mMiddleSchoolBtn;
                break;
        }
        if (selectBtn != null) {
            (new Handler()).postDelayed(new GradeEducationClickRunnable(this, selectBtn),
                    delay + ViewAnimations.scrollDuration);
        }

        return delay;
    }

    /**
     * Builds the list once and caches it. Date.getYear counts from 1900, hence the added 1900.
     * With current year C, entry i is C - 19 + i with the suffix 年, so the 20 entries end at C.
     */
    public String[] getYearOptions() {
        if (gradeNames == null) {
            int current = 1900 + (new Date()).getYear();
            int len = 20;
            gradeNames = new String[len];
            for (int i = 0; i < len; i++) {
                gradeNames[i] = String.valueOf((current - len + 1) + i) + "年";
            }
        }
        return gradeNames;
    }

    @OnClick
    public void onClickEducation(View view) {
        mUniversityBtn.setSelected(false);
        mMiddleSchoolBtn.setSelected(false);
        mGraduateStudentBtn.setSelected(false);
        mHighSchoolBtn.setSelected(false);
        // An unrecognised id leaves every button deselected and keeps the previous selectedStage,
        // but the pickers still animate.
        switch (view.getId()) {
            case R.id.a_g:
                mGraduateStudentBtn.setSelected(true);
                selectedStage = 6;
                break;
            case R.id.a_h:
                mUniversityBtn.setSelected(true);
                selectedStage = 5;
                break;
            case R.id.a_i:
                mHighSchoolBtn.setSelected(true);
                selectedStage = 4;
                break;
            case R.id.a_j:
                mMiddleSchoolBtn.setSelected(true);
                selectedStage = 2;
                break;

        }

        animatePickers();
    }

    /**
     * Brings both containers to 0 over 500 ms and fades in the grade picker. Repeated stage clicks
     * re-run the animation harmlessly.
     */
    private void animatePickers() {
        mEducationPickerContainer.animate().translationY(0).setDuration(500).setStartDelay(0)
                .setInterpolator(new AccelerateDecelerateInterpolator()).start();
        mGradePickerContainer.animate().translationY(0).alpha(1).setDuration(500).setStartDelay
           (0).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    /**
     * Disables the next button and all stage buttons, so the answer cannot change after
     * submission.
     */
    @OnClick
    public void onClickNext(View button) {
        EventTracker.onEvent("submit_grade", (JSONObject) null);
        button.setEnabled(false);
        mUniversityBtn.setEnabled(false);
        mMiddleSchoolBtn.setEnabled(false);
        mGraduateStudentBtn.setEnabled(false);
        mHighSchoolBtn.setEnabled(false);
        if (getMvpView().getUserInfo().getSchool_list() != null
                && getMvpView().getUserInfo().getSchool_list().size() > 0) {
            // With no stage chosen, -1 and enroll year 0 are stored and a fixed answer string is
            // shown.
            if (selectedStage == -1) {
                mUserNameAnwser.setText(R.string.nc);
                getMvpView().getUserInfo().getSchool_list().get(0).setEdu_stage(selectedStage);
                getMvpView().getUserInfo().getSchool_list().get(0).setEnroll_year(0);
            } else {
                int idx = epvH.getCurIndex();
                SchoolnfoBean info = getMvpView().getUserInfo().getSchool_list().get(0);
                info.setEdu_stage(selectedStage);
                // Uses the same formula as getYearOptions, so index 19 gives the current year and
                // index 0 gives 19 years earlier.
                int s = 1900 + (new Date()).getYear() - 20 + 1 + idx;
                info.setEnroll_year(s);
                String edu = UserInfoUtils.getEducation(info);
                String grade = UserInfoUtils.getGrade(info);
                mUserNameAnwser.setText(getContext().getResources().getString(R.string.nb, edu,
                        grade));
            }
        }
        ViewAnimations.fadeOut(mEducationPickerContainer, 0);
        ViewAnimations.fadeOut(mGradePickerContainer, 0);
        ViewAnimations.fadeSlideIn(mUserNameAnwser, 0);

        // Waits for the answer slide-in and the picker fade-outs before the next step scrolls in.
        int delay = ViewAnimations.quickDuration + ViewAnimations.slideDuration + 0;

        rootView.postDelayed(new GradeScrollRunnable(this), delay);
    }
}
