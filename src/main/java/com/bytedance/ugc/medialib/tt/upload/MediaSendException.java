/*
 * Wraps a numeric upload error code and turns it into two texts: a localized message for the user
 * from getShowErrMsg and a diagnostic string from getMessage. The two mappings cover different
 * sets of codes. For code -7 the user message is a tip kept in a static field, so one setErrorTips
 * call changes it for every caller.
 */
package com.bytedance.ugc.medialib.tt.upload;

import android.content.Context;

import com.bytedance.ugc.medialib.tt.MedialibResources;
import com.ss.android.videoupload.monitor.VideoUploadException;

public class MediaSendException extends VideoUploadException {
    public static final int ERR_POST_BANNED = -7;
    public static final int ERR_POST_FAIL = -2;
    /**
     * Shared by all instances; getShowErrMsg returns whatever was last set here for code -7, and
     * it starts as an empty string.
     */
    private static String errorTips = "";

    public MediaSendException(int code) {
        super(code);
    }

    public MediaSendException(int code, String message) {
        super(code, message);
    }

    public static String getShowErrMsg(int code, Context context) {
        String showMessage = "";
        // A null context yields an empty string, because every message except the -7 tip is read
        // from resources.
        if (context != null) {
            switch (code) {
                case -1: {
                    showMessage = context.getResources().getString(MedialibResources.string.file_not_found);
                    break;
                }
                case -3: {
                    showMessage = context.getResources().getString(MedialibResources.string.network_error);
                    break;
                }
                case -4: {
                    showMessage = context.getResources().getString(MedialibResources.string.service_error);
                    break;
                }
                case ERR_POST_FAIL: {
                    showMessage = context.getResources().getString(MedialibResources.string.post_fail);
                    break;
                }
                case ERR_POST_BANNED: {
                    showMessage = errorTips;
                    break;
                }
                case -8: {
                    showMessage = context.getResources().getString(MedialibResources.string.video_too_many);
                    break;
                }
                // Any code without its own case, including -5 and -6, falls back to the generic
                // post-failure text.
                default: {
                    showMessage = context.getResources().getString(MedialibResources.string.post_fail);
                    break;
                }
            }
        }
        return showMessage;
    }

    public static void setErrorTips(String errorTips) {
        MediaSendException.errorTips = errorTips;
    }

    public int getErrorType() {
        return super.getCode();
    }

    @Override
    public String getMessage() {
        StringBuilder builder = new StringBuilder();
        builder.append("Code : ").append(super.getCode()).append(", Message : ");
        // Codes with no case here, such as -7 and -8, leave the text ending in "Message : "; code
        // -3 gives "Code : -3, Message : ERR_NETWORK".
        switch (super.getCode()) {
            case -4: {
                builder.append("ERR_SERVICE");
                break;
            }
            case -1: {
                builder.append("ERR_FILE_NOT_FOUND");
                break;
            }
            case -3: {
                builder.append("ERR_NETWORK");
                break;
            }

            case ERR_POST_FAIL: {
                builder.append("ERR_POST_FAIL");
                break;
            }
            case -5: {
                builder.append("ERR_CANCEL");
                break;
            }
            case -6: {
                builder.append("ERR_VIDEO_EXCEED_TIMES");
                break;
            }
        }
        return builder.toString();
    }
}
