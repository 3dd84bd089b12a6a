/*
 * Contract between the user info guide interactors and their host screen. Interactors get scroll
 * offsets, the container, the fragment, avatar tools and user info from it, and check isViewValid
 * before touching views from delayed callbacks.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.account.avatar.AvatarPicker;
import com.ss.android.account.avatar.AvatarUploader;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;

public interface UserInfoGuideView extends com.bytedance.frameworks.base.mvp.MvpView {

    /**
     * Values for slideOutAndHide: the vertical translation and the delay before it starts, in
     * milliseconds.
     */
    public static class ScrollOffset {
        public int startDelay;
        public int translationY;

        /**
         * Arguments come as translationY then startDelay, the reverse of the field order.
         */
        public ScrollOffset(int translationY, int startDelay) {
            this.translationY = translationY;
            this.startDelay = startDelay;
        }

        public static ScrollOffset create(int translationY, int startDelay) {
            return new ScrollOffset(translationY, startDelay);
        }
    }

    ViewGroup getContainer();

    /**
     * Callers pass a pixel height or bottom edge of the step's input area.
     */
    ScrollOffset computeOffset(int i);

    void addContentView(View view);

    void setAvatarCallback(AvatarUploader.Callback callback);

    UserInfo getUserInfo();

    ScrollOffset computeTopOffset(int i);

    AvatarPicker getAvatarPicker();

    Fragment getFragment();

    void hideKeyboard();

    boolean isLoading();

    /**
     * Delayed runnables and network callbacks here check this before touching views.
     */
    boolean isViewValid();
}
