package com.ss.android.mediamaker.draft;

import android.content.Context;
import android.view.View;

import com.ss.android.article.common.module.IEventParams;
import com.ss.android.mediamaker.layout.MediaListManager;
import com.ss.android.mediamaker.layout.MediaMakerSendLayout;

/**
 * The publish entry shown at the top of a feed: one row per upload task of its category, in a
 * {@link MediaMakerSendLayout} kept by a {@link MediaListManager}. Publish events are passed to
 * the given event params.
 */
public class PublishEntryHelper {
    private final MediaMakerSendLayout sendLayout;
    private final MediaListManager listManager;
    private final IEventParams eventParams;

    public PublishEntryHelper(Context context, String category, IEventParams eventParams) {
        this.sendLayout = new MediaMakerSendLayout(context);
        this.listManager = new MediaListManager(context, category, sendLayout);
        this.eventParams = eventParams;
    }

    public View getView() {
        return sendLayout;
    }

    /**
     * Drops every upload row; the tasks themselves keep running in the upload manager.
     */
    public void release() {
        listManager.getEntities().clear();
        sendLayout.removeAllViews();
    }
}
