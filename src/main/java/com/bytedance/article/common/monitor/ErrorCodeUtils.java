package com.bytedance.article.common.monitor;

import com.bytedance.article.common.utils.TTUtils;
import com.ss.android.common.app.AppContextHolder;

/**
 * The app's error code of a failed request's exception (see {@link TTUtils#getErrorCode}); the
 * exception's message goes into message[0] when there is room for it.
 */
public class ErrorCodeUtils {

    public static int getErrorCode(Throwable t, String[] message) {
        if (message != null && message.length > 0 && t != null) {
            message[0] = t.getMessage();
        }
        return TTUtils.getErrorCode(AppContextHolder.getContext(), t);
    }
}
