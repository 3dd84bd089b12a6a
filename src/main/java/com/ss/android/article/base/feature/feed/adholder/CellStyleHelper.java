package com.ss.android.article.base.feature.feed.adholder;

import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.common.util.NetworkStateMonitor;

/**
 * How an article cell of the feed is laid out in a cell of the given size: 0 text only, 1 a small
 * image beside the text, 2 one large image or video, 3 a row of images. Images count only while a
 * network is there to load them.
 */
public class CellStyleHelper {
    public static int getCellStyle(FeedItem item, int width, int height, NetworkStateMonitor networkMonitor) {
        Article article = item != null ? item.article : null;
        if (article == null || width <= 0 || height <= 0
                || (networkMonitor != null && !networkMonitor.isNetworkOn())) {
            return 0;
        }
        if (article.hasVideo() || article.largeImageInfo != null) {
            return 2;
        }
        if (article.imageInfoList != null && article.imageInfoList.size() >= 3) {
            return 3;
        }
        return article.hasImage() ? 1 : 0;
    }
}
