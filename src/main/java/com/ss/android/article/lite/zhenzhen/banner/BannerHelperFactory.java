/*
 * Builds the single BannerHelper behind BannerHelper's holder. The Singleton base calls
 * newInstance, which simply creates a new helper.
 */
package com.ss.android.article.lite.zhenzhen.banner;

import com.ss.android.common.util.Singleton;

final class BannerHelperFactory extends Singleton<BannerHelper> {

    protected BannerHelper createHelper() {
        BannerHelper instance = new BannerHelper();
        return instance;
    }

    @Override
    protected BannerHelper newInstance() {
        return createHelper();
    }

}
