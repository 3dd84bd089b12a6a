package com.ss.android.im.chat.interfaces;

import android.net.Uri;

import com.bytedance.frameworks.base.mvp.MvpView;

/** A view that shows both sides' avatars. */
public interface AvatarAware extends MvpView {
    void setFriendAvatarUri(Uri uri);

    void setMyAvatarUri(Uri uri);
}
