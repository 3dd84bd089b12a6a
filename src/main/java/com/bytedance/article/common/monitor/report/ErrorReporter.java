package com.bytedance.article.common.monitor.report;

/**
 * Caught errors, reported under this package's name; see {@link com.bytedance.article.common.monitor.stack.ErrorReporter}.
 */
public class ErrorReporter extends com.bytedance.article.common.monitor.stack.ErrorReporter {
}
