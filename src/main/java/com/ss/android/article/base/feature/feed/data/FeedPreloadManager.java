/*
 * Keeps one process-wide map of preload tasks by key, plus a shouldPreload flag read from the
 * SP_DATA_PRELOAD_SETTINGS preferences. The single instance comes from FeedPreloadManagerFactory.
 * On every call, getTask compares the app setting with the flag before returning the looked-up
 * task.
 */
package com.ss.android.article.base.feature.feed.data;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.common.util.Singleton;

import java.util.HashMap;
import java.util.Map;

public class FeedPreloadManager {

    private static final String[] ALL_KEYS = { "__all__" };

    private static Singleton<FeedPreloadManager> sInstance = new FeedPreloadManagerFactory();
    /**
     * Maps keys to tasks; removeTask finds entries by reference, not by equals.
     */
    private final HashMap<String, PreloadTask> taskCache;

    private boolean shouldPreload = true;

    FeedPreloadManager()
    {
        taskCache = new HashMap<String, PreloadTask>();
        // A stored value overrides the default of true.
        shouldPreload = PrefsHelper.getInstance().getPrefs("SP_DATA_PRELOAD_SETTINGS").getBoolean("KEY_SHOULD_PRELOAD", shouldPreload);
    }

    public static FeedPreloadManager getInstance()
    {
        return sInstance.get();
    }

    public PreloadTask getTask(String key)
    {
        // Persist the flag when the app setting no longer matches the cached value
        if (AppContext.getInstance().getAppSettings().shouldPreloadFeed() != shouldPreload) {
            // Both are booleans, so when they differ, !shouldPreload equals the app setting.
            savePreloadSetting(!shouldPreload);
        }
        return taskCache.get(key);
    }

    public void removeTask(PreloadTask task) {
        // Breaking right after remove keeps the loop from advancing the iterator after the map has
        // changed; only the first entry holding the task is removed.
        for (Map.Entry<String, PreloadTask> entry : taskCache.entrySet()){
            if (entry.getValue() == task){
                taskCache.remove(entry.getKey());
                break;
            }
        }
    }

    public void savePreloadSetting(boolean enable){
        com.ss.android.article.base.utils.prefs.PrefsHelper.getInstance().edit("SP_DATA_PRELOAD_SETTINGS").putBoolean("KEY_SHOULD_PRELOAD", enable).apply();
    }

}
