/*
 * Holds the state of one video upload task: file paths, cover, size, text and mention fields,
 * extra JSON, server upload and chunk replies, status and progress. Reported progress mixes real
 * values from setProgress with a simulated crawl. setProgress picks a target of 20, up to 80, or
 * 100, and each refreshAutoProgress call moves progress a fifth of the way toward it. isValid
 * checks that the files to upload exist and are non-empty, choosing separated audio and video
 * files or a single file by SDK mode and source.
 */
package com.ss.android.videoupload.entity;

import android.text.TextUtils;

import com.ss.android.image.Image;
import com.ss.android.videoupload.VideoUploadManager;

import java.io.File;
import java.io.Serializable;

import org.json.JSONObject;

public class MediaVideoEntity implements UploadTaskInfo, Serializable {
    /**
     * Initial value of mAutoRetryTime. Each autoRetryOnce call subtracts one with no floor, so
     * after two calls getAutoRetryTime returns -1.
     */
    public static final int AUTO_RETRY_TIME = 1;

    public static final int TYPE_CAMERA_VIDEO = 1;
    public static final int TYPE_LOCAL_VIDEO = 2;
    /**
     * The NORMAL constants share the values 1 and 2 with the camera and local constants above, so
     * a stored value cannot tell them apart.
     */
    public static final int TYPE_CAMERA_NORMAL_VIDEO = 1;
    public static final int TYPE_LOCAL_NORMAL_VIDEO = 2;

    public static final int TYPE_CAMERA_SHORT_VIDEO = 5;
    public static final int TYPE_LOCAL_SHORT_VIDEO = 6;

    private String categoryName;
    private VideoChunkEntity chunkEntity;
    private int chunkProgress;
    private String contentRichSpan;
    private int errorType;
    private ImageUploadDataEntity imageEntity;
    private JSONObject mExtJsonObj;
    private int mHeight;
    private String mOwnerKey;
    private boolean mNeedCheckWifi = false;
    private boolean mNeedToSaveAlbum;

    private int mRefer;
    private long mTimeStamp = 0;
    private int mWidth;
    // separated audio video
    private String mSeparatedAudioPath;
    private String mSeparatedVideoPath;
    private String mentionConcern;
    private String mentionUser;
    private String coverPath;
    private int coverTimeStamp;
    private long duration;
    private String errMsg;
    private int progress;
    private int status;
    private long taskId;
    private int thumbSource;
    private String title;
    private int ttProfile;
    private VideoUploadEntity videoEntity;
    private String videoPath;
    private int videoSource;
    private boolean hasUseNewSDK = false;
    private String compressedVideoPath;
    private int mAutoRetryTime = AUTO_RETRY_TIME;

    /**
     * The value the simulated progress climbs toward. Only setProgress sets it, and
     * refreshAutoProgress reads it.
     */
    private int targetFakeProgress = 0;

    @Override
    public long getTaskId() {
        // A zero or negative id is replaced on first read by the current time in milliseconds and
        // kept, so later reads return the same value.
        if (taskId <= 0) {
            taskId = System.currentTimeMillis();
        }
        return taskId;
    }

    public void autoRetryOnce() {
        mAutoRetryTime = mAutoRetryTime - 1;
    }

    public int getAutoRetryTime() {
        return mAutoRetryTime;
    }

    @Override
    public String getOwnerKey() {
        return mOwnerKey;
    }

    public boolean isNeedCheckWifi() {
        return mNeedCheckWifi;
    }

    public boolean isHasUseNewSDK() {
        return hasUseNewSDK;
    }

    public void setHasUseNewSDK(boolean hasUseNewSDK) {
        this.hasUseNewSDK = hasUseNewSDK;
    }

    public String setCoverPath() {
        return null;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getCoverTimeStamp() {
        return coverTimeStamp;
    }

    public void setCoverTimeStamp(int coverTimeStamp) {
        this.coverTimeStamp = coverTimeStamp;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long index) {
        duration = index;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    private void setTargetProgress(int progress) {
        targetFakeProgress = progress;
    }

    public void setProgress(int index) {
        // Positive values never lower progress, while zero or a negative value resets it to 0.
        // Example: at progress 30, setProgress(10) keeps 30.
        if (index > 0) {
            this.progress = Math.max(index, this.progress);
        } else {
            this.progress = 0;
        }
        // The target uses the passed index, not the stored progress. Example: setProgress(40) with
        // chunkProgress 25 gives a target of min(25 + 40, 80) = 65. Without chunk progress the
        // target is 80, and at 80 or more it is 100.
        if (this.progress < 20) {
            this.setTargetProgress(20);
        } else if (this.progress < 80) {
            if (chunkProgress > 0) {
                this.setTargetProgress(Math.min(chunkProgress + index, 80));
            } else {
                this.setTargetProgress(80);
            }
        } else {
            this.setTargetProgress(100);
        }
    }

    /**
     * Sets progress directly, bypassing the no-decrease rule and leaving the target unchanged.
     */
    public void updateProgress(int index) {
        this.progress = index;
    }

    @Override
    public void refreshAutoProgress() {
        // No simulated advance while on a mobile network for a task that requires Wi-Fi.
        if (VideoUploadManager.isMobileNetwork() && isNeedCheckWifi()) {
            return;
        }
        if (progress < targetFakeProgress) {
            // Integer division moves progress a fifth of the remaining gap. From 20 toward 80 it
            // goes 32, 41, 48. Once the gap is under 5 the step is 0, so progress stops short of
            // the target.
            progress = progress + (targetFakeProgress - progress) / 5;
        }
    }

    public int getRefer() {
        return mRefer;
    }

    public void setRefer(int refer) {
        mRefer = refer;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Synchronized, so reading the current status and writing the new one happen as one step. Any
     * pair other than 6 followed by 3 simply replaces the status.
     */
    public synchronized void setStatus(int status) {
        // a status of 6 is not replaced by 3
        if (this.status == 6 && status == 3) {
        } else {
            this.status = status;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTtProfile() {
        return ttProfile;
    }

    public void setTtProfile(int ttProfile) {
        this.ttProfile = ttProfile;
    }

    public int getThumbSource() {
        return thumbSource;
    }

    public void setThumbSource(int thumbSource) {
        this.thumbSource = thumbSource;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(int type) {
        videoSource = type;
    }

    @Override
    public JSONObject getJsonObj() {
        return mExtJsonObj;
    }

    public void setExtJsonObj(JSONObject obj) {
        mExtJsonObj = obj;
    }

    @Override
    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int type) {
        errorType = type;
    }

    @Override
    public int getViewStatus() {
        // A status of -1 is reported as is. Otherwise a progress of 100 shows as status 0,
        // whatever status is stored.
        if (getStatus() == -1) {
            return getStatus();
        } else {
            return progress == 100 ? 0 : getStatus();
        }
    }

    public String getMentionUser() {
        return mentionUser;
    }

    public void setMentionUser(String user) {
        mentionUser = user;
    }

    public String getMentionConcern() {
        return mentionConcern;
    }

    public void setMentionConcern(String con) {
        mentionConcern = con;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getContentRichSpan() {
        return contentRichSpan;
    }

    public void setContentRichSpan(String contentRichSpan) {
        this.contentRichSpan = contentRichSpan;
    }

    /**
     * Always returns 1, whatever videoSource holds.
     */
    public int getMediaType() {
        return TYPE_CAMERA_VIDEO;
    }

    @Override
    public Image getImage() {
        if (TextUtils.isEmpty(coverPath) || coverPath.startsWith("file://")) {
            return new Image(coverPath, 0);
        }
        return new Image("file://" + coverPath, 0);
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    public void setNeedCheckWifi(boolean needCheckWifi) {
        mNeedCheckWifi = needCheckWifi;
    }

    public void setOwnerKey(String ownerKey) {
        mOwnerKey = ownerKey;
    }

    public void setImageEntity(ImageUploadDataEntity entity) {
        imageEntity = entity;
    }

    public String getImageWebUri() {
        // These getters return an empty string, never null, when the nested entity or its value is
        // missing.
        return imageEntity != null && !TextUtils.isEmpty(imageEntity.getWebUri()) ? imageEntity.getWebUri() : "";
    }

    public void setVideoEntity(VideoUploadEntity entity) {
        videoEntity = entity;
    }

    public String getVideoUploadUrl() {
        return videoEntity != null && !TextUtils.isEmpty(videoEntity.getUploadUrl()) ? videoEntity.getUploadUrl() : "";
    }

    public String getVideoUploadId() {
        return videoEntity != null && !TextUtils.isEmpty(videoEntity.getUploadId()) ? videoEntity.getUploadId() : "";
    }

    public void setVideoUploadId(String uploadId) {
        // If no upload entity has been set, the id is dropped.
        if (videoEntity != null) {
            videoEntity.setUploadId(uploadId);
        }
    }

    public long getVideoOffset() {
        return videoEntity != null ? videoEntity.getBytes() : 0;
    }

    public int getChunkSize() {
        return videoEntity != null ? videoEntity.getChunkSize() : 0;
    }

    public void setChunkEntity(VideoChunkEntity entity) {
        chunkEntity = entity;
    }

    public long getChunkOffset() {
        // A missing chunk entity and the chunk's default byte count of -1 both give an offset of
        // 0.
        return chunkEntity != null && chunkEntity.getBytes() >= 0 ? chunkEntity.getBytes() : 0;
    }

    public void setChunkProgress(int chunkProgress) {
        this.chunkProgress = chunkProgress;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCompressedVideoPath() {
        // Falls back to the original path when no compressed file is recorded.
        return TextUtils.isEmpty(compressedVideoPath) ? videoPath : compressedVideoPath;
    }

    public void setCompressedVideoPath(String compressedVideoPath) {
        this.compressedVideoPath = compressedVideoPath;
    }

    public boolean needToSaveAlbum() {
        return mNeedToSaveAlbum;
    }

    public void setNeedToSaveAlbum(boolean toSaveAlbum) {
        mNeedToSaveAlbum = toSaveAlbum;
    }

    public boolean isValid(boolean useNewSDK) {
        // with the new SDK, camera and short videos need both separated audio and video files
        if (useNewSDK
                && (videoSource == TYPE_CAMERA_SHORT_VIDEO
                || videoSource == TYPE_LOCAL_SHORT_VIDEO
                || videoSource == 1)) {

            // Both separated paths must be set and must point to regular, non-empty files. One
            // missing or empty file makes the task invalid.
            if (!TextUtils.isEmpty(mSeparatedVideoPath)
                    && !TextUtils.isEmpty(mSeparatedAudioPath)) {
                File videoFile = new File(mSeparatedVideoPath);
                File audioFile = new File(mSeparatedAudioPath);
                return videoFile.isFile() && videoFile.length() > 0
                        && audioFile.isFile() && audioFile.length() > 0;
            }
            return false;

        } else {
            // When a compressed path is set, only that file is checked. So a missing compressed
            // file fails even if the original exists. The original path is checked only when no
            // compressed path is set.
            if (!TextUtils.isEmpty(compressedVideoPath)) {
                File videoFile = new File(compressedVideoPath);
                return videoFile.isFile() && videoFile.length() > 0;
            } else if (!TextUtils.isEmpty(videoPath)) {
                File videoFile = new File(videoPath);
                return videoFile.isFile() && videoFile.length() > 0;
            } else {
                return false;
            }
        }

    }

    public String getSeparatedAudioPath() {
        return mSeparatedAudioPath;
    }

    public void setSeparatedAudioPath(String separatedAudioPath) {
        this.mSeparatedAudioPath = separatedAudioPath;
    }

    public String getSeparatedVideoPath() {
        return mSeparatedVideoPath;
    }

    public void setSeparatedVideoPath(String separatedVideoPath) {
        this.mSeparatedVideoPath = separatedVideoPath;
    }

}
