/*
 * Singleton subclass whose create() hook builds a new UserInfoManager, backing
 * UserInfoManager.getInstance.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.ss.android.common.util.Singleton;

final class UserInfoManagerHolder extends Singleton {

    protected UserInfoManager createManager() {
        return new UserInfoManager();
    }

    @Override
    protected Object create() {
        return createManager();
    }
}
