/*
 * Video entry of an attachment list: holds the source path, derived paths for the split streams
 * and compressed output, cover data, size, duration, upload and mention details, and editing
 * state. It can be passed between Android components as a Parcelable, so the Parcel constructor
 * and writeToParcel must handle the same fields in the same order. It can also be created from a
 * gallery VideoInfo. getAttachmentPath reports the source path, not the compressed one.
 */
package com.bytedance.ugc.medialib.tt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.mediachooser.album.AlbumHelper;

public class VideoAttachment extends MediaAttachment implements Parcelable{

    public static final int TYPE_CAMERA_NORMAL_VIDEO = 0x1;
    public static final int TYPE_LOCAL_NORMAL_VIDEO = 0x2;
    public static final int TYPE_CAMERA_SHORT_VIDEO = 0x5;
    private static final long serialVersionUID = -6114580037336615720L;
    public static final int TYPE_LOCAL_SHORT_VIDEO = 0x6;

    public static final String TYPE = "video";
    /**
     * -1 means no effect was applied; isEdited treats any other value, including 0, as edited.
     */
    private int effectID = -1;
    private String draftId;
    private int id;

    private String videoPath;
    private String separateVideoPath;//视频分离出的纯视频流
    private String separateAudioPath;//视频分离出的纯音频流
    private String compressedVideoPath;//视频压缩后的路径
    private String coverPath;
    /**
     * A long that travels with writeLong/readLong; its units are whatever VideoInfo supplies.
     */
    private long duration;
    private int width;
    private int height;
    private String byPass;
    private String uploadFid;
    private int coverTimeStamp;
    private int mVideoStyle;
    private String contentRichSpan;
    private String mentionUser;//视频相关@用户list
    private String mentionConcern;//视频相关@关注list

    /**
     * Kept as 0 or 1 and parceled with writeInt/readInt; any other value read from a parcel counts
     * as not needing a save.
     */
    private int needToSaveAlbum; //0 不需要保存，1需要保存

    public void setNeedToSaveAlbum(boolean needToSaveAlbum) {
        if (needToSaveAlbum) {
            this.needToSaveAlbum = 1;
        } else {
            this.needToSaveAlbum = 0;
        }
    }

    public boolean needToSaveAlbum() {
        return 1 == needToSaveAlbum;
    }

    public VideoAttachment() {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later value. createType is restored here
     * even though it is declared in MediaAttachment.
     */
    protected VideoAttachment(Parcel in) {
        createType = in.readString();
        draftId = in.readString();
        id = in.readInt();
        effectID = in.readInt();
        needToSaveAlbum = in.readInt();
        videoPath = in.readString();
        separateVideoPath = in.readString();
        separateAudioPath = in.readString();
        compressedVideoPath = in.readString();
        coverPath = in.readString();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        byPass = in.readString();
        uploadFid = in.readString();
        coverTimeStamp = in.readInt();
        mVideoStyle = in.readInt();
        contentRichSpan = in.readString();
        mentionUser = in.readString();
        mentionConcern = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<VideoAttachment> CREATOR = new VideoAttachmentCreator();

    /**
     * videoInfo must not be null. Only id, path, duration and dimensions are copied; everything
     * else keeps its default, such as effectID -1 and a null draftId.
     */
    public static VideoAttachment createVideoAttachment(AlbumHelper.VideoInfo videoInfo) {
        VideoAttachment attachment = new VideoAttachment();
        attachment.setId(videoInfo.getId());
        attachment.setVideoPath(videoInfo.getVideoPath());
        attachment.setDuration(videoInfo.getDuration());
        attachment.setHeight(videoInfo.getImageHeight());
        attachment.setWidth(videoInfo.getImageWidth());
        return attachment;
    }

    public String getCreateType() {
        // Maps the base default "other" to "localfile". A null or empty value falls through to the
        // base class, which stores and returns "other"; that call still returns "other", while
        // later calls return "localfile".
        return "other".equals(createType) ? "localfile" : super.getCreateType();
    }

    @Override
    public int getAttachmentType() {
        // MediaAttachmentList.removeLastVideoAttachment matches on this value.
        return 2;
    }

    @Override
    public String getAttachmentPath() {
        // Always the original video path; the compressed and separated paths have their own
        // getters.
        return getVideoPath();
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        // Unlike ImageAttachment, any value is accepted here, including 0 and negative values.
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getByPass() {
        return byPass;
    }

    public void setByPass(String bypass) {
        this.byPass = bypass;
    }

    public String getUploadFid() {
        return uploadFid;
    }

    public void setUploadFid(String uploadFid) {
        this.uploadFid = uploadFid;
    }

    public int getCoverTimeStamp() {
        return coverTimeStamp;
    }

    public void setCoverTimeStamp(int coverTimeStamp) {
        this.coverTimeStamp = coverTimeStamp;
    }

    public String getSeparateVideoPath() {
        return separateVideoPath;
    }

    public void setSeparateVideoPath(String separateVideoPath) {
        this.separateVideoPath = separateVideoPath;
    }

    public String getSeparateAudioPath() {
        return separateAudioPath;
    }

    public void setSeparateAudioPath(String separateAudioPath) {
        this.separateAudioPath = separateAudioPath;
    }

    public String getCompressedVideoPath() {
        return compressedVideoPath;
    }

    public void setCompressedVideoPath(String compressedVideoPath) {
        this.compressedVideoPath = compressedVideoPath;
    }

    // 视频没有需要清除的缓存文件
    public void clearCache() {
    }

    public int getEffectID() {
        return effectID;
    }

    public void setEffectID(int effectID) {
        this.effectID = effectID;
    }

    public boolean isEdited() {
        // Derived from effectID alone; setEffectID(-1) makes the video unedited again.
        return effectID != -1;
    }

    public int getVideoStyle() {
        return mVideoStyle;
    }

    public void setVideoStyle(int style) {
        this.mVideoStyle = style;
    }

    public String getContentRichSpan() {
        return contentRichSpan;
    }

    public void setContentRichSpan(String contentRichSpan) {
        this.contentRichSpan = contentRichSpan;
    }

    public String getMentionUser() {
        return mentionUser;
    }

    public void setMentionUser(String mentionUser) {
        this.mentionUser = mentionUser;
    }

    public String getMentionConcern() {
        return mentionConcern;
    }

    public void setMentionConcern(String mentionConcern) {
        this.mentionConcern = mentionConcern;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and come back as null; the order here is the wire
        // format shared with the Parcel constructor.
        dest.writeString(createType);
        dest.writeString(draftId);
        dest.writeInt(id);
        dest.writeInt(effectID);
        dest.writeInt(needToSaveAlbum);
        dest.writeString(videoPath);
        dest.writeString(separateVideoPath);
        dest.writeString(separateAudioPath);
        dest.writeString(compressedVideoPath);
        dest.writeString(coverPath);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(byPass);
        dest.writeString(uploadFid);
        dest.writeInt(coverTimeStamp);
        dest.writeInt(mVideoStyle);
        dest.writeString(contentRichSpan);
        dest.writeString(mentionUser);
        dest.writeString(mentionConcern);
    }
}
