/*
 * Holds the server's reply to a video post request: a message, an error number, a count, an opaque
 * data string and error tips. The annotated fields let Gson fill it, while the String constructor
 * reads the same keys by hand. MediaUploadManager treats an error code of 0 as success.
 */
package com.ss.android.mediamaker.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPostEntity implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("err_no")
    private int errorCode = -1;

    @SerializedName("reminding_article_num")
    private int remindArticleNumber;

    @SerializedName("data")
    private String data;

    @SerializedName("err_tips")
    private String errorTips;

    public VideoPostEntity() {
    }

    public VideoPostEntity(String json) {
        try {
            // Missing keys come back as empty strings or 0 from the opt calls, and err_no falls
            // back to -1. On malformed JSON the exception is caught and every field keeps its
            // default, so an empty string yields errorCode -1 and null data.
            JSONObject jsonObject = new JSONObject(json);
            message = jsonObject.optString("message");
            errorCode = jsonObject.optInt("err_no", -1);
            remindArticleNumber = jsonObject.optInt("reminding_article_num");
            data = jsonObject.optString("data");
            errorTips = jsonObject.optString("err_tips");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public String getMessage() {
        return message;
    }

    public int getRemindArticleNumber() {
        return remindArticleNumber;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemindArticleNumber(int remindArticleNumber) {
        this.remindArticleNumber = remindArticleNumber;
    }
}
