/*
 * Keeps one shared list of the feed's categories for the process. The list is keyed by category
 * name in insertion order, so going through it gives the tab order. refresh() runs a single
 * network fetch on a worker thread and parses the reply into a new map. It then hands the result
 * to the main thread, which swaps the map and tells each registered callback whether new data
 * arrived. After a successful fetch the home category is put back first.
 */
package com.ss.android.article.base.feature.category.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.WeakContainer;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.feature.model.CategoryItem;
import com.ss.android.resource.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The feed's categories (channels), in tab order, by name: the home category "__all__" first, then
 * those the server lists. refresh() fetches the list in the background and tells the listeners on
 * the main thread.
 */
public class CategoryManager {
    /**
     * The reply to this request is read for a "data" array of category objects.
     */
    static final String CATEGORY_URL = AccountManager2.API_HOST + "/article/category/get_subscribed/v1/";

    /** A screen that shows the categories and their tips. */
    public interface FeedItemCallback {
        void onCategoryListRefreshed(boolean network);

        void onCategoryTipUpdate(String category, String tip, String count);

        void updateStreamTabTip(String count);
    }

    private static CategoryManager instance;

    /**
     * Built once from the app's string resource. Refresh puts this same object back first after
     * each successful fetch, so code holding it keeps a valid reference.
     */
    public final CategoryItem homeCategory;
    public final Map<String, CategoryItem> categoryMap = new LinkedHashMap<>();
    private final WeakContainer<FeedItemCallback> listeners = new WeakContainer<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set before the worker starts and cleared only in the posted runnable. A second refresh()
     * made before the first result arrives therefore returns at once and starts no new fetch.
     */
    private boolean refreshing;

    private CategoryManager(Context context) {
        homeCategory = new CategoryItem("__all__", context.getString(R.string.category_home));
        categoryMap.put(homeCategory.categoryName, homeCategory);
    }

    public static synchronized CategoryManager getInstance(Context context) {
        if (instance == null) {
            // The application context is passed so that the single long-lived instance does not
            // hold on to an activity.
            instance = new CategoryManager(context.getApplicationContext());
        }
        return instance;
    }

    public CategoryItem getCategory(String name) {
        return categoryMap.get(name);
    }

    public void addListener(FeedItemCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(FeedItemCallback listener) {
        listeners.remove(listener);
    }

    /** Fetches the category list; a failed fetch keeps the categories as they are. */
    public void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        new Thread("CategoryRefresh") {
            @Override
            public void run() {
                Map<String, CategoryItem> fetched = null;
                try {
                    // If the reply has no "data" array, fetched stays null and listeners hear
                    // false. An empty array gives an empty map, which counts as a success and
                    // leaves only the home category.
                    JSONArray data = new JSONObject(NetworkUtils.executeGet(-1, CATEGORY_URL)).optJSONArray("data");
                    if (data != null) {
                        fetched = new LinkedHashMap<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            String name = o.optString("category");
                            // Entries with no name are skipped, and so is any entry named
                            // "__all__", so the server cannot add a second home tab. For example,
                            // [{"category":"__all__"},{"category":"news"}] gives only news.
                            if (!name.isEmpty() && !homeCategory.categoryName.equals(name)) {
                                CategoryItem item = new CategoryItem(name, o.optString("name"));
                                // The null fallback leaves categoryId null when the key is
                                // missing; a missing type reads as 0.
                                item.categoryId = o.optString("category_id", null);
                                item.categoryType = o.optInt("type");
                                // A repeated name replaces the earlier item but keeps the earlier
                                // tab position, because a LinkedHashMap keeps the first insertion
                                // order.
                                fetched.put(name, item);
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // no list: the current one stays
                }
                final Map<String, CategoryItem> result = fetched;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the listeners run, so a listener may call refresh() again
                        // from inside its callback.
                        refreshing = false;
                        if (result != null) {
                            // Clearing and re-adding rebuilds the order: home first, then the
                            // fetched entries in the server's order.
                            categoryMap.clear();
                            categoryMap.put(homeCategory.categoryName, homeCategory);
                            categoryMap.putAll(result);
                        }
                        for (FeedItemCallback listener : listeners) {
                            // The flag tells listeners whether the map was replaced from the
                            // network or left as it was.
                            listener.onCategoryListRefreshed(result != null);
                        }
                    }
                });
            }
        }.start();
    }
}
