/*
 * Runs the profile guide as a column of steps inside one container. onCreate builds the fixed list
 * of step interactors and attaches this fragment as their view. onViewCreated adds the first step
 * that still needs an answer, and each later step comes in when the current one calls
 * computeOffset or computeTopOffset. The steps share one UserInfo object through getUserInfo and
 * reach the avatar picker, keyboard and upload state through this fragment. When no step is left,
 * the main activity starts in a fresh task and this activity finishes.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.account.avatar.AvatarPicker;
import com.ss.android.account.avatar.AvatarUploader;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

import java.util.Arrays;
import java.util.List;

/**
 * The guide view of UserInfoGuideActivity (layout ba). It shows, one under another, the steps
 * whose question the user has not answered yet (shouldShow), in the order below; each answered
 * step calls computeOffset, which brings in the next one. After the last step the main screen
 * opens.
 */
public class UserInfoGuideFragment extends Fragment implements UserInfoGuideView,
        WeakHandler.IHandler, AvatarPicker.AvatarCallback {

    /**
     * Fixed order of the guide; current counts positions in this list.
     */
    private List<InfoGuideInteractor> steps;
    /**
     * Index of the step last shown: -1 before the first, steps.size() once the guide is done.
     * current only grows and showNextStep scans only past it, so no step is shown twice.
     */
    private int current = -1;
    private ViewGroup container;
    private UserInfo userInfo;
    private AvatarPicker avatarPicker;
    private AvatarUploader.Callback avatarCallback;
    private boolean uploading;
    private final WeakHandler handler = new WeakHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserInfoManager.getInstance().getUserInfo();
        // Without a stored profile an empty one is used, so getUserInfo never hands the steps null
        // after onCreate.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        Context context = getContext();
        steps = Arrays.asList(new InteractorUserName(context), new InteractorGender(context),
                new InteractorAge(context), new InteractorSchool(context), new InteractorGrade(context),
                new InteractorDepartment(context), new InteractorClass(context), new InteractorPhoto(context),
                new InteractorPermission(context), new InteractorFinish(context));
        // Steps are attached here and detached in onDestroy, so they can reach this fragment as
        // their view for the fragment's whole life.
        for (InfoGuideInteractor step : steps) {
            step.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_info_guide_fragment, parent, false);
        container = view.findViewById(R.id.guide_container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first step is shown with a height of 0, as no answered step comes before it.
        showNextStep(0);
    }

    @Override
    public void onDestroy() {
        for (InfoGuideInteractor step : steps) {
            step.detachView();
        }
        super.onDestroy();
    }

    /** Adds the next step the user still has to answer; with none left, opens the main screen. */
    private void showNextStep(int fromHeight) {
        // Example: with current 2 the scan starts at index 3. If steps 3 and 4 return false from
        // shouldShow and step 5 returns true, current becomes 5 and only step 5's view is added.
        for (int i = current + 1; i < steps.size(); i++) {
            InfoGuideInteractor step = steps.get(i);
            if (step.shouldShow(userInfo)) {
                current = i;
                addContentView(step.buildView(LayoutInflater.from(getContext()), container));
                step.animateEnter(fromHeight, ViewAnimations.scrollDuration);
                return;
            }
        }
        // Marks the guide as finished before leaving it.
        current = steps.size();
        Intent main = new Intent(getActivity(), ZhenzhenMainActivity2.class);
        // CLEAR_TASK with NEW_TASK drops every activity of the task, so back from the main screen
        // does not return to the guide.
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(main);
        getActivity().finish();
    }

    /** The answered step's input slides up by its height while the next step comes in. */
    @Override
    public ScrollOffset computeOffset(int height) {
        // The next step is added and starts its enter animation before the offset is returned, so
        // both use the same height.
        showNextStep(height);
        return ScrollOffset.create(-height, 0);
    }

    /** As computeOffset, but the answered step's input slides down. */
    @Override
    public ScrollOffset computeTopOffset(int height) {
        showNextStep(height);
        return ScrollOffset.create(height, 0);
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void addContentView(View view) {
        container.addView(view);
    }

    @Override
    public void setAvatarCallback(AvatarUploader.Callback callback) {
        avatarCallback = callback;
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public AvatarPicker getAvatarPicker() {
        if (avatarPicker == null) {
            // Created on first use. onActivityResult also goes through this getter, so a result
            // that arrives before any step asked for the picker still reaches one.
            avatarPicker = new AvatarPicker(getActivity(), this, handler, this);
        }
        return avatarPicker;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    /** True while a picked avatar is being uploaded. */
    @Override
    public boolean isLoading() {
        return uploading;
    }

    @Override
    public boolean isViewValid() {
        // isAdded is checked first, so getActivity() is not read while the fragment is detached.
        return isAdded() && getView() != null && !getActivity().isFinishing();
    }

    @Override
    public void onUploadStart() {
        uploading = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getAvatarPicker().onActivityResult(requestCode, resultCode, data);
    }

    /** Avatar upload results (1023 done, 1024 failed) go to the steps. */
    @Override
    public void handleMsg(Message msg) {
        // Any message ends the uploading state, and every step sees it, whichever step started the
        // upload.
        uploading = false;
        for (InfoGuideInteractor step : steps) {
            step.handleMsg(msg);
        }
        if (avatarCallback != null) {
            // The callback is cleared before it runs, so it fires once per upload, and a callback
            // set from inside onUploadDone is kept.
            AvatarUploader.Callback callback = avatarCallback;
            avatarCallback = null;
            callback.onUploadDone();
        }
    }
}
