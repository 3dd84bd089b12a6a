package com.ss.android.medialib;

/**
 * Bridge to the native FFmpeg library, which is not shipped: opening a video reports failure in
 * element 0 (the callers' status slot), other calls answer -1 ("error") or no data.
 */
public class FFMpegInvoker {
    private static final int ERROR = -1;
    private FFMpegInterface caller;

    public int[] initVideoToGraph(String path, int targetWidth, int targetHeight) {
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
