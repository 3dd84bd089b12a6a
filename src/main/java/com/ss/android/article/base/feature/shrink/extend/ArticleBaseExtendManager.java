/*
 * Forwards each extension hook to an adapter class that is loaded by reflection from a fixed class
 * name, so a build that lacks that class simply skips the hook. The event hooks do nothing when
 * their adapter can't be loaded, and the two UgrRead queries fall back to the superclass result.
 * Each hook calls loadAdapter, which instantiates an adapter class once and keeps it in
 * adapterCache for later calls. The single instance is created lazily by getInstance.
 */
package com.ss.android.article.base.feature.shrink.extend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.extension.adapter.BaseExtendManager;
import com.ss.android.common.extension.adapter.ExtendAdapter;

import java.util.HashMap;
import java.util.Map;

public class ArticleBaseExtendManager extends BaseExtendManager {
    /**
     * Maps an adapter class name to its instance; the value is null when the class loaded but is
     * not an ExtendAdapter.
     */
    public Map<String, ExtendAdapter> adapterCache = new HashMap<String, ExtendAdapter>();
    private static BaseExtendManager sInstance = null;

    /**
     * Creates the instance on first call, locking on the class and checking again inside so that
     * two racing callers do not both construct one.
     */
    public static BaseExtendManager getInstance() {
        if(sInstance == null) {
            synchronized (ArticleBaseExtendManager.class) {
                if(sInstance == null) {
                    sInstance = new ArticleBaseExtendManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onActivityEvent(Activity activity) {
        ExtendAdapter adapter = loadAdapter("com.ss.android.article.base.feature.shrink.extend.RegistDeviceManagerAda");
        if (adapter != null) {
            adapter.onActivityEvent(activity);
        }
    }

    @Override
    public void onContextEvent(Context context) {
        ExtendAdapter adapter = loadAdapter("com.ss.android.article.base.feature.shrink.extend.GoogleAdAdapter");
        if (adapter != null) {
            adapter.onContextEvent(context);
        }
    }

    @Override
    public void onContextEventWithTag(Context context, String tag) {
        ExtendAdapter adapter = loadAdapter("com.ss.android.article.base.feature.shrink.extend.AppseeStatisticsAdapter");
        if (adapter != null) {
            adapter.onContextEventWithTag(context, tag);
        }
    }

    /**
     * Both UgrRead methods load the same adapter class, so after its first successful load they
     * share one cached instance.
     */
    @Override
    public boolean isUgrReadApkAvailable(Context context) {
        ExtendAdapter adapter = loadAdapter("com.ss.android.article.base.feature.shrink.extend.UgrReadApkAdapter");
        if (adapter != null) {
            return adapter.isUgrReadApkAvailable(context);
        }
        // Reached when the adapter class is missing or can't be instantiated, so the superclass
        // answer is the default.
        return super.isUgrReadApkAvailable(context);
    }

    @Override
    public Intent getUgrReadIntent(Context context) {
        ExtendAdapter adapter = loadAdapter("com.ss.android.article.base.feature.shrink.extend.UgrReadApkAdapter");
        if (adapter != null) {
            return adapter.getUgrReadIntent(context);
        }
        return super.getUgrReadIntent(context);
    }

    @Override
    public void onBaiduInit(Context context) {
        ExtendAdapter adapter = loadAdapter("com.ss.android.article.base.feature.shrink.extend.BaiduStatisticsAdapter");
        if (adapter != null) {
            adapter.onBaiduInit(context);
        }
    }

    // Instantiates the adapter class by reflection and caches the result.
    private ExtendAdapter loadAdapter(String adapterClassName) {
        ExtendAdapter adapter = null;
        // An empty name returns null without touching the cache or the class loader.
        if (StringUtils.isEmpty(adapterClassName)) {
            return adapter;
        }
        try {
            adapter = adapterCache.get(adapterClassName);
            if (adapter != null) {
                return adapter;
            }
            // newInstance needs a public no-argument constructor; when it fails, the catch below
            // returns null.
            Object object = Class.forName(adapterClassName).newInstance();
            if (object instanceof ExtendAdapter) {
                adapter = (ExtendAdapter) object;
            }
            // A non-adapter class is stored as null, which the check above treats as a cache miss,
            // so every later call instantiates that class again.
            adapterCache.put(adapterClassName, adapter);
            Logger.debug("CoreExtendAdapter", "load ThirdExtendLibAdapter done: " + adapterClassName);
        } catch (Throwable t) {
            Logger.warn("CoreExtendAdapter", "load " + adapterClassName + " has exception: " + t);
        }
        return adapter;
    }
}
