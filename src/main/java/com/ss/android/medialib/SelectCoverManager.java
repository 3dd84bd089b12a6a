package com.ss.android.medialib;

import android.view.Surface;

/**
 * Stands in for the video engine's native cover picker, which decodes a video onto a surface and
 * hands frames back through interface_name. The native decoder is not shipped: frames come from
 * the platform's MediaMetadataRetriever (FFMpegInvoker), nothing is drawn on the surface, and
 * initEnv reports "Init decoder failed" (-2) for a video the platform cannot read. Times are in
 * microseconds; selectCover keeps the chosen one and getSelectedCover gives its frame at the
 * environment's size.
 */
public class SelectCoverManager {

    public interface interface_name {
        void interface_func(int pts, int bufSize, int[] outBuf);
    }

    private static volatile SelectCoverManager instance;
    private interface_name caller;
    private boolean destroyed = true;
    private String videoPath;
    private int width, height, thumbWidth, thumbHeight;
    private long selected;

    public static SelectCoverManager getInstance() {
        if (instance == null) {
            synchronized (SelectCoverManager.class) {
                if (instance == null) {
                    instance = new SelectCoverManager();
                }
            }
        }
        return instance;
    }

    public int initEnv(Surface surface, int width, int height, String videoPath, String filterPath,
                       String audioPath, String musicPath, String extra, int rotation,
                       int thumbWidth, int thumbHeight) {
        destroyed = new FFMpegInvoker().initVideoToGraph(videoPath, thumbWidth, thumbHeight)[0] != 0;
        this.videoPath = videoPath;
        this.width = width;
        this.height = height;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        selected = 0;
        return destroyed ? -2 : 0;
    }

    public void destroyEnv() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void registerInterfaceName(interface_name caller) {
        this.caller = caller;
    }

    public void unRegisterInterfaceName() {
        this.caller = null;
    }

    public int selectCover(int position) {
        if (destroyed) {
            return -1;
        }
        selected = position;
        return 0;
    }

    public int getThumbnail(long[] timestamps) {
        if (destroyed) {
            return -1;
        }
        for (long time : timestamps) {
            int[] frame = FFMpegInvoker.frame(videoPath, time, thumbWidth, thumbHeight);
            if (frame != null && caller != null) {
                caller.interface_func(thumbWidth, thumbHeight, frame);
            }
        }
        return 0;
    }

    public int[] getSelectedCover() {
        return destroyed ? null : FFMpegInvoker.frame(videoPath, selected, width, height);
    }
}
