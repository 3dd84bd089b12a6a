/*
 * Turns orientation sensor readings into screen orientation constants for registered listeners.
 * The inner listener is enabled by start and disabled by stop. It passes each reading to
 * updateOrientation for the EventBus path, then maps it with a 9-degree tolerance and notifies
 * listeners only when the mapped value changes.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.ListenerContainer;

public class OrientationManager {
    final ListenerContainer<OrientationListener> listeners = new ListenerContainer<>();

    private final Context appContext;
    private final ScreenOrientationListener screenListener;

    public OrientationManager(Context context){
        // Only the application context is kept, so a shorter-lived context passed in is not
        // retained.
        appContext = context.getApplicationContext();
        screenListener = new ScreenOrientationListener(appContext);
    }

    public void start() {
        try {
            // An IllegalStateException from enable is logged rather than thrown to the caller.
            screenListener.enable();
        } catch (IllegalStateException e) {
            Logger.logException(e);
        }
    }
    public void addListener(OrientationListener listener){
        if (listener != null)
            listeners.add(listener);
    }
    public void stop(){
        screenListener.disable();
    }

    private class ScreenOrientationListener extends OrientationListener2 {

        private int lastScreenOrientation = -1;

        public ScreenOrientationListener(Context context) {
            super(context);
        }

        private int toScreenOrientation(int orientation) {
            int so = -1;
            int deviation = 9;
            // Within 9 degrees of 0 (0 to 9 or 351 to 359) is portrait; within 9 of 90, 180 or 270
            // gives reverse landscape, reverse portrait or landscape; anything else, such as 120,
            // gives -1.
            if (orientation > deviation && 360 - orientation > deviation) {
                if (Math.abs(orientation - 90) <= deviation) {
                    so = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (Math.abs(orientation - 180) <= deviation) {
                    so = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                } else if (Math.abs(orientation - 270) <= deviation) {
                    so = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            } else {
                so = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            return so;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == -1)
                return;

            updateOrientation(orientation);

            int screenOrientation = toScreenOrientation(orientation);

            // A dead-zone reading stores -1 without notifying, so readings of 90, then 60, then 90
            // again notify reverse landscape twice.
            if (lastScreenOrientation != screenOrientation) {
                lastScreenOrientation = screenOrientation;

                if (screenOrientation != -1) {
                    for (OrientationListener listener : listeners) {
                        listener.onScreenOrientationChanged(screenOrientation);
                    }
                }
            }
        }
    }

}
