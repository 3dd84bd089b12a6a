package com.bytedance.article.location;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Registered with ObserverManager to hear the places found around the device after a locate.
 */
public interface LocationObserver {
    void onPoiResult(List<PoiItem> poiList);

    void onPoiError(int errorCode);
}
