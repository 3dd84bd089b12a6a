/*
 * Process-wide manager that runs the upload-then-post flow for videos on top of
 * VideoUploadManager. sendVideoEntity either fails at once on mobile data when Wi-Fi is required,
 * or submits a VideoUploadTask; submitTask chooses the upload strategy before queuing. On upload
 * success, onUploadSuccess posts the metadata synchronously through postMediaVideo and maps
 * failures to MediaSendException codes. It then clears task bookkeeping and passes the server data
 * to MediaSendListeners. Manager-wide timing and error fields feed reportPostResult, which
 * forwards them to MediaUploadMonitor. Draft posts are relayed through notifyDraftPost and
 * enqueueDraftTask.
 */
package com.ss.android.mediamaker.upload;

import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.media.util.MediaCapabilityChecker;
import com.bytedance.ugc.medialib.tt.upload.IMediaMakerApi;
import com.ss.android.mediamaker.entity.MediaPostEntity;
import com.ss.android.mediamaker.entity.VideoPostEntity;
import com.ss.android.mediamaker.entity.ZZMediaVideoEntity;
import com.ss.android.model.ItemType;
import com.ss.android.videoupload.UploadListener;
import com.ss.android.videoupload.VideoUploadManager;
import com.ss.android.videoupload.config.VideoUploadConfigManager;
import com.ss.android.videoupload.entity.MediaVideoEntity;
import com.ss.android.videoupload.entity.UploadTaskInfo;
import com.ss.android.videoupload.upload.FileChunkReader;
import com.ss.android.videoupload.monitor.VideoUploadException;
import com.ss.android.videoupload.task.BaseUploadTask;
import com.ss.android.videoupload.task.DraftOperationTask;
import com.ss.android.videoupload.task.VideoUploadTask;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MediaUploadManager extends VideoUploadManager implements MediaSendListener {
    /**
     * Created lazily by getInstance and cleared by release; the private constructor allows no
     * other instance.
     */
    private static MediaUploadManager instance;

    /**
     * Ids of draft posts already reported complete by enqueueDraftTask, so notifyDraftPost does
     * not announce them as starting again.
     */
    private Set<Long> sentTaskIds;

    /**
     * Milliseconds spent on the last post request. Like totalDuration and lastErrorCode, it is one
     * value for the whole manager, overwritten by each post and read by every later report.
     */
    private long postDuration;

    private long totalDuration;

    /**
     * The err_no of the most recent post reply.
     */
    private int lastErrorCode;

    private MediaUploadManager() {
        this.sentTaskIds = new HashSet();
        this.postDuration = 0;
        this.totalDuration = 0;
        this.lastErrorCode = 0;
    }

    /**
     * Double-checked creation under a lock on VideoUploadManager.class. The new instance records
     * its creation time in sequence, which getStartTime returns.
     */
    public static MediaUploadManager getInstance() {
        if (instance == null) {
            synchronized (VideoUploadManager.class) {
                if (instance == null) {
                    instance = new MediaUploadManager();
                    instance.sequence = System.currentTimeMillis();
                }
            }
        }
        return instance;
    }


    /**
     * Starts from buildCommonParams and adds the post fields; optional text fields are put only
     * when non-empty or non-null, so absent values are left out rather than sent blank. Duration
     * goes from milliseconds to rounded seconds: 15500 gives "16" and 15400 gives "15".
     */
    private HashMap<String, String> buildPostParams(MediaVideoEntity videoEntity, String fileName) {
        HashMap<String, String> data = buildCommonParams();
        if (!StringUtils.isEmpty(videoEntity.getTitle())) {
            data.put("title", videoEntity.getTitle());
        }
        if (!StringUtils.isEmpty(videoEntity.getImageWebUri())) {
            data.put("thumb_uri", videoEntity.getImageWebUri());
        }
        data.put("thumb_source", String.valueOf(videoEntity.getThumbSource()));
        data.put("video_id", videoEntity.getVideoUploadId());
        if (!StringUtils.isEmpty(fileName)) {
            data.put("video_name", fileName);
        }
        data.put("source", "3");
        if (videoEntity instanceof ZZMediaVideoEntity) {
            data.put("privacy_status", String.valueOf(((ZZMediaVideoEntity) videoEntity).getPrivacy()));
        }
        data.put("video_type", videoEntity.getVideoSource() + "");
        data.put("video_duration", Math.round(((double) videoEntity.getDuration()) * 1.0d / 1000.0d) + "");

        if (videoEntity.getMentionConcern() != null)
            data.put("mention_concern", videoEntity.getMentionConcern());
        if (videoEntity.getMentionUser() != null)
            data.put("mention_user", videoEntity.getMentionUser());
        if (videoEntity.getContentRichSpan() != null)
            data.put("content_rich_span", videoEntity.getContentRichSpan());

        String enterFrom = getEnterFrom(videoEntity);
        if (!StringUtils.isEmpty(enterFrom)) {
            data.put("enter_from", enterFrom);
            // An enter_from of "1.0" is sent as "1"; other values pass through unchanged.
            if (StringUtils.equal("1.0", enterFrom)) {
                data.put("enter_from", "1");
            }
        }
        // Dimensions are sent only as a pair, and only when both are positive.
        if (videoEntity.getHeight() > 0 && videoEntity.getWidth() > 0) {
            data.put("width", videoEntity.getWidth() + "");
            data.put("height", videoEntity.getHeight() + "");
        }
        String categoryName = videoEntity.getCategoryName();
        if (!android.text.TextUtils.isEmpty(categoryName)) {
            data.put("category", categoryName);
        }
        return data;
    }

    /**
     * Sends a report only while runningTasks holds a VideoUploadTask under this id; otherwise
     * nothing is sent. The size is read from the compressed video file, so a success code 0 with a
     * 0-byte file is sent as 96.
     */
    private void reportPostResult(long taskId, int errCode, MediaVideoEntity videoEntity) {
        if (runningTasks.get(taskId) instanceof VideoUploadTask) {
            VideoUploadTask task = (VideoUploadTask) runningTasks.get(taskId);
            long videoSize = 0;
            if (videoEntity != null) {
                File file = new File(videoEntity.getCompressedVideoPath());
                videoSize = new FileChunkReader(file).getLength();
                // an empty video file is reported as its own result
                if (videoSize == 0 && errCode == 0) {
                    errCode = 96;
                }
            }

            MediaUploadMonitor.reportUploadResult(errCode, task.getCoverUploadTime(), task.getVideoUploadTime(),
                    postDuration, lastErrorCode,
                    task.isResumed(), totalDuration, task.getUploadedBytes(), videoSize);
        }

    }

    /**
     * Returns "" when no VideoUploadTask is registered for the id. onUploadSuccess then parses
     * that empty string, which fails and leaves the reply's data null.
     */
    private String postVideoTask(long taskId, MediaVideoEntity videoEntity)
            throws VideoUploadException {
        String res = "";
        if (runningTasks.get(taskId) instanceof VideoUploadTask) {
            VideoUploadTask task = (VideoUploadTask) runningTasks.get(taskId);
            res = postMediaVideo(taskId, task, videoEntity);
        }
        return res;

    }

    /**
     * An enter_type starting with "toutiaoquan" yields "3"; otherwise the refer value is used, and
     * both lookups give "" for missing keys. With no entity or no JSON object the result is "", so
     * buildPostParams omits enter_from.
     */
    private String getEnterFrom(MediaVideoEntity videoEntity) {
        String enterFrom = "";
        if (videoEntity != null && videoEntity.getJsonObj() != null) {
            enterFrom = videoEntity.getJsonObj().optString("enter_type");
            if (!TextUtils.isEmpty(enterFrom) && enterFrom.startsWith("toutiaoquan")) {
                enterFrom = "3";
            } else {
                enterFrom = videoEntity.getJsonObj().optString("refer");
            }
        }
        return enterFrom;
    }

    /**
     * Runs the post request synchronously on the calling thread and returns the raw JSON body. A
     * non-zero err_no, an IO error and cancellation all surface as MediaSendException, which
     * onUploadSuccess turns into state changes and listener calls.
     */
    public String postMediaVideo(long taskId, VideoUploadTask uploadTask, MediaVideoEntity videoEntity) throws VideoUploadException {
        uploadTask.checkCancelled();

        long postStart = System.currentTimeMillis();

        String videoPath = videoEntity.getCompressedVideoPath();
        File videoFile = new File(videoPath);
        String fileName = videoFile.getName();
        Call<String> postCall;
        IMediaMakerApi postApi = RetrofitUtils.createService("http://api.example", IMediaMakerApi.class);
        postCall = postApi.postMedia(buildPostParams(videoEntity, fileName));
        try {
            Response<String> response = postCall.execute();
            // A null response returns "" without updating the duration or error code and without
            // any report.
            if (response == null) {
                return "";
            }
            String json = response.body();
            postDuration = System.currentTimeMillis() - postStart;

            VideoPostEntity videoPostEntity = new VideoPostEntity(json);

            // Stored before branching so the reports below carry this reply's err_no.
            lastErrorCode = videoPostEntity.getErrorCode();

            // On failure it reports 99, shows the server tips as a toast if there are any, then
            // throws. err_no 105 becomes ERR_POST_BANNED (-7) and any other non-zero value becomes
            // -4, both carrying the tips.
            if (videoPostEntity.getErrorCode() != 0) {
                reportPostResult(taskId, 99, videoEntity);

                String errMsg = videoPostEntity.getErrorTips();
                if (!TextUtils.isEmpty(errMsg)){
                    ToastUtils.showToastText(AppContextHolder.getAppContext(), errMsg);
                }

                if (lastErrorCode == 105){
                    throw new MediaSendException(MediaSendException.ERR_POST_BANNED, videoPostEntity.getErrorTips());
                }else {
                    throw new MediaSendException(-4, videoPostEntity.getErrorTips());
                }
            } else {
                // totalDuration is set before reportPostResult so this success report includes it.
                // Progress is then forced to 100, and listeners hear it before the status changes
                // to 0.
                totalDuration = System.currentTimeMillis() - uploadTask.getStartTime();
                reportPostResult(taskId, 0, videoEntity);
                videoEntity.setProgress(100);
                onUploadProgress(videoEntity.getTaskId(), videoEntity, videoEntity.getProgress());
                videoEntity.setStatus(0);

                if (!TextUtils.isEmpty(videoEntity.getCoverPath())) {
                    try {
                        File cover = new File(videoEntity.getCoverPath());
                        if (cover.exists()) {
                            cover.delete();
                        }
                    } catch (Exception e) {
                        // the cover file is only cleaned up on a best-effort basis
                    }
                }
            }
            return json;
        } catch (IOException e) {
            //手动停止的普通任务 不调用请求错误接口
            if (runningTasks.get(taskId) instanceof VideoUploadTask) {
                VideoUploadTask uploadTask1 = (VideoUploadTask) runningTasks.get(taskId);
                // Code -5 leads onUploadSuccess to set status 3 and cancel the task; any other IO
                // failure reports 99 and throws the network code -3.
                if (uploadTask1.isCancelled()) {
                    throw new MediaSendException(-5);
                }
            }
            reportPostResult(taskId, 99, videoEntity);
            throw new MediaSendException(-3);
        }
    }

    @Override
    public void cancelTask(long taskId) {
        if (runningTasks.get(taskId) != null && runningTasks.get(taskId).getEntity() instanceof MediaVideoEntity) {
            reportPostResult(taskId, 1, (MediaVideoEntity) runningTasks.get(taskId).getEntity());
        }
        super.cancelTask(taskId);
    }

    /**
     * When the entity requires Wi-Fi and the device is on mobile data, the upload never starts.
     * The entity gets error type -8 and status -1, each listener gets onUploadError with code -8,
     * and a DraftOperationTask with operation 2 is queued. Otherwise a VideoUploadTask with a
     * MediaApiFactory is submitted.
     */
    public void sendVideoEntity(long taskId, MediaVideoEntity videoEntity) {
        if (videoEntity.isNeedCheckWifi() && isMobileNetwork()) {
            videoEntity.setErrorType(-8);
            videoEntity.setStatus(-1);
            for (UploadListener listener : listeners.keySet()) {
                if (listener != null) {
                    listener.onUploadError(taskId, videoEntity, new MediaSendException(-8));
                }
            }

            if (videoEntity instanceof MediaVideoEntity) {
                submitTask(new DraftOperationTask(videoEntity, 2));
            }
        } else {
            VideoUploadTask uploadTask = new VideoUploadTask(videoEntity, new MediaApiFactory(this), true);
            submitTask(uploadTask);
        }
    }

    /**
     * Replays a draft's final state to each non-null listener. Rejected posts give -7 with the
     * subtitle as tips and failed posts give -2; otherwise only MediaSendListeners get
     * onSendComplete, with null entity and data. The id is added once per such listener, which the
     * set absorbs.
     */
    public void enqueueDraftTask(UgcPost post) {
        if (post != null) {
            for (UploadListener listener : listeners.keySet()) {
                if (listener != null) {
                    if(post.isRejected) {
                        MediaSendException sendException = new MediaSendException(MediaSendException.ERR_POST_BANNED, post.subtitle);
                        sendException.setErrorTips(post.subtitle);
                        listener.onUploadError(post.id, null, sendException);
                    }else if(post.isFailed) {
                        listener.onUploadError(post.id, null,
                                new MediaSendException(MediaSendException.ERR_POST_FAIL, post.subtitle));
                    } else if (listener instanceof MediaSendListener) {
                        addSentTaskId(post.id);
                        ((MediaSendListener) listener).onSendComplete(post.id, null, null);
                    }
                }
            }
        }
    }

    // 提交上传任务
    @Override
    public void submitTask(BaseUploadTask task) {
        // If the capability checker reports unsupported it is initialized, then checked again.
        // uploadType becomes 1, with the config refreshed from app settings, only when the
        // settings strategy is 1 and the device is supported; otherwise it is 0. This is decided
        // before the base class queues the task.
        if (!MediaCapabilityChecker.isSupported()) {
            MediaCapabilityChecker.initialize();
        }
        if ((AppContext.getInstance().getAppSettings().getVideoUploadStra()) == 1 && MediaCapabilityChecker.isSupported()) {
            uploadType = 1;
            VideoUploadConfigManager.getInstance().updateConfig(AppContext.getInstance().getAppSettings().getVideoUploadConfig());
        } else {
            uploadType = 0;
        }
        super.submitTask(task);
    }

    /**
     * Announces a draft as a starting upload to every non-null listener, wrapped in a
     * MediaPostEntity keyed by uid, unless the id is already marked sent.
     */
    public void notifyDraftPost(String uid, UgcPost post) {
        if (post != null) {
            if (!isSentTaskId(post.id)) {
                for (UploadListener listener : listeners.keySet()) {
                    if (listener != null) {
                        listener.onUploadStart(post.id, new MediaPostEntity(uid, post));
                    }
                }
            }
        }
    }

    @Override
    public void release() {
        // Only the static reference is cleared; the next getInstance builds a fresh manager with a
        // new start time and an empty sentTaskIds.
        instance = null;
    }


    public void addSentTaskId(long id) {
        this.sentTaskIds.add(id);
    }

    @Override
    public void onSendComplete(long taskId, UploadTaskInfo entity, String post) {

    }

    @Override
    public void onUploadSuccess(long taskId, UploadTaskInfo entity) {
        VideoPostEntity videoPostEntity = new VideoPostEntity();
        if (entity instanceof MediaVideoEntity) {
            MediaVideoEntity mVideoEntity = (MediaVideoEntity) entity;
            try {
                String response = postVideoTask(taskId, (MediaVideoEntity) entity);
                videoPostEntity = new VideoPostEntity(response);
            } catch (MediaSendException e) {
                // -5: the task was cancelled
                if (e.getCode() == -5) {
                    mVideoEntity.setStatus(3);
                    reportPostResult(taskId, 1, mVideoEntity);
                    cancelTask(taskId);
                    return;
                } else {
                    if (e.getCode() == MediaSendException.ERR_POST_BANNED){
                        mVideoEntity.setErrorType(MediaSendException.ERR_POST_BANNED);
                    }
                    mVideoEntity.setStatus(-1);
                    onUploadError(taskId, mVideoEntity, e);
                    return;
                }
            } catch (VideoUploadException e) {
                if (e.getCode() == -5) {
                    mVideoEntity.setStatus(3);
                    reportPostResult(taskId, 1, mVideoEntity);
                    cancelTask(taskId);
                    return;
                } else {
                    mVideoEntity.setStatus(-1);
                    onUploadError(taskId, mVideoEntity, e);
                    return;
                }
            } catch (Exception e) {
                mVideoEntity.setStatus(-1);
                onUploadError(taskId, mVideoEntity, e);
                return;
            }
        }
        // Under the shared lock, message 2 is sent and the task's future and running entry are
        // dropped; a cancelled task keeps its runningTasks entry.
        synchronized (lock) {
            handler.sendEmptyMessage(2);

            if (futures.get(taskId) != null){
                futures.remove(taskId);
            }
            if (runningTasks.get(taskId) != null && !runningTasks.get(taskId).isCancelled()) {
                runningTasks.remove(taskId);
            }
            AppContext.getInstance().notifyItemChanged(ItemType.ARTICLE);
        }

        // Only MediaSendListeners hear of completion, with the reply's data field, which stays
        // null for entities that were not posted.
        for (UploadListener listener : listeners.keySet()) {
            if (listener instanceof MediaSendListener) {
                ((MediaSendListener) listener).onSendComplete(taskId, entity, videoPostEntity.getData());
            }
        }

        // Only video entities queue a DraftOperationTask with operation 3 for this id.
        if (entity instanceof MediaVideoEntity) {
            submitTask(new DraftOperationTask(taskId, 3));
        }
    }

    /**
     * False for a null or empty set or an unknown id; the id is boxed to match the Long elements.
     */
    public boolean isSentTaskId(long id) {
        if (this.sentTaskIds == null || this.sentTaskIds.isEmpty()
                || !this.sentTaskIds.contains(Long.valueOf(id))) {
            return false;
        }
        return true;
    }

    public long getStartTime() {
        return sequence;
    }

    public void notifyTaskStart(long taskId) {
        for (UploadListener listener : listeners.keySet()) {
            if (listener != null) {
                listener.onTaskStart(taskId);
            }
        }
    }

    @Override
    public void onUploadStopped(final long taskId, final UploadTaskInfo entity) {
        super.onUploadStopped(taskId, entity);
        // Reports 97 after the base class has handled the stop.
        if (entity instanceof MediaVideoEntity) {
            reportPostResult(taskId, 97, (MediaVideoEntity)entity);
        }
    }

    @Override
    public void onUploadSkipped(final long taskId, final UploadTaskInfo entity) {
        super.onUploadSkipped(taskId, entity);
        // Reports 98 after the base class has handled the skip.
        if (entity instanceof MediaVideoEntity) {
            reportPostResult(taskId, 98, (MediaVideoEntity)entity);
        }
    }

    /**
     * user_id is always sent; a positive media id adds media_id and user_type "1", otherwise
     * user_type is "0". Example: media id 0 gives only user_id and user_type "0".
     */
    public HashMap<String, String> buildCommonParams() {
        HashMap<String, String> data = new HashMap<>();
        data.put("user_id", (AccountManager2.getInstance().getUserId()) + "");
        if(AccountManager2.getInstance().getMediaId() > 0){
            data.put("media_id", AccountManager2.getInstance().getMediaId() + "");
            data.put("user_type", "1");
        }else {
            data.put("user_type", "0");
        }
        return data;
    }

}
