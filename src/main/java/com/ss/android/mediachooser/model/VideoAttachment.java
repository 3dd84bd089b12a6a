/*
 * Video attachment holding the local video path, an optional compressed copy and cover image, its
 * size and duration, a filter effect id, upload fields and a draft id. It is created empty or from
 * an AlbumHelper.VideoInfo, then filled in through setters, and it can be sent through an Android
 * Parcel. Its attachment path is the original video path, and its attachment type is 2. An effect
 * id of -1 means isEdited reports false.
 */
package com.ss.android.mediachooser.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.mediachooser.album.AlbumHelper;

public class VideoAttachment  extends MediaAttachment implements Parcelable {

    private static final long serialVersionUID = -6114580037336615720L;

    public static final String TYPE = "video";

    private long duration;
    private int width;
    private int height;
    private int id;
    private int effectID = -1;  //滤镜 ID
    private String byPass;
    private String uploadFid; // upload file fid
    private String videoPath;   //本地视频的path
    private String compressedVideoPath;
    private String coverPath;
    private int coverTimeStamp;
    private String draftId;

    public static VideoAttachment createVideoAttachment(AlbumHelper.VideoInfo videoInfo) {
        // Copies the id, path, duration, and image width and height from the album entry. The
        // effect id stays -1, and the cover, compressed path and upload fields stay null.
        VideoAttachment videoAttachment = new VideoAttachment();
        videoAttachment.setId(videoInfo.getId());
        videoAttachment.setVideoPath(videoInfo.getVideoPath());
        videoAttachment.setDuration(videoInfo.getDuration());
        videoAttachment.setHeight(videoInfo.getImageHeight());
        videoAttachment.setWidth(videoInfo.getImageWidth());
        return videoAttachment;
    }

    public VideoAttachment() {
    }

    /**
     * Reads thirteen fields in exactly the order writeToParcel writes them, starting with
     * createType inherited from MediaAttachment. Adding or reordering a field on only one side
     * shifts every later read.
     */
    protected VideoAttachment(Parcel parcel) {
        super();
        createType = parcel.readString();
        draftId = parcel.readString();
        id = parcel.readInt();
        effectID = parcel.readInt();
        videoPath = parcel.readString();
        compressedVideoPath = parcel.readString();
        coverPath = parcel.readString();
        duration = parcel.readLong();
        width = parcel.readInt();
        height = parcel.readInt();
        byPass = parcel.readString();
        uploadFid = parcel.readString();
        coverTimeStamp = parcel.readInt();
    }

    @Override
    public String getCreateType() {
        // The default "other" from MediaAttachment is reported as "localfile" for videos. Any
        // other value goes through the base getter.
        if ( "other".equals( createType ) ) {
            return "localfile";
        }
        return super.getCreateType();
    }

    public int getEffectID() {
        return effectID;
    }

    public void setEffectID(int effectID) {
        this.effectID = effectID;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getByPass() {
        return byPass;
    }

    public void setByPass(String byPass) {
        this.byPass = byPass;
    }

    public String getUploadFid() {
        return uploadFid;
    }

    public void setUploadFid(String uploadFid) {
        this.uploadFid = uploadFid;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCompressedVideoPath() {
        return compressedVideoPath;
    }

    public void setCompressedVideoPath(String compresedVideoPath) {
        this.compressedVideoPath = compresedVideoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public String getAttachmentPath() {
        // Returns the original path, not the compressed one, so lookups by path match the source
        // file.
        return getVideoPath();
    }

    /**
     * Returns true once any effect id other than the initial -1 has been set. For example, an id
     * of 0 counts as edited.
     */
    public boolean isEdited() { return effectID != -1;}

    @Override
    public void clearCache() {
    }

    public int getCoverTimeStamp() {
        return coverTimeStamp;
    }

    public void setCoverTimeStamp(int coverTimeStamp) {
        this.coverTimeStamp = coverTimeStamp;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    @Override
    public int getAttachmentType() {
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor. duration is the only long, written
        // between coverPath and width.
        dest.writeString(createType);
        dest.writeString(draftId);
        dest.writeInt(id);
        dest.writeInt(effectID);
        dest.writeString(videoPath);
        dest.writeString(compressedVideoPath);
        dest.writeString(coverPath);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(byPass);
        dest.writeString(uploadFid);
        dest.writeInt(coverTimeStamp);
    }

    public static final Creator<VideoAttachment> CREATOR = new VideoAttachmentCreator();
}
