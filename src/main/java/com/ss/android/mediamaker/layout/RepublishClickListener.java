/*
 * Retry-button handler, debounced through DebouncedClickListener, that restarts an item and builds
 * a "republish" publish report. For a video entity it sets the Wi-Fi check flag and starts a new
 * VideoUploadTask built with RepublishRequestFactory. For a post entity it resends the draft post
 * through DraftPostUtils. The report's isVideo flag follows the branch taken, and manually is true
 * when the entity's view status is 2 at click time.
 */
package com.ss.android.mediamaker.layout;

import android.view.View;

import com.ss.android.account.listener.DebouncedClickListener;
import com.ss.android.mediamaker.draft.DraftPostUtils;
import com.ss.android.mediamaker.entity.MediaPostEntity;
import com.ss.android.mediamaker.layout.MediaListManager.ViewHolder;
import com.ss.android.mediamaker.upload.MediaUploadManager;
import com.ss.android.videoupload.entity.MediaVideoEntity;
import com.ss.android.videoupload.entity.UploadTaskInfo;
import com.ss.android.videoupload.task.VideoUploadTask;

class RepublishClickListener extends DebouncedClickListener {
    final ViewHolder holder;
    final UploadTaskInfo entity;

    RepublishClickListener(ViewHolder holder, UploadTaskInfo entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void doClick(View v) {
        if (entity instanceof MediaVideoEntity) {
            ((MediaVideoEntity) entity).setNeedCheckWifi(true);
            MediaUploadManager.getInstance().startTask(
                    new VideoUploadTask((MediaVideoEntity) entity, new RepublishRequestFactory(this), true));
            MediaListManager.reportPublishEvent(holder.context, "republish", true, entity.getViewStatus() == 2, entity.getJsonObj());
        } else if (entity instanceof MediaPostEntity) {
            DraftPostUtils.resendPost(holder.context, ((MediaPostEntity) entity).getDraftTTPost());
            MediaListManager.reportPublishEvent(holder.context, "republish", false, entity.getViewStatus() == 2, entity.getJsonObj());
        }
    }
}
