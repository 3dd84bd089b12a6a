/*
 * Describes a video for publishing: its source, separated, compressed and cover paths, duration,
 * size, edit effect, and string fields for upload and mentions. It travels both by Java
 * serialization and by Parcel. The Parcel constructor reads the twenty fields in exactly the order
 * writeToParcel writes them, starting with createType, so adding or reordering a field means
 * changing both methods. Its attachment path is videoPath and its type code is 2, which
 * MediaAttachmentList.removeLastVideoAttachment relies on.
 */
package com.ss.android.media.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAttachment extends MediaAttachment implements Parcelable {

    public static final String TYPE = "video";
    private static final long serialVersionUID = -6114580037336615720L;

    private String draftId;
    private int id;
    /**
     * -1 means no effect has been applied. isEdited treats every other value, including 0, as an
     * edit.
     */
    private int effectID = -1;
    /**
     * setNeedToSaveAlbum stores 1 or 0 here, and the value is written to the Parcel as an int.
     * needToSaveAlbum reports true only for 1.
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
    private int coverTimeStamp;// 封面时间戳
    private int mVideoStyle;
    private String contentRichSpan;
    private String mentionUser;
    private String mentionConcern;

    public VideoAttachment() {
    }
    protected VideoAttachment(Parcel in) {
        // createType is the inherited field and is read directly, so a null written by the sender
        // stays null until getCreateType substitutes a default.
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

    @Override
    public String getAttachmentPath() {
        return getVideoPath();
    }
    @Override
    public int getAttachmentType() {
        return 2;
    }
    @Override
    public void clearCache() {

    }

    @Override
    public String getCreateType() {
        // The base default "other" is reported as "localfile" for videos. A null or empty value
        // falls through to the base, which sets it to "other" and returns that. So the first call
        // on an empty value gives "other", and later calls give "localfile".
        if("other".equals(createType)){
            return "localfile";
        }

        return super.getCreateType();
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

    public boolean needToSaveAlbum() {
        // Any stored value other than 1, such as an unexpected one read from a Parcel, counts as
        // false.
        return needToSaveAlbum == 1;
    }

    public void setNeedToSaveAlbum(boolean needToSaveAlbum) {
        if (needToSaveAlbum) {
            this.needToSaveAlbum = 1;
        } else {
            this.needToSaveAlbum = 0;
        }
    }

    public int getEffectID() {
        return effectID;
    }

    public void setEffectID(int id) {
        this.effectID = id;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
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

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Unlike the ImageAttachment setters, the width and height setters here store zero and
     * negative values as given.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isEdited() {
        // A new object starts with effectID -1, so it counts as unedited until setEffectID stores
        // another value.
        return effectID != -1; //特效ID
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

    public void setUploadFid(String id) {
        this.uploadFid = id;
    }

    public int getCoverTimeStamp() {
        return coverTimeStamp;
    }

    public void setCoverTimeStamp(int coverTimeStamp) {
        this.coverTimeStamp = coverTimeStamp;
    }
    public int getVideoStyle() {
        return mVideoStyle;
    }

    public void setVideoStyle(int video_style) {
        mVideoStyle = video_style;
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

    public void setMentionUser(String user) {
        mentionUser = user;
    }

    public String getMentionConcern() {
        return mentionConcern;
    }

    public void setMentionConcern(String concern) {
        mentionConcern = concern;
    }

    /*
  Parcelable methods implementation
   */
    @Override
    public int describeContents () {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // This order defines the layout that the Parcel constructor reads back. Strings may be
        // null, and duration is written with writeLong to keep its full long range.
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

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<VideoAttachment> CREATOR = new VideoAttachmentCreator();
}
