/*
 * Singleton subclass whose create() hook builds a new AppNavigator by way of createInstance.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.ss.android.common.util.Singleton;

final class ShareHelperHolder extends Singleton {

    protected AppNavigator createInstance() {
        return new AppNavigator();
    }

    @Override
    protected Object create() {
        return createInstance();
    }
}
