package com.ss.android.user;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;

/**
 * The signed-in user's data and the screens about users, for modules outside the app's own
 * screens.
 */
public class UserManager {

    public static UserInfoManager getInstance() {
        return UserInfoManager.getInstance();
    }

    public static AppNavigator getRouter() {
        return AppNavigator.getInstance();
    }
}
