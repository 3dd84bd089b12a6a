/*
 * Rewrites each API URL by appending the common query parameters it lacks and keeping values the
 * URL already carries; a null URL gives null.
 */
package com.ss.android.newmedia;

import android.net.Uri;

import com.bytedance.common.utility.CommonParamsHolder;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.ttnet.http.RequestInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds the app's common query parameters to the URLs of API calls, leaving those the URL has.
 */
class TtnetApiListener implements NetworkParams.ApiProcessHook<RequestInfo> {
    final NewMediaApp app;

    TtnetApiListener(NewMediaApp app) {
        this.app = app;
    }

    @Override
    public String addCommonParams(String url, boolean isApi) {
        if (url == null) {
            return null;
        }
        // A LinkedHashMap keeps the order in which the holder adds entries, so the appended
        // parameters come out in that order.
        Map<String, String> params = new LinkedHashMap<>();
        CommonParamsHolder.putCommonParams(params, isApi);
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The check reads the original uri, not the builder. For "?x=1", a common x is never
            // added, and a common parameter whose value is null is dropped.
            if (entry.getValue() != null && uri.getQueryParameter(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
