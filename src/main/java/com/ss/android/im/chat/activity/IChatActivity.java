/*
 * Defines the view contract the chat presenter calls. It combines the MVP view with title-bar,
 * user-info, avatar, message and theme callbacks, plus the validity check, finish and breakInit.
 */
package com.ss.android.im.chat.activity;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.account.model.UserInfoModel;
import com.ss.android.im.chat.interfaces.AvatarAware;
import com.ss.android.im.chat.interfaces.MessageAware;
import com.ss.android.im.chat.interfaces.ThemeAware;

public interface IChatActivity extends MvpView, TopBarMvpView, UserInfoMvpView, AvatarAware, MessageAware, ThemeAware{

    public boolean isViewValid();

    @Override
    public void bindUserInfoModel(UserInfoModel userInfoModel);

    @Override
    public void finish();

    public void breakInit();

}
