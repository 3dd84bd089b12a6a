/*
 * Describes a video attachment: source and derived file paths, a cover frame, duration, size, an
 * effect id, upload identifiers, and mention and rich-text strings. It satisfies Attachment by
 * reporting the video type code and the original video path. All state sits in private fields
 * behind plain getters and setters. writeToParcel and the Parcel constructor copy every field in
 * one shared order, with VideoCompatibleAttachmentCreator as CREATOR.
 */
package com.ss.android.article.common.model.ugc;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCompatibleAttachment implements Parcelable, Attachment {
    private int id;
    /**
     * -1 means no effect is applied, and isEdited tests for exactly this value.
     */
    private int effectID = -1;
    protected String createType = Attachment.CREATE_TYPE_OTHER;  //附件的来源：录制，分享，
    /**
     * Stored and parceled as an int, 1 for true and 0 for false; needToSaveAlbum() treats only 1
     * as true.
     */
    private int needToSaveAlbum;
    private String videoPath;
    private String separateVideoPath;
    private String separateAudioPath;
    private String compressedVideoPath;
    private String coverPath;
    private long duration;
    private int width;
    private int height;
    private String byPass;
    private String uploadFid;
    private String draftId;
    private int coverTimeStamp;
    private int mVideoStyle;
    private String contentRichSpan;
    private String mentionUser;
    private String mentionConcern;

    /**
     * Always the video code 2, whatever paths are set.
     */
    public int getAttachmentType() {
        return Attachment.ATTACHMENT_VIDEO_TYPE;
    }

    public VideoCompatibleAttachment() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty values in this order, and the Parcel constructor must read them back in the
     * same order and with the same types. Adding a field in one place but not the other shifts
     * every later value. String fields may be null, since Parcel writes and reads null strings.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createType);
        dest.writeString(this.draftId);
        dest.writeInt(this.id);
        dest.writeInt(this.effectID);
        dest.writeInt(this.needToSaveAlbum);
        dest.writeString(this.videoPath);
        dest.writeString(this.separateVideoPath);
        dest.writeString(this.separateAudioPath);
        dest.writeString(this.compressedVideoPath);
        dest.writeString(this.coverPath);
        // duration is the only long in the sequence, and its matching read is readLong; the two
        // widths must agree.
        dest.writeLong(this.duration);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(byPass);
        dest.writeString(uploadFid);
        dest.writeInt(coverTimeStamp);
        dest.writeInt(mVideoStyle);
        // contentRichSpan, mentionUser and mentionConcern close the sequence. A field appended
        // after them must also be read after mentionConcern.
        dest.writeString(contentRichSpan);
        dest.writeString(mentionUser);
        dest.writeString(mentionConcern);
    }

    /**
     * The Attachment path is the original videoPath, not the compressed or separated tracks.
     */
    public String getAttachmentPath() {
        return getVideoPath();
    }

    /**
     * Reads in the same order writeToParcel writes. A parcel holding an effect id of -1 rebuilds
     * an attachment for which isEdited returns false.
     */
    protected VideoCompatibleAttachment(Parcel in) {
        this.createType = in.readString();
        this.draftId = in.readString();
        this.id = in.readInt();
        this.effectID = in.readInt();
        this.needToSaveAlbum = in.readInt();
        this.videoPath = in.readString();
        this.separateVideoPath = in.readString();
        this.separateAudioPath = in.readString();
        this.compressedVideoPath = in.readString();
        this.coverPath = in.readString();
        this.duration = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.byPass = in.readString();
        this.uploadFid = in.readString();
        this.coverTimeStamp = in.readInt();
        this.mVideoStyle = in.readInt();
        this.contentRichSpan = in.readString();
        this.mentionUser = in.readString();
        this.mentionConcern = in.readString();
    }

    public String getByPass() {
        return byPass;
    }

    public String getCompressedVideoPath() {
        return compressedVideoPath;
    }

    public String getContentRichSpan() {
        return contentRichSpan;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCoverTimeStamp() {
        return coverTimeStamp;
    }

    public String getCreateType() {
        return createType;
    }

    public String getDraftId() {
        return draftId;
    }

    public long getDuration() {
        return duration;
    }

    public int getEffectID() {
        return effectID;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getMentionConcern() {
        return mentionConcern;
    }

    public String getMentionUser() {
        return mentionUser;
    }

    public String getSeparateAudioPath() {
        return separateAudioPath;
    }

    public String getSeparateVideoPath() {
        return separateVideoPath;
    }

    public String getUploadFid() {
        return uploadFid;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getVideoStyle() {
        return mVideoStyle;
    }

    public int getWidth() {
        return width;
    }

    /**
     * True for any effect id other than -1, including 0, so setting 0 counts as edited.
     */
    public boolean isEdited() {
        return effectID != -1;
    }

    public boolean needToSaveAlbum() {
        return needToSaveAlbum == 1;
    }

    public void setByPass(String byPass) {
        this.byPass = byPass;
    }

    public void setCompressedVideoPath(String compressedVideoPath) {
        this.compressedVideoPath = compressedVideoPath;
    }

    public void setContentRichSpan(String contentRichSpan) {
        this.contentRichSpan = contentRichSpan;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCoverTimeStamp(int coverTimeStamp) {
        this.coverTimeStamp = coverTimeStamp;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEffectID(int effectID) {
        this.effectID = effectID;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMentionConcern(String mentionConcern) {
        this.mentionConcern = mentionConcern;
    }

    public void setMentionUser(String mentionUser) {
        this.mentionUser = mentionUser;
    }

    /**
     * Converts the flag to the 1 or 0 form that the field and the parcel use.
     */
    public void setNeedToSaveAlbum(boolean needToSaveAlbum) {
        if (needToSaveAlbum) {
            this.needToSaveAlbum = 1;
        } else {
            this.needToSaveAlbum = 0;
        }
    }

    public void setSeparateAudioPath(String separateAudioPath) {
        this.separateAudioPath = separateAudioPath;
    }

    public void setSeparateVideoPath(String separateVideoPath) {
        this.separateVideoPath = separateVideoPath;
    }

    public void setUploadFid(String uploadFid) {
        this.uploadFid = uploadFid;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoStyle(int mVideoStyle) {
        this.mVideoStyle = mVideoStyle;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public static final Parcelable.Creator<VideoCompatibleAttachment> CREATOR = new VideoCompatibleAttachmentCreator();
}
