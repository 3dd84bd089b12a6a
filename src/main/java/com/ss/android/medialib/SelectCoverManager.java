package com.ss.android.medialib;

import android.view.Surface;

/**
 * Native cover picker: decodes a video onto a surface and hands frames back through
 * interface_name. The native decoder is not shipped, so initEnv reports "Init decoder failed"
 * (-2) and the other calls find no environment.
 */
public class SelectCoverManager {

    public interface interface_name {
        void interface_func(int pts, int bufSize, int[] outBuf);
    }

    private static volatile SelectCoverManager instance;
    private interface_name caller;
    private boolean destroyed = true;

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
        destroyed = true;
        return -2;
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
        return -1;
    }

    public int getThumbnail(long[] timestamps) {
        return -1;
    }

    public int[] getSelectedCover() {
        return null;
    }
}
