package com.ss.ttuploader;

/**
 * What an upload reports: the video id and cover URLs once complete, and the progress.
 */
public class TTVideoInfo {
    public String mVideoId;
    public String mCoverUrl;
    public String mCoverUri;
    public long mProgress;

    public TTVideoInfo(String videoId, String coverUrl, String coverUri, long progress) {
        mVideoId = videoId;
        mCoverUrl = coverUrl;
        mCoverUri = coverUri;
        mProgress = progress;
    }
}
