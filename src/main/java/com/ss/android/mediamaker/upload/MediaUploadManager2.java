/*
 * Singleton upload manager that picks an upload type before each submission, posts the uploaded
 * video through MediaUploadManager once the upload step succeeds, and passes every outcome on to
 * the registered listeners. On success the post result is parsed into a VideoPostEntity. Non-null
 * data triggers onSendComplete callbacks, an UploadCompleteNotifier posted on the handler, and a
 * draft operation; null data is reported as skipped. Cancellation removes the task from the shared
 * futures and runningTasks maps under lock, and both cancellation and errors may queue a draft
 * operation. The nested builder assembles a ZZMediaVideoEntity from a VideoAttachment and wraps it
 * in a VideoUploadTask.
 */
package com.ss.android.mediamaker.upload;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.article.common.listener.OnMediaTikTokTaskListener;
import com.bytedance.article.common.monitor.report.ErrorReporter;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.media.model.VideoAttachment;
import com.ss.android.media.util.MediaCapabilityChecker;
import com.ss.android.mediamaker.entity.VideoPostEntity;
import com.ss.android.mediamaker.entity.ZZMediaVideoEntity;
import com.ss.android.videoupload.UploadListener;
import com.ss.android.videoupload.VideoUploadManager;
import com.ss.android.videoupload.config.VideoUploadConfigManager;
import com.ss.android.videoupload.entity.MediaVideoEntity;
import com.ss.android.videoupload.entity.UploadTaskInfo;
import com.ss.android.videoupload.monitor.VideoUploadException;
import com.ss.android.videoupload.task.BaseUploadTask;
import com.ss.android.videoupload.task.DraftOperationTask;
import com.ss.android.videoupload.task.VideoUploadTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaUploadManager2 extends VideoUploadManager implements OnMediaTikTokTaskListener {

    /**
     * Private, so instances come only from getInstance; upload type 1 is set here, but submitTask
     * recomputes it for every task.
     */
    private MediaUploadManager2() {
        setUploadType(1);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the manager exists, and the
     * inner test stops two threads that both saw null from creating two managers. The sequence is
     * stamped with the creation time in milliseconds and is what getStartTime returns.
     */
    public static MediaUploadManager2 getInstance() {
        if (instance == null) {
            synchronized (MediaUploadManager2.class) {
                if (instance == null) {
                    instance = new MediaUploadManager2();
                    instance.sequence = System.currentTimeMillis();
                }
            }
        }
        return instance;
    }

    @Override
    public void cancelTask(long taskId) {
        Log.e("MediaTaskManager", taskId + " cancel");
        // Both maps are cleared under the shared lock so the success path, which uses the same
        // lock, never sees a half-removed task; the null checks make cancelling an unknown id
        // harmless here.
        synchronized (lock) {
            if (futures.get(taskId) != null) {
                futures.remove(taskId);
            }
            if (runningTasks.get(taskId) != null) {
                runningTasks.remove(taskId);
            }
        }

        //listener
        for (UploadListener listener : listeners.keySet()) {
            if (listener != null) {
                listener.cancelTask(taskId);
            }
        }

        // Draft operation 3 is queued only for positive ids; zero or negative ids skip it.
        if (taskId > 0) {
            enqueueDraftTask(new DraftOperationTask(taskId, 3));
        }
    }

    //json 中添加 视频本身尺寸
    private String addVideoSize(UploadTaskInfo entity, String resultJson) {
        // Returns the input unchanged unless the entity is a MediaVideoEntity with positive width
        // and height and the JSON is non-empty. For example, a 1080 by 1920 video adds width 1080
        // and height 1920 to data.raw_data.video. A missing level on that path, or a parse
        // failure, also yields the original string.
        if (entity != null && (entity instanceof MediaVideoEntity)
                && !StringUtils.isEmpty(resultJson)
                && ((MediaVideoEntity) entity).getWidth() > 0
                && ((MediaVideoEntity) entity).getHeight() > 0) {
            try {
                JSONObject new_root = new JSONObject(resultJson);
                JSONObject data = new_root.optJSONObject("data");
                if (data != null) {
                    JSONObject raw_data = data.optJSONObject("raw_data");
                    if (raw_data != null) {
                        JSONObject video = raw_data.optJSONObject("video");
                        if (video != null) {
                            video.put("width", ((MediaVideoEntity) entity).getWidth());
                            video.put("height", ((MediaVideoEntity) entity).getHeight());
                            return new_root.toString();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultJson;
    }

    @Override
    public void onUploadError(long taskId, UploadTaskInfo entity, Exception e) {
        // Listeners hear the error first. Then, only for a MediaVideoEntity, draft operation 2 is
        // queued with the entity itself rather than the id; the task stays in runningTasks on this
        // path.
        for (UploadListener listener : listeners.keySet()) {
            if (listener != null) {
                listener.onUploadError(taskId, entity, e);
            }
        }

        if (entity instanceof MediaVideoEntity) {
            enqueueDraftTask(new DraftOperationTask((MediaVideoEntity) entity, 2));
        }
    }

    @Override
    public void submitTask(BaseUploadTask task) {
        // When the checker reports unavailable it is initialised, and availability is read again
        // in the next condition.
        if (!MediaCapabilityChecker.isAvailable()) {
            MediaCapabilityChecker.init();
        }
        // Type 1 needs both the setting to equal 1 and the capability check to pass, and the
        // upload config from app settings is then refreshed before submitting; any other
        // combination falls back to type 0.
        if (AppContext.getInstance().getAppSettings().getVideoUploadStra() == 1 && MediaCapabilityChecker.isAvailable()) {
            uploadType = 1;
            VideoUploadConfigManager.getInstance().updateConfig(AppContext.getInstance().getAppSettings().getVideoUploadConfig());
        } else {
            uploadType = 0;
        }
        super.submitTask(task);
    }

    @Override
    public void startUploadTask(final long taskId, MediaVideoEntity entity) {
        // A null entity is ignored entirely, with no listener call and no message. Otherwise
        // progress 0 and status 2 are set before listeners are told, so they see the reset values.
        if (entity != null) {
            entity.setProgress(0);
            entity.setStatus(2);
            for (UploadListener listener : listeners.keySet()) {
                if (listener != null) {
                    listener.onUploadStart(taskId, entity);
                }
            }
            // currentEntity is assigned before message 3 is sent, so the handler can read it; with
            // no handler the message is skipped.
            currentEntity = entity;
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(3));
            }
        }
    }

    @Override
    public void onUploadSuccess(final long taskId, UploadTaskInfo entity) {
        // A non-MediaVideoEntity skips the posting step and keeps this default entity for the data
        // check below.
        VideoPostEntity vpe = new VideoPostEntity();
        String result = "";
        if (entity instanceof MediaVideoEntity) {
            MediaVideoEntity vue = (MediaVideoEntity) entity;
            try {
                // Posting needs the VideoUploadTask still held in runningTasks. If the entry is
                // missing or of another type, the mismatch is reported and the empty result is
                // parsed instead.
                if (runningTasks.get(taskId) instanceof VideoUploadTask) {
                    VideoUploadTask uploadTask = (VideoUploadTask) runningTasks.get(taskId);
                    result = MediaUploadManager.getInstance().postMediaVideo(taskId, uploadTask, (MediaVideoEntity) entity);
                    result = addVideoSize(entity, result);
                }else{
                    ErrorReporter.reportMessage("taskId in taskMap refers to task not instanceOf VideoUploadTask");
                }
                vpe = new VideoPostEntity(result);
            } catch (MediaSendException ex) {
                // Code -5 goes through cancelTask with status 3, which clears the maps and queues
                // a draft. Code -7 is also stored as the error type; that and every other code set
                // status -1 and go through onUploadError.
                if (ex.getCode() == -5) {
                    vue.setStatus(3);
                    cancelTask(taskId);
                    return;
                }
                if (ex.getCode() == -7) {
                    vue.setErrorType(-7);
                }
                vue.setStatus(-1);
                onUploadError(taskId, vue, ex);
                return;
            } catch (VideoUploadException ex) {
                if (ex.getCode() == -5) {
                    vue.setStatus(3);
                    cancelTask(taskId);
                    return;
                }
                vue.setStatus(-1);
                onUploadError(taskId, vue, ex);
                return;
            } catch (Exception e) {
                ErrorReporter.reportException(e);
                vue.setStatus(-1);
                onUploadError(taskId, vue, e);
                return;
            }
        }

        // Reached only when posting did not throw. The running task is removed only if it is not
        // cancelled, so a cancelled entry stays in runningTasks.
        synchronized (lock) {
            if (futures.get(taskId) != null) {
                futures.remove(taskId);
            }
            if (runningTasks.get(taskId) != null && !runningTasks.get(taskId).isCancelled()) {
                runningTasks.remove(taskId);
            }
        }

        // Non-null data counts as a completed send: listeners implementing
        // OnMediaTikTokTaskListener get the data, the completion event is posted through the
        // handler, and for a MediaVideoEntity draft operation 3 is queued.
        if (vpe.getData() != null) {

            for (UploadListener listener : listeners.keySet()) {
                if (listener instanceof OnMediaTikTokTaskListener) {
                    ((OnMediaTikTokTaskListener) listener).onSendComplete(taskId, entity, vpe.getData());
                }
            }

            handler.post(new UploadCompleteNotifier(this,entity,vpe.getData()));

            if (entity instanceof MediaVideoEntity) {
                enqueueDraftTask(new DraftOperationTask(taskId, 3));
            }

        } else {
            // Listeners are called directly here rather than through this class's onUploadSkipped,
            // so the superclass handling does not run.
            for (UploadListener listener : listeners.keySet()) {
                if (listener != null) {
                    listener.onUploadSkipped(taskId, entity);
                }
            }
        }
    }

    /**
     * Returns the millisecond timestamp stamped when the singleton was created.
     */
    public long getStartTime() {
        return sequence;
    }

    /**
     * Empty: the manager takes no action of its own when a send completes.
     */
    @Override
    public void onSendComplete(long taskId, UploadTaskInfo videoEntity, String videoMid) {

    }

    /**
     * Superclass handling runs first, then every non-null listener is told.
     */
    @Override
    public void onUploadSkipped(long taskId, UploadTaskInfo info) {
        super.onUploadSkipped(taskId, info);
        //listener
        for (UploadListener listener : listeners.keySet()) {
            if (listener != null) {
                listener.onUploadSkipped(taskId, info);
            }
        }
    }

    /**
     * Collects settings through chained setters. The first build turns them into an entity and
     * caches it; later builds reuse that entity, so setters called afterwards do not change it.
     */
    public static class MediaUploadBuilder {
        private String ownerKey;
        private String title;
        private String richSpan;
        private int privacy = 0;
        private int thumbSource;
        private JSONObject extJsonObj;
        private VideoAttachment attachment;
        private boolean needCheckWifi;
        private boolean separateMode = false;
        private MediaVideoEntity entity;
        private long timeStamp;

        private MediaVideoEntity buildEntity() {
            if (this.entity != null) {
                return this.entity;
            } else {
                this.entity = new ZZMediaVideoEntity();
                if (ownerKey != null) {
                    this.entity.setOwnerKey(ownerKey);
                }

                // The category name comes from ownerKey only when an ext JSON object is also given
                // and ownerKey is non-empty.
                if (extJsonObj != null) {
                    this.entity.setExtJsonObj(extJsonObj);// 存储extJson
                    if (!TextUtils.isEmpty(ownerKey)) {
                        this.entity.setCategoryName(ownerKey);
                    }
                }

                ((ZZMediaVideoEntity) this.entity).setPrivacy(privacy);

                this.entity.setThumbSource(thumbSource);
                this.entity.setTimeStamp(timeStamp);//存储时间戳
                this.entity.setNeedCheckWifi(needCheckWifi);
                // Without an attachment, no paths, sizes or cover data are set.
                if (attachment != null) {
                    this.entity.setCoverPath(attachment.getCoverPath());// 封面文件路径
                    this.entity.setCoverTimeStamp(attachment.getCoverTimeStamp());// 封面文件时间戳
                    this.entity.setDuration(attachment.getDuration());// 视频总时长
                    this.entity.setWidth(attachment.getWidth());//视频宽
                    this.entity.setHeight(attachment.getHeight());//视频高
                    // Separate mode copies the album flag and then clears it on the attachment,
                    // and stores the split video and audio paths instead of the compressed path.
                    if (separateMode) {
                        this.entity.setNeedToSaveAlbum(attachment.needToSaveAlbum());//是否保存到相册
                        attachment.setNeedToSaveAlbum(false);
                        this.entity.setSeparatedVideoPath(attachment.getSeparateVideoPath());//存储分离视频路径
                        this.entity.setSeparatedAudioPath(attachment.getSeparateAudioPath());//存储分离音频路径
                    } else {
                        this.entity.setCompressedVideoPath(attachment.getCompressedVideoPath());
                    }
                    this.entity.setVideoPath(attachment.getVideoPath());// 原视频路径
                    // Style 3 gives source 1 for shooting and 2 otherwise, style 6 gives 5 or 6,
                    // and any other style leaves the source unset.
                    if (attachment.getVideoStyle() == 3) {
                        this.entity.setVideoSource("shooting".equals(attachment.getCreateType()) ? 1 : 2);
                    } else if (attachment.getVideoStyle() == 6) {
                        this.entity.setVideoSource("shooting".equals(attachment.getCreateType()) ? 5 : 6);
                    }
                    this.entity.setMentionConcern(attachment.getMentionConcern());
                    this.entity.setMentionUser(attachment.getMentionUser());
                    this.entity.setContentRichSpan(attachment.getContentRichSpan());// 内容富文本
                }
                // A non-empty title replaces the rich span taken from the attachment with the
                // builder's own, even when that is null.
                if (!TextUtils.isEmpty(title)) {
                    this.entity.setTitle(title);
                    this.entity.setContentRichSpan(richSpan);
                }
            }

            return this.entity;
        }

        public MediaUploadBuilder setThumbSource(int i) {
            thumbSource = i;
            return this;
        }

        public MediaUploadBuilder setTimeStamp(long time) {
            timeStamp = time;
            return this;
        }

        public MediaUploadBuilder setAttachment(VideoAttachment att) {
            attachment = att;
            return this;
        }

        public MediaUploadBuilder setRichSpan(String richSpan) {
            this.richSpan = richSpan;
            return this;
        }

        public MediaUploadBuilder setExtJsonObj(JSONObject jsonObject) {
            extJsonObj = jsonObject;
            return this;
        }

        public MediaUploadBuilder setNeedCheckWifi(boolean cw) {
            this.needCheckWifi = cw;
            return this;
        }

        /**
         * Each call creates a new task, but over the same cached entity.
         */
        public BaseUploadTask build() {
            return new VideoUploadTask(buildEntity(),
                    new UploadJsonParserAdapter(this),
                    true);
        }

        public MediaUploadBuilder setPrivacy2(int privacy) {
            this.privacy = privacy;
            return this;
        }

        public MediaUploadBuilder setSeparateMode(boolean isSeparate) {
            this.separateMode = isSeparate;
            return this;
        }

        public MediaUploadBuilder setOwnerKey(String key) {
            this.ownerKey = key;
            return this;
        }

        public MediaUploadBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

    /**
     * Holds the singleton; assigned only inside getInstance's synchronized block.
     */
    private static MediaUploadManager2 instance;
}
