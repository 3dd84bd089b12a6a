package com.ss.android.common.download;

/**
 * The state of one download: its id, file, progress in bytes and status (the
 * android.app.DownloadManager STATUS_ values).
 */
public class DownloadInfo {
    public long id;
    public String fileName;
    public int status;
    public long currentBytes;
    public long totalBytes;
}
