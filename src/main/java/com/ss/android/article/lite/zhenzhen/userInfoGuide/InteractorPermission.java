/*
 * Runs a guide step asking for contacts and coarse-location permissions. animateEnter staggers
 * three text lines and a Next button into view, then slides the root back up. Tapping Next
 * disables the button and requests the permissions through PermissionManager on API 23 and later;
 * on older platforms it goes straight to onPermissionReady. Once ready, and only while the host
 * view is still valid, it logs an event, hides the keyboard, fades the button out and posts
 * PermissionViewRunnable after the fade and slide times.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import org.json.JSONObject;

public class InteractorPermission extends InfoGuideInteractor {

    /**
     * All three permissions are requested together in one call.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @BindView(R.id.text1)
    View mGuideLine1;
    @BindView(R.id.text2)
    View mGuideLine2;
    @BindView(R.id.text3)
    View mGuideLine3;
    @BindView(R.id.input_layout)
    View mInputContainer;
    @BindView(R.id.ua)
    View mNextBtn;

    private DialogUtils.ZZLoadingDialog loadingDialog =null;

    public InteractorPermission(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewRoot) {
        View view = inflater.inflate(R.layout.i_, viewRoot, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 点击按钮的回调
     */
    @OnClick(R.id.ua)
    public void onClickNext(View button) {
        // Disabled before requesting so further taps cannot start a second permission request.
        button.setEnabled(false);
        requestContactPermissions();
    }

    private void requestContactPermissions() {
        // Runtime permission prompts exist only from Android M; below it permissions come with the
        // install, so the step completes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionManager permissionManager = PermissionManager.getInstance();
            permissionManager.requestPermissions(getMvpView().getFragment(), PERMISSIONS,
                    new PermissionCallback(this));
        } else {
            onPermissionReady();
        }
    }

    /**
     * Returns without effect when the host view is no longer valid.
     */
    final void onPermissionReady() {
        if (!getMvpView().isViewValid()) {
            return;
        }

        finishPermissionStep();
    }

    private void finishPermissionStep() {
        if (!getMvpView().isViewValid()) {
            return;
        }
        EventTracker.onEvent("confirm_permission", (JSONObject) null);
        getMvpView().hideKeyboard();
        ViewAnimations.fadeOut(mNextBtn, 0);
        // The runnable is delayed by quickDuration plus slideDuration, giving the button fade-out
        // and a slide time to run before the next stage starts.
        int delay = 0;
        delay += ViewAnimations.quickDuration;
        delay += ViewAnimations.slideDuration;

        rootView.postDelayed(new PermissionViewRunnable(this), delay);
    }

    @Override
    public int animateEnter(int yOffsetStart, int actionDuration) {
        rootView.setTranslationY(yOffsetStart);
        int delay = 100;
        // fade in the first message line
        ViewAnimations.fadeSlideIn(mGuideLine1, delay);
        delay += ViewAnimations.longDuration;
        // fade in the second message line
        ViewAnimations.fadeSlideIn(mGuideLine2, delay);
        delay += ViewAnimations.longDuration;
        // fade in the third message line
        ViewAnimations.fadeSlideIn(mGuideLine3, delay);
        delay += 200;
        // fade in the next button
        ViewAnimations.fadeIn(mNextBtn, delay);
        delay += 500;
        // slide back up to final position
        ViewAnimations.slideBackUp(rootView, actionDuration, delay);
        return delay;
    }

}
