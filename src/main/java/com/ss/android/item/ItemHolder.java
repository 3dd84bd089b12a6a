package com.ss.android.item;

import com.ss.android.model.Article;
import com.ss.android.model.ItemAction;
import com.ss.android.model.MediaItem;

import java.util.List;

/**
 * Local store of articles, media items and the user's actions on them.
 */
public interface ItemHolder {
    List<Article> queryArticles(long maxBehotTime, int count);

    void updateArticles(List<Article> articles);

    MediaItem getMediaItem(long id);

    void saveMediaItem(MediaItem item);

    void removeMediaItem(MediaItem item);

    List<ItemAction> queryItemActions(long minTime, int count);

    void updateItemActions(List<ItemAction> actions);
}
