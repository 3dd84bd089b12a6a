/*
 * Creates the external OES texture that a camera SurfaceTexture is fed into, and logs pending GL
 * errors. Both use static GLES20 calls, which need a current GL context on the calling thread.
 */
package com.ss.android.medialib.common;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * GL helpers shared by the media engine and its callers.
 */
public class Common {

    public interface IOnOpenGLCreate {
        void onOpenGLCreate();
    }

    /** Makes an external (camera) texture and returns its id. */
    public static int genSurfaceTextureID() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // The texture must be bound first, because glTexParameter acts on the bound texture.
        // External textures take only linear or nearest filtering and clamp-to-edge wrapping.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    public static void checkGLError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            LogUtil.e("Common", op + ": glError " + error);
        }
    }
}
