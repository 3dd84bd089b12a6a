package com.bytedance.ugc.medialib.tt.upload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's verdict on a post title: status 1 asks the user to confirm it, 2 lets it through,
 * anything else stops it with status_tips.
 */
public class SpammerEntity implements Serializable {

    @SerializedName("err_no")
    private int errorCode = -1;
    @SerializedName("status")
    private int status;
    @SerializedName("status_tips")
    private String statusTips;

    public int getErrorCode() {
        return errorCode;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusTips() {
        return statusTips;
    }
}
