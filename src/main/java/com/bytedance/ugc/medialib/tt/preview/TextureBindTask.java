/*
 * Hands the new SurfaceTexture to the engine and starts the camera preview into it, once
 * GlCreateListener has created the texture.
 */
package com.bytedance.ugc.medialib.tt.preview;

class TextureBindTask implements Runnable {
    final GlCreateListener glListener;
    
    TextureBindTask(GlCreateListener glListener) {
        this.glListener = glListener;
    }

    @Override
    public void run() {
        glListener.owner.engine.setSurfaceTexture2(glListener.owner.surfaceTexture);
        glListener.owner.controller.startPreview(glListener.owner.camera, glListener.owner.surfaceTexture);
        // Nulling the camera after a failed start makes focusAt and releaseCamera2 skip it.
        if (glListener.owner.controller.previewStartFailed) glListener.owner.camera = null;
    }
}
