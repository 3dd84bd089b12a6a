package com.ss.ttuploader;

/**
 * Told of an upload's reports: the message (progress, complete, fail), the progress and the info.
 */
public interface TTVideoUploaderListener {
    void onNotify(int what, long parameter, TTVideoInfo info);

    void onLog(int level, int error, String message);
}
