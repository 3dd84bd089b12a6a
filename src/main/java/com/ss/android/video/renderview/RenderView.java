package com.ss.android.video.renderview;

import android.view.SurfaceHolder;
import android.view.View;

/**
 * A view the video is drawn on, which reports its surface and window visibility.
 */
public interface RenderView {

    interface WindowVisibilityListener {
        void onWindowVisibilityChanged(int visibility);
    }

    void setSize(int width, int height);

    void setRenderSurfaceListener(RenderSurfaceListener listener);

    void setWindowVisibilityChangedListener(WindowVisibilityListener listener);

    SurfaceHolder getHolder();

    View getView();
}
