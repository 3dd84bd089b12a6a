/*
 * Carries a numeric upload error code with an optional message, and maps codes to text.
 * getShowErrMsg gives user-facing text for display, while getMessage builds a debug string from
 * the code's constant name.
 */
package com.ss.android.videoupload.monitor;

import android.content.Context;

/**
 * 自定义exception
 * 上传视频异常
 */
public class VideoUploadException extends Exception {
    private int code;

    public static final int ERR_FILE_NOT_FOUND = -1;
    public static final int ERR_NETWORK = -3;//网络出错
    public static final int ERR_SERVICE = -4;//服务出错
    public static final int ERR_CANCEL = -5;//取消
    public static final int ERR_VIDEO_EXCEED_TIMES = -6;
    public static final int ERR_POST_MOBILE = -8;

    public VideoUploadException(int errcode) {
        code = errcode;
    }

    public VideoUploadException(int errcode, String msg) {
        super(msg);
        code = errcode;
    }

    /**
     * 将数字转换为错误的文字
     */
    public static String getShowErrMsg(int errCode, Context context) {
        // Returns the empty string when context is null; otherwise context is only checked, never
        // read. Codes not listed, such as ERR_CANCEL, fall to the generic network text.
        String sout = "";
        if (null != context) {
            switch (errCode) {
                case VideoUploadException.ERR_NETWORK:
                    sout = "网络异常,发送失败";
                    break;
                case VideoUploadException.ERR_SERVICE:
                    sout = "服务异常,发送失败";
                    break;
                case VideoUploadException.ERR_FILE_NOT_FOUND:
                    sout = "文件不存在";
                    break;
                default:
                    sout = "网络异常，发送失败";
                    break;
            }
        }

        return sout;
    }

    public int getCode() {
        return code;
    }


    @Override
    public String getMessage() {
        // Ignores any message given to the constructor, e.g. code -3 yields "Code : -3, Message :
        // ERR_NETWORK", and a code with no case, such as -8, leaves nothing after "Message : ".
        StringBuilder sb = new StringBuilder();
        sb.append("Code : ");
        sb.append(code);
        sb.append(", Message : ");
        switch (code) {
            case ERR_FILE_NOT_FOUND:
                sb.append("ERR_FILE_NOT_FOUND");
                break;
            case ERR_NETWORK:
                sb.append("ERR_NETWORK");
                break;
            case ERR_SERVICE:
                sb.append("ERR_SERVICE");
                break;
            case ERR_CANCEL:
                sb.append("ERR_CANCEL");
                break;
            case ERR_VIDEO_EXCEED_TIMES:
                sb.append("ERR_VIDEO_EXCEED_TIMES");
                break;
        }
        return sb.toString();
    }
}
