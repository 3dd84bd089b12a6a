/*
 * Upload exception carrying an error code and optional server tips, with helpers that turn a code
 * into a user-facing string or a log message. MediaUploadManager throws it from the post step with
 * codes -3, -4, -5 and -7. It also sends codes -2, -7 and -8 to listeners directly.
 */
package com.ss.android.mediamaker.upload;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.mediamaker.R;
import com.ss.android.videoupload.monitor.VideoUploadException;

public class MediaSendException extends VideoUploadException {
    public static final int ERR_POST_BANNED = -7;
    public static final int ERR_POST_FAIL = -2;
    private String errorTips = null;

    public MediaSendException(int type) {
        super(type);
    }

    public MediaSendException(int type, String errInfo) {
        super(type, errInfo);
        // Only this constructor records tips; the one-argument form leaves getErrorTips null until
        // setErrorTips is called.
        this.errorTips = errInfo;
    }

    /**
     * Returns "" when context is null. Otherwise codes -1, -3, -4 and -8 map to fixed resource
     * strings and ignore serverMsg.
     */
    public static String getShowErrMsg(int ex, String serverMsg, Context context) {
        if (context != null) {
            switch (ex) {
                case -1:
                    return context.getResources().getString(R.string.err_file_not_found);
                case -3:
                    return context.getResources().getString(R.string.err_network);
                case -4:
                    return context.getResources().getString(R.string.err_service);
                case MediaSendException.ERR_POST_BANNED /*-7*/:
                    // The banned case returns serverMsg as is, even when it is empty or null, with
                    // no fallback.
                    return serverMsg;
                case MediaSendException.ERR_POST_FAIL /*-2*/:
                    if (TextUtils.isEmpty(serverMsg)) {
                        return context.getResources().getString(R.string.err_post_fail);
                    }
                    return serverMsg;
                case -8:
                    return context.getResources().getString(R.string.err_need_wifi);
                default:
                    // Unlisted codes behave like -2: the server text if present, else the generic
                    // post-failure string. For example, code -5 with empty text gives
                    // err_post_fail.
                    if (TextUtils.isEmpty(serverMsg)) {
                        return context.getResources().getString(R.string.err_post_fail);
                    }
                    return serverMsg;
            }
        }
        return "";
    }

    public String getErrorTips() {
        return this.errorTips;
    }

    public int getErrorType() {
        return super.getCode();
    }

    @Override
    public String getMessage() {
        StringBuilder errorInfo = new StringBuilder();
        // Example: code -3 gives "Code : -3, Message : ERR_NETWORK"; codes with no case, such as
        // -7 or -8, end right after "Message : ".
        errorInfo.append("Code : ").append(super.getCode()).append(", Message : ");
        switch (super.getCode()) {
            case -6:
                errorInfo.append("ERR_VIDEO_EXCEED_TIMES");
                break;
            case -5:
                errorInfo.append("ERR_CANCEL");
                break;
            case -4:
                errorInfo.append("ERR_SERVICE");
                break;
            case -3:
                errorInfo.append("ERR_NETWORK");
                break;
            case MediaSendException.ERR_POST_FAIL /*-2*/:
                errorInfo.append("ERR_POST_FAIL");
                break;
            case -1:
                errorInfo.append("ERR_FILE_NOT_FOUND");
                break;
        }
        return errorInfo.toString();
    }

    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }
}
