package com.ss.android.publish.location;

import com.amap.api.services.core.PoiItem;

/**
 * The place chosen on the location screens, kept while the user relocates.
 */
class PoiSelectionHolder {
    static PoiItem selectedPoiItem;
    static boolean relocated;
}
