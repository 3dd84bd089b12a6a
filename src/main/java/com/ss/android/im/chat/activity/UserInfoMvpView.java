/*
 * Contract a chat screen implements so a presenter can deliver user info, or an error message
 * instead, plus both avatar URIs.
 */
package com.ss.android.im.chat.activity;

import android.net.Uri;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.account.model.UserInfoModel;

public interface UserInfoMvpView extends MvpView {

    void bindUserInfoModel(UserInfoModel userInfoModel);

    void bindUserInfoModel(String errorMsg);

    void setFriendAvatarUri(Uri friendAvatarUri);

    void setMyAvatarUri(Uri myAvatarUri);
}
