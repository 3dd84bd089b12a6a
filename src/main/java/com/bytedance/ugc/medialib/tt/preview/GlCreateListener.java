/*
 * Responds to the engine's GL-context creation by creating a texture and a SurfaceTexture on it,
 * hooking frame delivery to FrameAvailableListener and then queuing TextureBindTask.
 */
package com.bytedance.ugc.medialib.tt.preview;

import android.graphics.SurfaceTexture;

import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.common.LogUtil;

class GlCreateListener implements Common.IOnOpenGLCreate {
    final BeautyCameraPreview owner;

    GlCreateListener(BeautyCameraPreview owner) {
        this.owner = owner;
    }

    @Override
    public void onOpenGLCreate() {
        LogUtil.e(BeautyCameraPreview.TAG, "onOpenGLCreate...");
        int textureId = Common.genSurfaceTextureID();
        Common.checkGLError("CreateTexture");
        owner.surfaceTexture = new SurfaceTexture(textureId);
        owner.surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this, textureId));
        // View.post runs the binding on the UI thread after the SurfaceTexture and its listener
        // are in place.
        owner.surfaceView.post(new TextureBindTask(this));
    }
}
