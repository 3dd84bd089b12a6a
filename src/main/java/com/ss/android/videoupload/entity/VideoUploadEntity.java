/*
 * Gson model for the server's reply when a video upload is set up. It carries the upload id and
 * URL, chunk size, the byte count already stored, an error number and a message. MediaVideoEntity
 * reads its URL and id, uses its byte count as the video offset and its chunk size for chunking,
 * and can replace the upload id.
 */
package com.ss.android.videoupload.entity;

import com.bytedance.article.common.gson.GsonManager;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoUploadEntity implements Serializable {
    @SerializedName("bytes")
    private long bytes;
    @SerializedName("chunk_size")
    private int chunkSize;
    /**
     * Defaults to -1, so an entity built in code, or parsed from JSON without err_no, reports -1
     * rather than 0.
     */
    @SerializedName("err_no")
    private int errorCode = -1;
    @SerializedName("message")
    private String message;
    @SerializedName("upload_id")
    private String uploadId;
    @SerializedName("upload_url")
    private String uploadUrl;

    public long getBytes() {
        return this.bytes;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    public int getChunkSize() {
        return this.chunkSize;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUploadId() {
        return this.uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getUploadUrl() {
        return this.uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // Lists every field under its Java name. toJSON instead writes them under the serialized
        // names, such as upload_id and err_no.
        return "VideoUploadEntity{message='" + this.message + '\'' + ", errorCode=" + this.errorCode + ", uploadId='" + this.uploadId + '\'' + ", uploadUrl='" + this.uploadUrl + '\'' + ", chunkSize=" + this.chunkSize + ", bytes=" + this.bytes + '}';
    }

    public String toJSON() {
        return GsonManager.getInstance().toJson(this);
    }
}
