/*
 * Forwards a chosen user to the attached UserSelectView for display. getMvpView is used without a
 * null check, so a view must be attached when onUserSelected runs.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import android.content.Context;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.impression.list.view.UserSelectView;

public class ImpressionUserPresenter extends MvpPresenter<UserSelectView> {
    public ImpressionUserPresenter(Context context) {
        super(context);
    }

    public void onUserSelected(User user) {
        getMvpView().showSelectedUser(user);
    }
}
