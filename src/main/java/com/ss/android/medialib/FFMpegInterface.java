package com.ss.android.medialib;

/**
 * Told how far a cut/re-encode has got.
 */
public interface FFMpegInterface {
    void onCutVideoProgress(int progress);
}
