/*
 * Holds the server's reply to a video post, filled either by Gson through the SerializedName keys
 * or by the string constructor, which parses the JSON with org.json.
 */
package com.bytedance.ugc.medialib.tt.upload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPostEntity implements Serializable {

    @SerializedName("message")
    private String message;
    /**
     * Starts at -1, so an entity built without data, or from JSON lacking err_no, does not report
     * code 0.
     */
    @SerializedName("err_no")
    private int errorCode = -1;
    @SerializedName("data")
    private String data;
    @SerializedName("err_tips")
    private String errorTips;
    @SerializedName("reminding_article_num")
    private int remindArticleNumber;

    public VideoPostEntity() {

    }

    public VideoPostEntity(String responseString) {
        try {
            // Invalid JSON throws before any field is set, so after the catch every field keeps
            // its default: null strings, error code -1 and a count of 0.
            JSONObject jsonObject = new JSONObject(responseString);
            // Missing string keys come back as empty strings rather than null, and a missing count
            // comes back as 0.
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
