package com.bytedance.article.common.monitor;

import com.bytedance.article.common.monitor.stack.ErrorReporter;

/**
 * Exceptions the app caught but wants known: written, with the notes given, to the local log (see
 * {@link ErrorReporter}).
 */
public class ExceptionMonitor {

    public static void report(Throwable t, String... notes) {
        StringBuilder sb = new StringBuilder();
        if (notes != null) {
            for (String note : notes) {
                if (note != null) {
                    sb.append(note).append(' ');
                }
            }
        }
        ErrorReporter.reportException(t, sb.toString().trim());
    }
}
