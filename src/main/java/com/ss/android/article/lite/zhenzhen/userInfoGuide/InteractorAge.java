/*
 * Collects a birth date on three EasyPickerView wheels, for a year from 1970 to 2010, a month and
 * a day, in a step shown only while the user info reports age 0. init fills the wheels and scrolls
 * them to the stored birthdate. onClickNext reads them back and writes the birthdate in seconds
 * and the constellation from UserInfoUtils into the user info. It then shows the computed age in
 * the answer view and posts AgeScrollRunnable after a delay. The 1970 offset must match between
 * init and onClickNext.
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
import com.ss.android.article.lite.zhenzhen.mine.MyProfileActivityFragment;
import com.ss.android.article.lite.zhenzhen.util.UserInfoUtils;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class InteractorAge extends InfoGuideInteractor{

    @BindView(R.id.a_3)
    TextView mUserNameAnwser;

    @BindView(R.id.a_4)
    EasyPickerView birthdayEpv1;
    @BindView(R.id.a_5)
    EasyPickerView birthdayEpv2;
    @BindView(R.id.a_6)
    EasyPickerView birthdayEpv3;

    @BindView(R.id.text1)
    View mGuideLine1;

    @BindView(R.id.input_layout)
    View mInputContainer;

    @BindView(R.id.a52)
    View mAgePickerContainer;

    public InteractorAge(Context context)
    {
        super(context);
    }

    /**
     * The picker container is measured with an unspecified spec (0) so its height is known before
     * layout. It starts that height minus outDistance away from its place, transparent, and moves
     * in after the same 600 ms delay that is returned.
     */
    @Override
    public int animateEnter(int outDistance, int duration) {
        rootView.setTranslationY(outDistance);

        ViewAnimations.fadeSlideIn(mGuideLine1, 100);
        ViewAnimations.slideBackUp(rootView, duration, 600);

        mAgePickerContainer.measure(0,0);
        mAgePickerContainer.setTranslationY(mAgePickerContainer.getMeasuredHeight() - outDistance);
        mAgePickerContainer.setAlpha(0.0F);

        mAgePickerContainer.animate()
                .translationY(0.0F)
                .alpha(1.0F)
                .setDuration(ViewAnimations.scrollDuration)
                .setStartDelay(600)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();

        return 600;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.i3, parent, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void init() {
        super.init();

        // The stored birthdate is in seconds, hence the multiply to milliseconds; the deprecated
        // Date getters read it in the device's default time zone.
        Date date = new Date((long)(getMvpView().getUserInfo().getBirthdate() * 1000));

        int startYear = 1970;
        int endYear = 2010;
        // Date gives a 0-based month, and the day becomes a 0-based index, so a July 15th gives
        // month index 6 and day index 14.
        int itemYear = date.getYear() + 1900;
        int itemMonth = date.getMonth();
        int itemDay = date.getDate() - 1;

        //初始化年
        ArrayList<String> dateList = new ArrayList<>();
        for(int idx = startYear; idx <= endYear; idx++)
        {
            dateList.add(idx + "年");
        }

        birthdayEpv1.setDataList(dateList);

        //初始化月
        dateList = new ArrayList<>();
        for(int idx = 1; idx <= 12; idx++)
        {
            dateList.add(idx + "月");
        }

        birthdayEpv2.setDataList(dateList);

        //初始化日
        dateList = new ArrayList<>();

        // The day count comes from the birthdate's own year and month, before the year is clamped
        // below.
        for(int idx = 1; idx <= MyProfileActivityFragment.getDaysInMonth(itemYear, itemMonth); idx++)
        {
            dateList.add(idx + "日");
        }

        birthdayEpv3.setDataList(dateList);

        // Years out of range clamp to the ends, which keeps the year index between 0 and 40.
        if(itemYear > endYear)
        {
            itemYear = endYear;
        }
        else if (itemYear < startYear){
            itemYear = startYear;
        }

        int index = itemYear - startYear;
        // Each call animates from the wheel's current selection and returns without moving when
        // the target already equals it.
        birthdayEpv1.scrollToIndex(index);
        birthdayEpv2.scrollToIndex(itemMonth);
        birthdayEpv3.scrollToIndex(itemDay);
    }

    @Override
    public boolean shouldShow(UserInfo userInfo) {
        return userInfo.getAge() == 0;
    }

    /**
     * The tapped view is disabled at once, which blocks repeat submissions from it.
     */
    @OnClick(R.id.ua)
    public void onClickNext(View view)
    {
        view.setEnabled(false);

        EventTracker.onEvent("submit_age", (JSONObject) null);

        int year = birthdayEpv1.getCurIndex() + 1970;
        int month = birthdayEpv2.getCurIndex() ;
        // The day wheel keeps the list built in init, so the day is clamped to the length
        // getDaysInMonth gives: day 31 in a 30-day month is stored as the 30th.
        int day = Math.min(birthdayEpv3.getCurIndex() + 1, MyProfileActivityFragment.getDaysInMonth(year, month));
        // The deprecated constructor takes the year since 1900, a 0-based month and a 1-based day,
        // at local midnight.
        Date date = new Date(year - 1900, month, day);

        String date2Constellation = UserInfoUtils.date2Constellation(date);
        getMvpView().getUserInfo().setBirthdate(date.getTime()/1000);
        getMvpView().getUserInfo().setConstellation(date2Constellation);

        //計算年齡
        Date nowDate =  new Date();
        // Age counts calendar years only, without comparing month and day, and never goes below 0.
        int age = nowDate.getYear() + 1900 - year;
        if(age <= 0)
        {
            age = 0;
        }

        mUserNameAnwser.setText(getContext().getString(R.string.n6,age));

        int delay = 0;
        ViewAnimations.fadeOut(mAgePickerContainer,delay);
        ViewAnimations.fadeSlideIn(mUserNameAnwser, delay);

        // The runnable waits quickDuration plus slideDuration; delay adds nothing because it is 0.
        int totalScrollDelay = ViewAnimations.quickDuration + delay + ViewAnimations.slideDuration;
        rootView.postDelayed(new AgeScrollRunnable(this),totalScrollDelay);
    }
}
