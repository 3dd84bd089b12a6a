/*
 * Loads an IMineAdModule implementation by reflection from CLASS_NAME on first use and forwards to
 * it; getInstance obtains the proxy via FACTORY. Every public method loads first, so with no
 * implementation setEnabled and setConfirmNetwork do nothing and getTargetClass returns null.
 */
package com.ss.android.article.common.module;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.util.Singleton;

public class MineAdModuleProxy implements IMineAdModule {

    private static Singleton<MineAdModuleProxy> FACTORY = new MineAdModuleFactory();
    private static final String CLASS_NAME = "com.ss.android.mine.ad";

    private static final String TAG = MineAdModuleProxy.class.getSimpleName();

    public static MineAdModuleProxy getInstance() {
        return FACTORY.get();
    }

    private IMineAdModule module;

    /**
     * Tries again on every call while module is null. Failures are logged with the proxy's simple
     * class name in the message, and an instance of a non-matching type is discarded without a
     * log.
     */
    private void ensureLoaded() {
        if (module == null && !TextUtils.isEmpty(CLASS_NAME)) {
            try {
                Class<?> clazz = Class.forName(CLASS_NAME);
                Object inst = clazz.newInstance();
                if (inst instanceof IMineAdModule) {
                    module = (IMineAdModule) inst;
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

    /** The module is on only when the user confirmed network use. */
    public void setConfirmNetwork(boolean confirmed) {
        // Going through setEnabled also triggers loading, so this works even as the very first
        // call.
        setEnabled(confirmed);
    }

    @Override
    public Class<?> getTargetClass() {
        ensureLoaded();
        return module == null ? null : module.getTargetClass();
    }

}
