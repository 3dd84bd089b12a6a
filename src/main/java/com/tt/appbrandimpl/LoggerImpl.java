/*
 * Forwards the mini-app logger's debug, error and info calls to the host Logger at the matching
 * levels, passing the tag, message and throwable through unchanged.
 */
package com.tt.appbrandimpl;

import com.bytedance.common.utility.Logger;
import com.tt.appbrandhost.AppBrandLogger;

final class LoggerImpl implements AppBrandLogger.ILogger {
    @Override
    public void LogD(String tag, String log) {
        Logger.debug(tag, log);
    }

    @Override
    public void LogE(String tag, String log) {
        Logger.error(tag, log);
    }

    @Override
    public void LogE(String tag, String log, Throwable e) {
        Logger.error(tag, log, e);
    }

    @Override
    public void logI(String tag, String log) {

        Logger.info(tag, log);
    }
}
