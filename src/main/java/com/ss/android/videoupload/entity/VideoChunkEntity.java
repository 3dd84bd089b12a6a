/*
 * Holds the server's reply to one uploaded chunk: byte count, expected byte count, code, message,
 * poster URI and URL, and a crc32 value. It can render itself as a readable string, or as JSON
 * through the shared GsonManager.
 */
package com.ss.android.videoupload.entity;

import com.bytedance.article.common.gson.GsonManager;

import java.io.Serializable;

public class VideoChunkEntity implements Serializable {
    /**
     * -1 marks a byte count the reply did not set. MediaVideoEntity.getChunkOffset turns any
     * negative value into 0.
     */
    private long bytes = -1;
    private int code;
    @Deprecated
    private long crc32;
    /**
     * Same -1 default, marking an expected count that was never set.
     */
    private long expect_bytes = -1;
    private String message;
    private String poster_uri;
    private String poster_url;

    public long getBytes() {
        return bytes;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getCrc32() {
        return crc32;
    }

    public void setCrc32(long crc32) {
        this.crc32 = crc32;
    }

    public long getExpect_bytes() {
        return expect_bytes;
    }

    public void setExpect_bytes(long expect_bytes) {
        this.expect_bytes = expect_bytes;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPoster_uri() {
        return poster_uri;
    }

    public void setPoster_uri(String poster_uri) {
        this.poster_uri = poster_uri;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    @Override
    public String toString() {
        // The string leaves out the poster fields, while toJSON includes them along with every
        // other field Gson writes.
        return "VideoChunkEntity{crc32=" + this.crc32 + ", bytes=" + this.bytes + ", message='" + this.message + '\'' + ", code=" + this.code + ", expect_bytes=" + this.expect_bytes + '}';
    }

    public String toJSON() {
        return GsonManager.getInstance().toJson(this);
    }
}
