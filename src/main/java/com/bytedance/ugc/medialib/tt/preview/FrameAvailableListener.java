/*
 * Draws each camera frame as the SurfaceTexture signals it: copies the texture's current transform
 * into the preview's shared textureMatrix, then has the engine draw the texture with that matrix.
 */
package com.bytedance.ugc.medialib.tt.preview;

import android.graphics.SurfaceTexture;

import com.ss.android.medialib.common.LogUtil;

class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    final GlCreateListener glListener;
    final int textureId;
    
    FrameAvailableListener(GlCreateListener openGLCreateListener, int i) {
        this.glListener = openGLCreateListener;
        this.textureId = i;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        LogUtil.d(BeautyCameraPreview.TAG, "onFrameAvailable...");
        surfaceTexture.getTransformMatrix(glListener.owner.textureMatrix);
        glListener.owner.engine.drawFrame(textureId, glListener.owner.textureMatrix);
    }
}
