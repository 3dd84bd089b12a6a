package com.ss.android.medialib;

import android.media.MediaMetadataRetriever;

/**
 * Bridge to the native FFmpeg library, which is not shipped: opening a video reads its duration
 * and size through the platform's MediaMetadataRetriever and reports failure in element 0 (the
 * callers' status slot) when the platform cannot read them; other calls answer -1 ("error") or no
 * data.
 */
public class FFMpegInvoker {
    private static final int ERROR = -1;
    private FFMpegInterface caller;

    /** [status, duration ms, width, height, rotation, fps]; status 0 when the video opened. */
    public int[] initVideoToGraph(String path, int targetWidth, int targetHeight) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (duration != null && width != null && height != null) {
                return new int[]{0, Integer.parseInt(duration), Integer.parseInt(width), Integer.parseInt(height),
                        rotation == null ? 0 : Integer.parseInt(rotation), 30};
            }
        } catch (RuntimeException e) {
            // unreadable or missing file: reported as failure below
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return new int[]{ERROR, 0, 0, 0, 0, 0};
    }

    public int uninitVideoToGraph() {
        return ERROR;
    }

    public int[] getFrameThumbnail(int frameCount, int eachTurnFrameCount) {
        return null;
    }

    public int initPlayAudio(String path, double speed, int volume, long startTime) {
        return ERROR;
    }

    public int stopReverseVideo() {
        return ERROR;
    }

    public int addReverseVideo(String in, String out) {
        return ERROR;
    }

    public int resampleAudioToWav(String in, String out, long from, long to) {
        return ERROR;
    }

    public long MusicLength(String input) {
        return 0;
    }

    public int mixAudioFile(String input, double musicScale, String music, double voiceScale, String output) {
        return ERROR;
    }

    public int initPlayAudioMusic(String voicePath, long voiceStartTime, double voiceScale,
                                  String musicPath, long musicStartTime, double musicScale) {
        return ERROR;
    }

    public byte[] playAudioMusicSamples() {
        return null;
    }

    public int setAudioMusicVolume(double voiceScale, double musicScale) {
        return ERROR;
    }

    public int uninitPlayAudioMusic() {
        return ERROR;
    }

    public int uninitPlayAudio() {
        return ERROR;
    }

    public byte[] playAudioSamples() {
        return null;
    }

    public int rencodeFile(String in, String out, String workDir, long from, long to, int config,
                           String watermarkPath, String audioPath, String bgmPath,
                           String previewsFile, String playerLog) {
        return ERROR;
    }

    public int rencodeFileFullScreen(String in, String out, String workDir, long from, long to, int config,
                                     int hasAudio, int hasMirror, String watermarkPath, String audioPath,
                                     String bgmPath, String previewsFile, String playerLog) {
        return ERROR;
    }

    public void setmFFMpagCaller(FFMpegInterface caller) {
        this.caller = caller;
    }

    public int isCanImport(String in) {
        return ERROR;
    }

    public void stopGetFrameThumbnail() {
    }
}
