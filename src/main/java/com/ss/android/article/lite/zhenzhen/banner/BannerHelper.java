/*
 * Keeps one shared copy of the banner and module configuration for the chat and square screens,
 * cached as JSON in preferences. Each getter first loads the cache lazily, then returns the
 * matching list, or null when the section or list is missing. refreshIfStale starts at most one
 * fetch per hour. BannerRefreshCallback writes the result back into component, saves it with a new
 * refresh time and notifies the registered listeners.
 */
package com.ss.android.article.lite.zhenzhen.banner;

import android.support.annotation.Nullable;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.lite.zhenzhen.data.ComponentBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.GsonProvider;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.Singleton;
import com.ss.android.newmedia.transition.PrefsEditorProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class BannerHelper {
    /**
     * getInstance returns the instance this factory builds, so every caller shares the same
     * component, refreshing flag and listener set.
     */
    private static Singleton<BannerHelper> HOLDER = new BannerHelperFactory();
    /**
     * Null until the first getter runs. It is package-private so that BannerRefreshCallback can
     * replace it with fetched data.
     */
    ComponentBean component;
    /**
     * Set by refreshIfStale and cleared by every callback outcome. While a request is in flight,
     * further calls return at once.
     */
    boolean refreshing = false;
    private final Set<BannerRefreshListener> listeners = new HashSet<BannerRefreshListener>();

    BannerHelper() {
    }

    public static BannerHelper getInstance() {
        return HOLDER.get();
    }

    private void loadCache() {
        // Loads only once per instance. After that, the in-memory component is used, including any
        // version a refresh has replaced.
        if (component == null) {
            // Assigned before parsing, so if reading or parsing throws, the getters see an empty
            // ComponentBean instead of null.
            this.component = new ComponentBean();
            try {
                // A missing entry defaults to an empty JSON object. Passing the text through
                // JSONObject first makes anything that is not a JSON object throw before Gson
                // parses it.
                String cacheString = PrefsEditorProvider.getInstance(AppContextHolder.getAppContext()).getString("zz_banner_info", "{}");
                JSONObject jsonObject = new JSONObject(cacheString);
                this.component = GsonProvider.getGson().fromJson(jsonObject.toString(), ComponentBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void saveCache() {
        if (component != null) {
            try {
                PrefsEditorProvider.getInstance(AppContextHolder.getAppContext()).putString("zz_banner_info", GsonProvider.getGson().toJson(component));
                // The time is stored together with the data, and refreshIfStale measures staleness
                // from this value.
                PrefsEditorProvider.getInstance(AppContextHolder.getAppContext()).putLong(KEY_REFRESH_TIME, System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void notifyListeners() {
        for (BannerRefreshListener listener : listeners) {
            listener.onBannerUpdated();
        }
    }

    public void addListener(BannerRefreshListener listener) {
        // Null is ignored, and the set drops duplicates, so a listener added twice still gets one
        // callback per update.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Nullable
    public List<ComponentBean.ChatBean.BannerListBeanX> getSquareBanners() {
        loadCache();

        if (component.getSquare() == null || component.getSquare().getBanner_list() == null) {
            return null;
        }
        return component.getSquare().getBanner_list();
    }

    public void removeListener(BannerRefreshListener listener) {
        listeners.remove(listener);
    }

    @Nullable
    public List<ComponentBean.ChatBean.BannerListBeanX> getChatBanners() {
        loadCache();

        if (component.getChat() == null || component.getChat().getBanner_list() == null) {
            return null;
        }
        return component.getChat().getBanner_list();
    }

    @Nullable
    public List<ComponentBean.ChatBean.ModuleListBeanX> getChatModules() {
        loadCache();

        if (component.getChat() == null || component.getChat().getModule_list() == null) {
            return null;
        }
        return component.getChat().getModule_list();
    }

    @Nullable
    public List<ComponentBean.SquareBean.ModuleListBean> getSquareModules() {
        loadCache();

        if (component.getSquare() == null || component.getSquare().getModule_list() == null) {
            return null;
        }
        return component.getSquare().getModule_list();
    }

    public void refreshIfStale() {
        if (refreshing) {
            return;
        }

        final long oneHour = 60 * 60 * 1000L;
        long lastRefreshTime = PrefsEditorProvider.getInstance(AppContextHolder.getAppContext()).getLong(KEY_REFRESH_TIME, 0);
        long now = System.currentTimeMillis();
        // Returns when the stored time lies in the future or less than an hour has passed. With no
        // stored time, the default of 0 makes the current clock stale, so the first call fetches.
        // A refresh stored 30 minutes ago returns here.
        if (lastRefreshTime > now || now < (lastRefreshTime + oneHour)) {
            return;
        }

        Logger.d(TAG, "Refreshing banner...");
        // Set before enqueueing so that the guard above already holds while the request is
        // pending.
        refreshing = true;
        ZhenZhenAPiService.getZhenzhenApi().getComponents().enqueue(new BannerRefreshCallback(this));
    }

    public interface BannerRefreshListener {
        void onBannerUpdated();
    }


    private static final String TAG = "BannerHelper";
    private static final String KEY_REFRESH_TIME = "zz_banner_last_refresh";
}
