/*
 * Gson model for an image upload response: a numeric code, a message, and a nested data object
 * holding the uploaded image's URLs and web URI.
 */
package com.ss.android.videoupload.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageUploadEntity implements Serializable {
    /**
     * The code field is public, while data and message are reached through accessors.
     */
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    private ImageUploadDataEntity data;
    @SerializedName("message")
    private String message;

    public ImageUploadDataEntity getData() {
        return this.data;
    }

    public void setData(ImageUploadDataEntity data) {
        this.data = data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
