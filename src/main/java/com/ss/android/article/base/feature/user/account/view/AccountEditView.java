package com.ss.android.article.base.feature.user.account.view;

import android.net.Uri;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.account.avatar.AvatarPicker;

/**
 * The account edit screen as its presenter fills it: each row gets its value, whether that is a
 * placeholder, and whether the row can be tapped.
 */
public interface AccountEditView extends MvpView {
    void setSubmitVisibility(int visibility);

    void setSubmitEnabled(boolean enabled);

    void setAvatar(boolean isHolder, Uri uri, boolean isEnabled);

    void setUserName(boolean isHolder, String name, boolean isEnabled);

    void setDescription(boolean isHolder, String signature, boolean isEnabled);

    void setGender(boolean isHolder, String gender, boolean isEnabled);

    void setLocation(boolean isHolder, String location, boolean isEnabled);

    void setBirthday(boolean isHolder, String birthday, boolean isEnabled);

    AvatarPicker getAccountHelper();

    boolean checkNetworkAvailable();
}
