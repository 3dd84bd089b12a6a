/*
 * Wraps an OrientationEventListener that maps sensor angles to one of four screen orientation
 * values and notifies registered listeners only when the mapped value changes. enable and disable
 * start and stop the sensor. getOrientation returns the last mapped value, which can be -1 for
 * angles between ranges, or ORIENTATION_UNKNOWN before any reading or after resetOrientation.
 * Listeners live in a copy-on-write set, so each one is held once and adding or removing during a
 * notification does not disturb the loop.
 */
package com.ss.android.article.common;

import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class OrientationHelper {

    private final Context appContext;
    private final OrientationDetector detector;

    final CopyOnWriteArraySet<OrientationListener> listeners=
        new CopyOnWriteArraySet<OrientationHelper.OrientationListener>();

    public OrientationHelper(Context context) {
        // Only the application context is kept, not the context that was passed in.
        appContext=context.getApplicationContext();
        detector=new OrientationDetector(appContext);
    }
    public void resetOrientation(){
        // After a reset, the next valid reading always counts as a change, so listeners are
        // notified even if the orientation is the same as before.
        detector.lastOrientation=android.view.OrientationEventListener.ORIENTATION_UNKNOWN;
    }

    public void addListener(OrientationListener listener) {
        if (listener != null)
            listeners.add(listener);
    }
    
    public int getOrientation(){
        return detector.lastOrientation;
    }

    public void removeListener(OrientationListener listener) {
        if (listener != null)
            listeners.remove(listener);
    }

    public void enable() {
        detector.enable();
    }

    public void disable() {
        detector.disable();
    }
    
    public boolean isAutoRotateEnabled(){
        // Reads the system auto-rotate setting; if the setting is missing it counts as off.
        return Settings.System.getInt(appContext.getContentResolver(), 
            Settings.System.ACCELEROMETER_ROTATION, 0)==1;
    }
    



    public interface OrientationListener {
        /**
         * @param surfaceRotation ActivityInfo screen orientation value:
         *            1 portrait, 8 reverse landscape, 9 reverse portrait,
         *            0 landscape
         */
        public void onOrientationChanged2(int surfaceRotation);
    }
    private class OrientationDetector extends OrientationEventListener {

       
        
        private int lastOrientation=ORIENTATION_UNKNOWN;

        public OrientationDetector(Context context) {
            super(context);
        }
        // maps the sensor angle to a screen orientation value, -1 between the ranges
        private int mapToSurfaceRotation(int i) {
            int rotation;

            // The windows are 0-22 and 338-359 giving 1, 68-111 giving 8, 158-201 giving 9, and
            // 248-297 giving 0. For example, 90 maps to 8 and 45 maps to -1.
            if (i >= 0 && i < 23 || i >= 338) {
                rotation = 1;
            } else if (i >= 68 && i < 112) {
                rotation = 8;
            } else if (i >= 158 && i < 202) {
                rotation = 9;
            } else if (i >= 248 && i < 298) {
                rotation = 0;
            } else {
                rotation=-1;
            }
            return rotation;
        }

        @Override
        public void onOrientationChanged(int i) {
            if (i != ORIENTATION_UNKNOWN) {
                int rotation = mapToSurfaceRotation(i);
                // -1 is stored as the last value but never sent. So a turn from 90 to 45 and back
                // to 90 notifies 8 again.
                if (lastOrientation != rotation) {
                    lastOrientation = rotation;
                    if (rotation != -1) {
                        for (OrientationListener listener : listeners) {
                            listener.onOrientationChanged2(rotation);
                        }
                    }
                }
            }
        }
    }
}
