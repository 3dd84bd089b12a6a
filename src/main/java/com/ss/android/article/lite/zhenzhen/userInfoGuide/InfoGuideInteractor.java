package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.quanquan.R;

/**
 * One step of the older user info guide. The guide view (UserInfoGuideView) shows the steps one
 * after another: it asks shouldShow, adds the step's view and animates it in; the step's own
 * runnables call computeOffset to move on once it is answered.
 */
public abstract class InfoGuideInteractor extends MvpPresenter<UserInfoGuideView> {
    /** The step's view, as createView returned it. */
    protected View rootView;
    /** The step's input area (R.id.input_layout), which slides away once the step is answered. */
    View contentView;

    public InfoGuideInteractor(Context context) {
        super(context);
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract int animateEnter(int initialTranslation, int duration);

    /** Creates and binds the step's view, then lets the step fill it in (init). */
    public View buildView(LayoutInflater inflater, ViewGroup container) {
        rootView = createView(inflater, container);
        View input = rootView.findViewById(R.id.input_layout);
        contentView = input != null ? input : rootView;
        init();
        return rootView;
    }

    protected void init() {
    }

    /** Whether the user still has to answer this step; steps that always show keep true. */
    public boolean shouldShow(UserInfo userInfo) {
        return true;
    }

    /** Messages of the guide view's handler (avatar upload results). */
    public void handleMsg(Message msg) {
    }
}
