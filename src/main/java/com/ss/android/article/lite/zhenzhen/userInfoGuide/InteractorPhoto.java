/*
 * Runs the avatar step of the profile guide, shown only while the user has no avatar URL. Tapping
 * the avatar area goes to PhotoPickClickListener; the result comes back through handleMsg, where
 * an ImageModel shows the picture, stores its URL in UserInfoManager's user info, and swaps Skip
 * for Confirm. Confirm shows a cancellable loading dialog and sends the collected profile through
 * modifyUserInfo with PhotoUploadCallback. checkAccountAndFinish and finishAccountSetup then log
 * the event, shift the layout, save the user info and fetch it again.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.squareup.picasso.Picasso;
import com.ss.android.account.model.ImageModel;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InteractorPhoto extends InfoGuideInteractor {

    /**
     * Created on each Confirm tap, with PhotoCancelListener attached before it is shown.
     */
    DialogUtils.ZZLoadingDialog loadingDialog;

    @BindView(R.id.text1)
    TextView mGuideLine1;
    @BindView(R.id.text2)
    View mGuideLine2;
    @BindView(R.id.avatar_layout)
    View mAvatarLayout;
    @BindView(R.id.input_layout)
    View mInputContainer;
    @BindView(R.id.a_p)
    NightModeAsyncImageView mUserAvatarImg;
    @BindView(R.id.a_o)
    View mUserAvatarEmpty;
    @BindView(R.id.confirm_btn)
    View mConfirmBtn;
    @BindView(R.id.a_a)
    View mSkipBtn;

    public InteractorPhoto(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ia, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void init() {
        super.init();
        // Runs after super.init(), so the avatar empty-state and click handler are set once the
        // base setup is done.
        bindAvatarClick();
    }

    private void showAvatar(Uri uri) {
        if (uri != null) {
            // Non-http URIs, including those with no scheme, are evicted from Picasso's cache so a
            // local file written again at the same URI is not shown stale.
            if (uri.getScheme() == null || !uri.getScheme().startsWith("http")) {
                Picasso.with(getContext()).invalidate(uri);
            }
            mUserAvatarImg.setImageURI((Uri) null);
            mUserAvatarImg.setImageURI(uri);
            mUserAvatarImg.setVisibility(View.VISIBLE);
            mUserAvatarEmpty.setVisibility(View.GONE);
        } else {
            mUserAvatarImg.setImageURI((Uri) null);
            mUserAvatarImg.setVisibility(View.GONE);
            mUserAvatarEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void bindAvatarClick() {
        mAvatarLayout.setOnClickListener(new PhotoPickClickListener(this));
        // Starts with the empty placeholder shown and the image hidden.
        showAvatar(null);
    }

    private void showConfirmButton() {
        // Skip is disabled before its fade-out so it cannot be tapped again while fading.
        mSkipBtn.setEnabled(false);
        ViewAnimations.fadeOut(mSkipBtn, 0);
        mConfirmBtn.setVisibility(View.VISIBLE);
        ViewAnimations.fadeIn(mConfirmBtn, 0);
    }

    @Override
    public boolean shouldShow(UserInfo userInfo) {
        // The step is offered only when StringUtils.isEmpty reports no avatar URL on the given
        // user info.
        return StringUtils.isEmpty(userInfo.getAvatar_url());
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmClick(View button) {
        // Disabled so repeated taps cannot start several submissions.
        mConfirmBtn.setEnabled(false);
        loadingDialog = DialogUtils.createLoadingDialog(getContext());
        loadingDialog.setOnCancelListener(new PhotoCancelListener(this));
        loadingDialog.show();
        submitUserInfo();
    }

    @OnClick(R.id.a_a)
    public void onSkipClick(View button) {
        // Skipping submits nothing; it only reveals Confirm, which the user must still tap to send
        // the profile without a photo.
        showConfirmButton();
        EventTracker.onEvent("skip_account_photo", (JSONObject) null);
    }

    @Override
    public void handleMsg(Message msg) {
        super.handleMsg(msg);
        // Messages that arrive after the host view became invalid are dropped after the base class
        // has handled them.
        if (!getMvpView().isViewValid()) {
            return;
        }

        switch (msg.what) {
            case 1023:
                // A message with any other obj type is ignored.
                if (msg.obj instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) msg.obj;
                    EventTracker.onEvent("upload_account_photo", (JSONObject) null);
                    mUserAvatarImg.setVisibility(View.VISIBLE);
                    showAvatar(imageModel.getLocalUri());
                    UserInfoManager.getInstance().getUserInfo().setAvatar_url(imageModel.getUrlStr());
                    showConfirmButton();

                }
                break;
            case 1024:
                // On failure only the toast and visibility change; the stored avatar URL and the
                // Skip/Confirm buttons stay as they were.
                mUserAvatarImg.setVisibility(View.VISIBLE);

                DimensionUtils.showToast(getContext(), com.ss.android.im.R.drawable.close_popup_textpage,
                        com.ss.android.im.R.string.account_avatar_upload_fail);
                break;

            default:
                break;

        }
    }

    private void submitUserInfo(){
        // Name and avatar_url are added only when non-null; birthdate and sex are always put, even
        // if null. School fields come from the first school entry alone and are left out when the
        // list is null or empty.
        Map<String,Object> params =new HashMap<>();
        UserInfo userInfo = getMvpView().getUserInfo();
        if(userInfo.getUsername()!=null) {
            params.put("name", userInfo.getUsername());
        }
        params.put("birthdate", userInfo.birthdate);
        params.put("sex", userInfo.getSex());
        if(userInfo.getSchool_list()!=null
                &&userInfo.getSchool_list().size()>0) {
            SchoolnfoBean schoolnfoBean = userInfo.getSchool_list().get(0);
            params.put("school_id", schoolnfoBean.getSchool_id());
            params.put("college_id", schoolnfoBean.getCollege_id());
            params.put("class_num", schoolnfoBean.getClass_num());
            params.put("edu_stage", schoolnfoBean.getEdu_stage());
            params.put("enroll_year", schoolnfoBean.getEnroll_year());
        }
        if(userInfo.getAvatar_url()!=null){
            params.put("avatar_url",userInfo.getAvatar_url());
        }
        ZhenZhenAPiService.getZhenzhenApi()
                .modifyUserInfo(params).enqueue(new PhotoUploadCallback(this));
    }

    final void checkAccountAndFinish() {
        // While the host reports isLoading, setup finishes at once. Otherwise a
        // ContactsUploadListener is registered with the host and PhotoNextRunnable is posted 3000
        // ms later on a Handler for the calling thread's looper.
        if(getMvpView().isLoading()){
            finishAccountSetup();
        }else {
            getMvpView().setAvatarCallback(new ContactsUploadListener(this));
            new Handler().postDelayed(new PhotoNextRunnable(this),3000);

        }
    }

    final void finishAccountSetup() {
        // Checks for a null or invalid host, as this may run late from a delayed callback.
        if(getMvpView()!=null && getMvpView().isViewValid()) {
            EventTracker.onEvent("enter_account", (JSONObject) null);
            // The host is told the input container's height before the user info is saved and
            // fetched again.
            getMvpView().computeOffset(mInputContainer.getHeight());
            UserInfoManager.getInstance().updateUserInfo(getMvpView().getUserInfo());
            UserInfoManager.getInstance().fetchUserInfo(true);
        }
    }

    @Override
    public int animateEnter(int yOffsetStart, int actionDuration) {
        // The first line is filled with the current username before it fades in.
        mGuideLine1.setText(getContext().getResources().getString(R.string.nu,
                getMvpView().getUserInfo().getUsername()));
        rootView.setTranslationY(yOffsetStart);
        int delay = 100;
        // fade in the first message line
        ViewAnimations.fadeSlideIn(mGuideLine1, delay);
        delay += ViewAnimations.longDuration;
        // fade in the second message line
        ViewAnimations.fadeSlideIn(mGuideLine2, delay);
        delay += 500;
        // slide back up to final position
        ViewAnimations.slideBackUp(rootView, actionDuration, delay);
        delay += 500;
        ViewAnimations.fadeSlideIn(mAvatarLayout, delay);
        ViewAnimations.fadeIn(mSkipBtn, delay);
        return delay - 500;
    }
}
