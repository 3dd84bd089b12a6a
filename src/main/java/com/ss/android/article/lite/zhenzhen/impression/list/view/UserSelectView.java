package com.ss.android.article.lite.zhenzhen.impression.list.view;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.article.lite.zhenzhen.data.User;

/**
 * A screen that takes the user picked to be mentioned.
 */
public interface UserSelectView extends MvpView {
    void showSelectedUser(User user);
}
