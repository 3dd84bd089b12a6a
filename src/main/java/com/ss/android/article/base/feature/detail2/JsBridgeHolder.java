package com.ss.android.article.base.feature.detail2;

import com.ss.android.article.base.feature.app.jsbridge.BaseJsBridge;
import com.ss.android.image.model.ImageInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the JS bridge of a detail page's web view and answers what the bridge asks of the page:
 * the values of a call's parameters, and the pictures the page wants shown large.
 */
public interface JsBridgeHolder {
    BaseJsBridge getJsBridge();

    void fillJsCallParams(String pluginId, Object[] params, HashMap<String, Object> ret);

    void onShowLargeImages(List<ImageInfo> list, int pos);
}
