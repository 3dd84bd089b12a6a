/*
 * One shared manager is made lazily under the class lock; each request fetches on a new thread,
 * reads homepage_search_suggest from the reply's data object, and posts the resulting
 * SearchTextModel through a handler bound to the main looper.
 */
package com.ss.android.article.base.utils.searchtext;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Fetches the search words the server suggests for a category's search box and hands them to the
 * listener on the main thread; nothing is handed over when the fetch fails.
 */
public class SearchTextManager {
    static final String SUGGEST_URL = AccountManager2.API_HOST + "/search/suggest/homepage_suggest/";

    /** Told when suggested search words have come for a category. */
    public interface SearchTextListener {
        void onSearchTextChanged(SearchTextModel model);
    }

    private static SearchTextManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized SearchTextManager getInstance(Context context) {
        if (instance == null) {
            instance = new SearchTextManager();
        }
        return instance;
    }

    public void requestSearchText(final String from, final String category, final SearchTextListener listener) {
        // A null category or listener makes no request.
        if (category == null || listener == null) {
            return;
        }
        new Thread("SearchText") {
            @Override
            public void run() {
                String text;
                try {
                    // Both values are URL-encoded as UTF-8 before they go into the query string.
                    String url = SUGGEST_URL + "?from=" + URLEncoder.encode(from, "UTF-8")
                            + "&category=" + URLEncoder.encode(category, "UTF-8");
                    JSONObject data = new JSONObject(NetworkUtils.executeGet(-1, url)).optJSONObject("data");
                    // A reply without data or without the key still yields a model, with null
                    // text, which SearchTextModel.isValid reports as not valid.
                    text = data != null ? data.optString("homepage_search_suggest", null) : null;
                } catch (Exception e) {
                    // Any exception, from encoding, the network or JSON parsing, ends the thread
                    // without calling the listener.
                    return;
                }
                final SearchTextModel model = new SearchTextModel(category, text);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSearchTextChanged(model);
                    }
                });
            }
        }.start();
    }
}
