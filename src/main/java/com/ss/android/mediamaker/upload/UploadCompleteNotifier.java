/*
 * Runnable posted on the upload handler after a successful send; it asks the publisher plugin for
 * a completion event built from the entity and the returned data, and posts that event on the
 * EventBus.
 */
package com.ss.android.mediamaker.upload;

import com.ss.android.article.common.module.IPluginVideoPublisherDepend;
import com.ss.android.messagebus.EventBus;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.videoupload.entity.UploadTaskInfo;

class UploadCompleteNotifier implements Runnable {
    final MediaUploadManager2 manager;
    final UploadTaskInfo videoEntity;
    final String data;

    UploadCompleteNotifier(MediaUploadManager2 instance, UploadTaskInfo entity, String data) {
        this.manager = instance;
        this.videoEntity = entity;
        this.data = data;
    }

    @Override
    public void run() {
        IPluginVideoPublisherDepend publisherDepend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
        // When the plugin is unavailable or the lookup returns null, nothing is posted.
        if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class) && publisherDepend != null) {
            EventBus.post(publisherDepend.getTikTokUploadCompleteEvent(videoEntity, data));
        }
    }
}
