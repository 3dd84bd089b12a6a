/*
 * Handles the outcome of each PublishTask commit. On success it deletes the saved draft. On
 * failure it logs, marks the post failed, saves it and parks the task in
 * PublishManager.publishingTasks for retry. In both cases it posts a PostResultNotifier to the
 * main thread.
 */
package com.ss.android.publish.send;

import com.bytedance.article.common.monitor.MonitorUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.common.log.EventLogger;
import com.ss.android.image.Image;

import java.util.List;

import org.json.JSONObject;

class PublishResultCallback implements PublishTask.CommitCallback {
    final PublishManager manager;

    PublishResultCallback(PublishManager manager) {
        this.manager = manager;
    }

    @Override
    public synchronized void onCommitFinished(int ret, PublishTask task, DongtaiBean dongtai, String errorMsg) {
        boolean hasDraftExtras = task.postData.extras != null && task.postData.extras.size() > 0 ? true : false;
        JSONObject jso = manager.mapToJson(task.postData.extras);
        if (ret == 0 && dongtai != null) {
            if (hasDraftExtras) {
                // Posts with extras report status 10 on success and the raw ret on failure.
                MonitorUtils.monitorStatus("ugc_forward", 10, jso);
            }

            // 删除编辑缓存
            long draftId = task.postData.id;

            task.postData.isFailed = false;
            new DeleteDraftTask(this, draftId).execute();
            manager.onTaskDone(task, dongtai);
        } else {
            // error: 错误
            if (!hasDraftExtras) {
                List<Image> thumbImageList = task.postData.thumbImageList;
                List<Image> imageList = task.postData.largeImageList;
                if (CollectionUtils.isEmpty(thumbImageList) && CollectionUtils.isEmpty(imageList)) { //纯文本
                    //CHECKSTYLE IGNORE 2 LINES
                    EventLogger.onEvent(manager.appContext, "topic_post", "post_fail", 0, 0,
                            manager.parseExtraJson(task.logExtra));
                } else { //图文
                    //CHECKSTYLE IGNORE 2 LINES
                    EventLogger.onEvent(manager.appContext, "topic_post", "post_pic_fail", 0, 0,
                            manager.parseExtraJson(task.logExtra));
                }
            } else {
                MonitorUtils.monitorStatus("ugc_forward", ret, jso);
            }

            synchronized (PublishManager.publishingTasks) {
                // Parking the task lets PublishManager.enqueueTask, or a new publish of the same
                // draft, find and reuse it.
                PublishManager.publishingTasks.add(task);
            }

            task.postData.isFailed = true; // 标记编辑
            //CHECKSTYLE IGNORE 2 LINES
            task.postData.subtitle = errorMsg;
            // ret 105 marks the post rejected, and any other failure code clears the flag, so an
            // earlier rejection doesn't persist after a later retry fails differently.
            if (ret == 105) {
                task.postData.isRejected = true;
            } else {
                task.postData.isRejected = false;
            }
            new SaveDraftTask(this, task).execute();

            // Only posts with extras get the retry dialog; other posts are just left marked failed
            // in their draft.
            if (hasDraftExtras) {
                manager.mainHandler.post(new ShowErrorDialogRunnable(this, task, errorMsg));

            }
        }

        manager.mainHandler.post(new PostResultNotifier(this, ret, task, dongtai));
    }

}
