/*
 * Relays surface lifecycle to its BasePlayerView: creation marks the surface ready and runs any
 * parked task once, destruction clears the ready flag.
 */
package com.ss.android.article.base.feature.player.view;

import android.view.SurfaceHolder;

/**
 * 自定义surfaceHolder回调
 */

class SurfaceCallback implements SurfaceHolder.Callback {

    final BasePlayerView owner;

    SurfaceCallback(BasePlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        owner.surfaceReady = true;
        if (owner.pendingSurfaceTask != null) {
            // Runs the task, then drops it so it never runs twice.
            owner.pendingSurfaceTask.run();
            owner.pendingSurfaceTask = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // After this, runWhenSurfaceReady parks its task again until the next surfaceCreated.
        owner.surfaceReady = false;
    }
}
