/*
 * Builds the web search URL for the category search screen. The current query is URL-encoded into
 * the shared search URL format with the "search_channel" value, the common app parameters are
 * appended, and a day/night flag is added after a fragment marker.
 */
package com.ss.android.article.base.feature.category.activity;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.constant.Constants;
import com.ss.android.article.base.feature.subscribe.activity.PgcSearchFragment;
import com.ss.android.newmedia.util.ApkInstallUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CategorySearchFragment extends PgcSearchFragment {

    @Override
    protected String buildSearchUrl() {
        // Returns null when the query is empty or UTF-8 encoding fails, so callers must handle a
        // null URL.
        String url = null;
        if (!StringUtils.isEmpty(currentQuery)) {
            try {
                StringBuilder sb = new StringBuilder(String.format(Constants.SEARCH_URL_FORMAT, "search_channel", URLEncoder.encode(currentQuery, "UTF-8")));
                ApkInstallUtils.appendCommonParams(sb);
                // The flag goes after "#": "&" joins it to a fragment already present, otherwise
                // "#" starts one. Night mode gives tt_daymode=0 and day mode gives 1.
                sb.append(sb.indexOf("#") > 0 ? "&" : "#");
                sb.append("tt_daymode=").append(AppContext.getInstance().isNightMode() ? '0' : '1');
                url = sb.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url;
    }
}
