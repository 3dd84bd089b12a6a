package com.bytedance.article.common.monitor;

import android.content.Context;
import android.os.Build;
import android.view.Choreographer;

import com.bytedance.common.utility.Logger;

/**
 * Measures the frame rate of a scene (a list being scrolled): start() counts frames for a second, then
 * the rate is written to the local log under the scene's name.
 */
public class FpsMonitor {

    private static final long WINDOW_NANOS = 1000000000L;

    private final String scene;
    private boolean running;
    private long startNanos;
    private int frames;
    private int lastFps = -1;

    public FpsMonitor(Context context, String scene) {
        this.scene = scene;
    }

    public void start() {
        if (running || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        running = true;
        frames = 0;
        startNanos = 0;
        Choreographer.getInstance().postFrameCallback(callback);
    }

    public void stop() {
        running = false;
        Choreographer.getInstance().removeFrameCallback(callback);
    }

    /** The rate last measured, -1 before the first measure. */
    public int getLastFps() {
        return lastFps;
    }

    private final Choreographer.FrameCallback callback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!running) {
                return;
            }
            if (startNanos == 0) {
                startNanos = frameTimeNanos;
            } else {
                frames++;
            }
            long elapsed = frameTimeNanos - startNanos;
            if (elapsed >= WINDOW_NANOS) {
                lastFps = (int) (frames * WINDOW_NANOS / elapsed);
                running = false;
                Logger.i("FpsMonitor", scene + " fps=" + lastFps);
                return;
            }
            Choreographer.getInstance().postFrameCallback(this);
        }
    };
}
