package com.ss.android.medialib;

/**
 * Told when the native renderer has drawn a sticker frame.
 */
public interface StickerInterface {
    void onRenderImageCallback(int textureId, int width, int height);
}
