package com.tt.appbrand.video.view.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The texture a video is drawn on when a TextureView renders it.
 */
public class SSRenderTextureView extends TextureView {
    public SSRenderTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
