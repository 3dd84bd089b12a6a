package com.tt.appbrand.video.view.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface a video is drawn on when a SurfaceView renders it.
 */
public class SSRenderSurfaceView extends SurfaceView {
    public SSRenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
