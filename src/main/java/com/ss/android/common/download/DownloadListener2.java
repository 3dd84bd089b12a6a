package com.ss.android.common.download;

/**
 * Told how a download goes: its size, then each progress step.
 */
public interface DownloadListener2 {
    void setTotalSize(long totalSize);

    void onProgressUpdate(DownloadInfo info, int status, long progress, long newProgress, long speed);
}
