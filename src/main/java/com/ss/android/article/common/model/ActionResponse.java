package com.ss.android.article.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an action request (share, digg, report...): its status message and, when it
 * failed, why.
 */
public class ActionResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public boolean isSuccess() {
        return "success".equals(message) || errNo == 0;
    }
}
