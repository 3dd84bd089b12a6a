/*
 * Callbacks a render view makes as its SurfaceTexture appears, changes size, gets a new frame or
 * is destroyed.
 */
package com.ss.android.video.renderview;

import android.graphics.SurfaceTexture;

/**
 * Told of the render view's surface life.
 */
public interface RenderSurfaceListener {
    void onSurfaceAvailable(SurfaceTexture surface, int width, int height);

    boolean onSurfaceDestroyed(SurfaceTexture surface);

    void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height);

    void onSurfaceUpdated(SurfaceTexture surface);
}
