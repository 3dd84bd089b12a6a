/*
 * Forwards feature-module calls to an implementation built by reflection from the class named in
 * CLASS_NAME. getInstance obtains the proxy from FACTORY. Each method runs ensureLoaded before
 * forwarding, so when nothing loads, setEnabled does nothing and getFeatureView returns null.
 */
package com.ss.android.article.common.module;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;
import com.ss.android.common.util.Singleton;

public class FeatureModuleProxy implements IFeatureModule {

    private static Singleton<FeatureModuleProxy> FACTORY = new FeatureModuleFactory();
    private static final String CLASS_NAME = "com.ss.android.f.a";

    private static final String TAG = FeatureModuleProxy.class.getSimpleName();

    public static FeatureModuleProxy getInstance() {
        return FACTORY.get();
    }

    private IFeatureModule module;

    /**
     * Acts only while module is null, so a loaded implementation is created once. Any Throwable
     * from the class lookup or the no-arg construction is logged and leaves module null, and the
     * next call tries again. An instance that is not an IFeatureModule is dropped without a log.
     */
    private void ensureLoaded() {
        if (module == null && !TextUtils.isEmpty(CLASS_NAME)) {
            try {
                Class<?> clazz = Class.forName(CLASS_NAME);
                Object inst = clazz.newInstance();
                if (inst instanceof IFeatureModule) {
                    module = (IFeatureModule) inst;
                }
            } catch (Throwable t) {
                Logger.log("module", "load " + TAG + " exception: " + t);
            }
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        ensureLoaded();
        if (null != module){
            module.setEnabled(enable);
        }
    }

    @Override
    public ArticleDetailActivity getFeatureView() {
        ensureLoaded();
        return module == null ? null : module.getFeatureView();
    }
}
