package com.ss.android.medialib;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.bytedance.common.utility.io.FileUtils;

import java.io.File;

/**
 * Stands in for the video engine's bridge to its native FFmpeg library, which is not shipped:
 * opening a video reads its duration and size through the platform's MediaMetadataRetriever and
 * reports failure in element 0 (the callers' status slot) when the platform cannot read them;
 * frames of the opened video come from the same retriever; a re-encode copies the video as it is;
 * other calls answer -1 ("error") or no data.
 */
public class FFMpegInvoker {
    private static final int ERROR = -1;
    private FFMpegInterface caller;
    /** The video initVideoToGraph opened (null when none), its size and the frame size asked for. */
    private String path;
    private int videoWidth, videoHeight, targetWidth, targetHeight;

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
                this.path = path;
                videoWidth = Integer.parseInt(width);
                videoHeight = Integer.parseInt(height);
                this.targetWidth = targetWidth;
                this.targetHeight = targetHeight;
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
        path = null;
        return 1;
    }

    /**
     * The opened video's frame at time ms as ARGB pixels, at the size initVideoToGraph was asked
     * for, or at the video's own size when eachTurnFrameCount is 0 (as the cover is taken); null
     * when the platform has no frame there.
     */
    public int[] getFrameThumbnail(int time, int eachTurnFrameCount) {
        boolean full = eachTurnFrameCount == 0 || targetWidth <= 0 || targetHeight <= 0;
        return path == null ? null : frame(path, time * 1000L, full ? videoWidth : targetWidth,
                full ? videoHeight : targetHeight);
    }

    /** The platform's frame of the video at path nearest timeUs, scaled to width x height, or null. */
    static int[] frame(String path, long timeUs, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
            if (frame == null || width <= 0 || height <= 0) {
                return null;
            }
            int[] pixels = new int[width * height];
            Bitmap.createScaledBitmap(frame, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
            return pixels;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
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

    /** Nothing is re-encoded: out gets the input video as it is (uncut, no audio track written). */
    public int rencodeFile(String in, String out, String workDir, long from, long to, int config,
                           String watermarkPath, String audioPath, String bgmPath,
                           String previewsFile, String playerLog) {
        return copy(in, out);
    }

    public int rencodeFileFullScreen(String in, String out, String workDir, long from, long to, int config,
                                     int hasAudio, int hasMirror, String watermarkPath, String audioPath,
                                     String bgmPath, String previewsFile, String playerLog) {
        return copy(in, out);
    }

    private static int copy(String in, String out) {
        File target = new File(out);
        return FileUtils.a(in, target.getParent(), target.getName()) ? 0 : ERROR;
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
