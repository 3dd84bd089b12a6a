/*
 * Holds static logging state (an executor, a log path, a file name and a date format) and offers
 * stopLogging, which shuts the executor down.
 */
package com.ss.android.common.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutorService;

public class NotifyLogger {
        private static ExecutorService executor = null;
        static String currentLogPath = null;
        private static String logFileName = "notify.log";
        @SuppressLint("SimpleDateFormat")
        static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        public static synchronized void stopLogging(Context context, String cacheFilePath) {
            try {
                // A null executor makes the call a no-op, and any exception from shutdown is
                // swallowed.
                if (null != executor) {
                    executor.shutdown();
                }

            } catch (Exception e) {
                // ignored
            }
        }
    }
