/*
 * Runs the closing guide step. It puts the username into the first guide line, fades both lines in
 * one after the other, slides the root back up, and then posts FinishScrollRunnable. There is no
 * shouldShow override, so whether the step appears depends on the base class.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.quanquan.R;

public class InteractorFinish extends InfoGuideInteractor {
    @BindView(com.ss.android.im.R.id.text1)
    TextView mGuideLine1;
    @BindView(com.tt.appbrand.R.id.text2)
    View mGuideLine2;
    @BindView(com.ss.android.im.R.id.input_layout)
    View mInputContainer;

    public InteractorFinish(Context context) {
        super(context);
    }

    @Override
    public int animateEnter(int initialTranslation, int finalTranslation) {
        mGuideLine1.setText(getContext().getResources().getString(R.string.nk,
                getMvpView().getUserInfo().getUsername()));

        rootView.setTranslationY(initialTranslation);

        int delay = 0;
        ViewAnimations.fadeSlideIn(mGuideLine1, delay + 100);
        delay += 100 + ViewAnimations.longDuration;
        ViewAnimations.fadeSlideIn(mGuideLine2, delay);
        delay += ViewAnimations.longDuration;
        ViewAnimations.slideBackUp(rootView, finalTranslation, delay);
        delay += 500;

        rootView.postDelayed(new FinishScrollRunnable(this), delay);

        return delay - 500;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.i6, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
