// Stands in for the app-log SDK's NetworkErrorUtils: sorts a request failure into an error code.
package com.ss.android.common.applog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NetworkErrorUtils {
    public static final int ERROR_UNKNOWN = 1;
    public static final int ERROR_NO_CONNECTION = 2;
    public static final int ERROR_TIMEOUT = 3;
    public static final int ERROR_IO = 4;

    public static int checkException(Throwable e, String[] apiList) {
        if (e instanceof UnknownHostException) {
            return ERROR_NO_CONNECTION;
        }
        if (e instanceof SocketTimeoutException) {
            return ERROR_TIMEOUT;
        }
        if (e instanceof IOException) {
            return ERROR_IO;
        }
        return ERROR_UNKNOWN;
    }
}
