/*
 * Runs a guide step that asks for the user's gender, shown only when sex is unset (0).
 * animateEnter greets the user by name, staggers the two guide lines, slides the root up and
 * raises the button container. A click disables both buttons, stores sex 1 or 2, shows the answer
 * line and posts GenderScrollRunnable after the fade and slide time.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import org.json.JSONObject;

public class InteractorGender extends InfoGuideInteractor {
    @BindView(com.ss.android.im.R.id.text1)
    TextView mGuideLine1;
    @BindView(com.tt.appbrand.R.id.text2)
    View mGuideLine2;
    @BindView(com.ss.android.quanquan.R.id.a_3)
    TextView mUserNameAnwser;
    @BindView(com.ss.android.quanquan.R.id.a_c)
    View mBtnBoy;
    @BindView(com.ss.android.quanquan.R.id.a_d)
    View mBtnGirl;
    @BindView(com.ss.android.quanquan.R.id.a_b)
    View mGenderContainer;
    @BindView(com.ss.android.im.R.id.input_layout)
    View mInputContainer;

    public InteractorGender(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View inputsView = inflater.inflate(R.layout.i7, container, false);
        ButterKnife.bind(this, inputsView);
        return inputsView;
    }

    /**
     * Once onClickGender stores 1 or 2, this returns false for the same user info.
     */
    @Override
    public boolean shouldShow(UserInfo user) {
        return user.getSex() == 0;
    }

    @Override
    public int animateEnter(int initialTranslation, int finalTranslation) {
        mGuideLine1.setText(getContext().getResources().getString(R.string.no,
                getMvpView().getUserInfo().getUsername()));

        rootView.setTranslationY(initialTranslation);

        int delay = 0;
        ViewAnimations.fadeSlideIn(mGuideLine1, delay + 100);
        delay += 100 + ViewAnimations.longDuration;
        ViewAnimations.fadeSlideIn(mGuideLine2, delay);
        delay += 500;
        ViewAnimations.slideBackUp(rootView, finalTranslation, delay);

        // measure(0, 0) passes an unspecified spec of size 0, which gives a measured height before
        // layout for the starting offset.
        mGenderContainer.measure(0, 0);
        mGenderContainer.setTranslationY(mGenderContainer.getMeasuredHeight() -
                initialTranslation);
        mGenderContainer.setAlpha(0);
        mGenderContainer.animate().translationY(0).alpha(1).setDuration(
                ViewAnimations.scrollDuration).setStartDelay(delay).setInterpolator(
                        new AccelerateDecelerateInterpolator()).start();

        return delay;
    }

    /**
     * Both buttons are disabled first, so a second tap cannot overwrite the answer. Any view other
     * than the boy button is treated as the girl choice and stores 2.
     */
    @OnClick
    public void onClickGender(View view) {
        mBtnBoy.setEnabled(false);
        mBtnGirl.setEnabled(false);
        if (view == mBtnBoy) {
            mUserNameAnwser.setText(getContext().getResources().getString(R.string.n5,
                    getContext().getResources().getString(R.string.nm)));
            getMvpView().getUserInfo().setSex(1);
        } else {
            mUserNameAnwser.setText(getContext().getResources().getString(R.string.n5, getContext()
                    .getResources().getString(R.string.nn)));
            getMvpView().getUserInfo().setSex(2);
        }
        EventTracker.onEvent("submit_gender", (JSONObject) null);
        ViewAnimations.fadeOut(mGenderContainer, 0);
        ViewAnimations.fadeSlideIn(mUserNameAnwser, 0);

        // Posts the scroll only after the answer has slid in and the container has faded out.
        int delay = ViewAnimations.quickDuration + ViewAnimations.slideDuration + 0;

        rootView.postDelayed(new GenderScrollRunnable(this), delay);
    }
}
