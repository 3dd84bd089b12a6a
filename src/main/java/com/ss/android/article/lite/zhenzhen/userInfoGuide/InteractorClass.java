/*
 * Collects a class number for the user's first school, in a step shown only when that school has a
 * non-zero id and an education stage above 0 other than 5 or 6. Entry brings the input container
 * in with two animations in a row. onClickNext checks that the text is an integer, echoes it into
 * the answer view and stores it on the first school entry. It then hides the keyboard and posts a
 * runnable after the fade delays. onClickPrev clears the answer and posts a different runnable,
 * without saving anything.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.quanquan.R;

import org.json.JSONObject;

public class InteractorClass extends InfoGuideInteractor{

    public InteractorClass(Context context)
    {
        super(context);
    }

    @BindView(R.id.a_3)
    TextView mUserNameAnwser;

    @BindView(R.id.a__)
    EditText mClassEditText;

    @BindView(R.id.text1)
    View mGuideLine1;

    @BindView(R.id.a_7)
    View mClassInputContainer;

    @BindView(R.id.ua)
    View mBtnNext;


    @BindView(R.id.input_layout)
    View mInputContainer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.i4, parent, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public boolean shouldShow(UserInfo userInfo) {
        if (userInfo.getSchool_list() == null || userInfo.getSchool_list().size() == 0) {
            return false;
        } else {
            SchoolnfoBean schoolnfoBean = userInfo.getSchool_list().get(0);
            if (schoolnfoBean.getSchool_id() == 0) {
                return false;
            } else {
                return schoolnfoBean.getEdu_stage() > 0 && schoolnfoBean.getEdu_stage() != 6 && schoolnfoBean.getEdu_stage() != 5;
            }
        }
    }

    /**
     * Blank input, and text that Integer.valueOf cannot parse, such as letters or a number beyond
     * int range, show a toast and leave the button enabled for another try.
     */
    @OnClick(R.id.ua)
    public void onClickNext(View view)
    {
        String classStr = mClassEditText.getText().toString();
        if(TextUtils.isEmpty(classStr)){
            ToastUtils.showToastText(getContext(),"请输入你的班级");
            return;
        }else{
            int clazzNum = 0;
            try {
                clazzNum = Integer.valueOf(classStr);
            }catch (Exception e){
                ToastUtils.showToastText(getContext(),"班级只能填写数字");
                return;
            }
        }
        mUserNameAnwser.setText(TextUtils.isEmpty(mClassEditText.getText()) ? "" : getContext().getResources().getString(R.string.n9, mClassEditText.getText()));

        EventTracker.onEvent("submit_class", (JSONObject) null);
        // Disabled only after the checks pass; the same view is handed to the posted runnable.
        view.setEnabled(false);
        //隐藏键盘
        InputMethodManager imm = ((InputMethodManager) mClassEditText.getContext().getSystemService(mClassEditText.getContext().INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(mClassEditText.getWindowToken(),0);

        int delay = 0;
        ViewAnimations.fadeOut(mClassInputContainer,delay);
        ViewAnimations.fadeSlideIn(mUserNameAnwser, delay);
        SchoolnfoBean schoolnfoBean = null;
        // Without a school list the number is not stored anywhere, though the animations still
        // run.
        if (getMvpView().getUserInfo().getSchool_list() != null && getMvpView().getUserInfo().getSchool_list().size() > 0) {
            schoolnfoBean = getMvpView().getUserInfo().getSchool_list().get(0);
            schoolnfoBean.setClass_num(Integer.valueOf(classStr));

        }
        // The runnable waits quickDuration plus slideDuration; delay adds nothing because it is 0.
        int totalScrollDelay = ViewAnimations.quickDuration + delay + ViewAnimations.slideDuration;
        rootView.postDelayed(new ClassEnableScrollRunnable(this,view),totalScrollDelay);
    }


    /**
     * Unlike onClickNext, this neither reads nor saves the input; the answer text is cleared and
     * the disabled view goes to the runnable.
     */
    @OnClick(R.id.a_8)
    public void onClickPrev(View view)
    {
        view.setEnabled(false);

        mUserNameAnwser.setText("");
        //隐藏键盘
        InputMethodManager imm = ((InputMethodManager) mClassEditText.getContext().getSystemService(mClassEditText.getContext().INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(mClassEditText.getWindowToken(),0);

        int delay = 0;
        ViewAnimations.fadeOut(mClassInputContainer,delay);

        ViewAnimations.fadeSlideIn(mUserNameAnwser,delay);

        int totalScrollDelay = ViewAnimations.quickDuration + delay + ViewAnimations.slideDuration;
        rootView.postDelayed(new ClassEnableBottomScrollRunnable(this,view),totalScrollDelay);
    }


    /**
     * Second stage of entry: moves the container from one measured height below to its resting
     * place over 500 ms and attaches ClassKeyboardShowListener to that animation.
     */
    private void showClassInput(){

        mClassInputContainer.animate()
                .translationY(0F)
                .alpha(1.0F)
                .setDuration(500L)
                .setStartDelay(0L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new ClassKeyboardShowListener(this))
                .start();
    }


    /**
     * Any text already in the input is shown again as the answer. The container starts two
     * measured heights minus outDistance away and first moves to one measured height: with height
     * 200 and outDistance 600 it goes from -200 to 200, then on to 0. The returned 600 equals the
     * start delay.
     */
    @Override
    public int animateEnter(int outDistance, int duration) {
        rootView.setTranslationY(outDistance);
        mUserNameAnwser.setText(TextUtils.isEmpty(mClassEditText.getText()) ? "" : getContext().getResources().getString(R.string.n9, mClassEditText.getText()));

        ViewAnimations.fadeSlideIn(mGuideLine1, 100);
        ViewAnimations.slideBackUp(rootView, duration, 600);

        // measure(0,0) uses an unspecified spec, so the height is known before layout.
        mClassInputContainer.measure(0,0);
        mClassInputContainer.setTranslationY(mClassInputContainer.getMeasuredHeight() + mClassInputContainer.getMeasuredHeight() - outDistance);
        mClassInputContainer.setAlpha(0);

        mClassInputContainer.animate()
                .translationY(mClassInputContainer.getMeasuredHeight())
                .alpha(1.0F)
                .setDuration(ViewAnimations.scrollDuration)
                .setStartDelay(600)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                // Once this entry has run, the same view's animator takes the input on to
                // translation 0, with no start delay.
                .withEndAction(this::showClassInput)
                .start();

        return 600;
    }

}
