/*
 * Tracks device rotation through an OrientationEventListener and turns raw sensor degrees into
 * screen orientation codes. Registered listeners are told only when the code changes to a
 * recognized value. startTrack and stopTrack turn the sensor listener on and off, and reset clears
 * the remembered orientation so the next recognized reading is reported again. Listeners are kept
 * in a CopyOnWriteArraySet, so duplicates are ignored and listeners can be added or removed while
 * notifications are being sent.
 */
package com.tt.appbrand.video.common;

import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class ScreenOrientationHelper {
    private final Context context;
    private final EventHelper orientationEventListener;
    private final CopyOnWriteArraySet<OnScreenOrientationChangedListener> listeners = new CopyOnWriteArraySet();

    public ScreenOrientationHelper(Context context) {
        // The application context is used for both the settings lookup and the sensor listener.
        this.context = context.getApplicationContext();
        this.orientationEventListener = new EventHelper(this.context);
    }

    public void addOnScreenOrientationChangedListener(OnScreenOrientationChangedListener onScreenOrientationChangedListener) {
        if (onScreenOrientationChangedListener != null) {
            this.listeners.add(onScreenOrientationChangedListener);
        }
    }

    public boolean isSystemAutoRotateEnabled() {
        // Reads the system auto-rotate setting; a missing value defaults to 0, which counts as
        // disabled.
        if (Settings.System.getInt(this.context.getContentResolver(), "accelerometer_rotation", 0) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns -1 before any recognized reading, after reset, or when the latest reading fell in a
     * gap between ranges.
     */
    public int peekLastOrientation() {
        return this.orientationEventListener.lastOrientation;
    }

    public void removeOnScreenOrientationChangedListener(OnScreenOrientationChangedListener onScreenOrientationChangedListener) {
        if (onScreenOrientationChangedListener != null) {
            this.listeners.remove(onScreenOrientationChangedListener);
        }
    }

    public void reset() {
        // After reset, the next reading in any range differs from -1, so it is delivered even if
        // the device has not moved.
        this.orientationEventListener.lastOrientation = -1;
    }

    public void startTrack() {
        this.orientationEventListener.enable();
    }

    public void stopTrack() {
        this.orientationEventListener.disable();
    }

    private class EventHelper
            extends OrientationEventListener {
        private int lastOrientation = -1;

        public EventHelper(Context context) {
            super(context);
        }

        // Maps sensor degrees to screen orientation values; angles between the ranges map to -1.
        private int convertOrientation(int degrees) {
            // For example, 100 degrees gives 8, while 30 falls between ranges and gives -1.
            if ((degrees >= 0 && degrees < 23) || degrees >= 338) {
                return 1;
            }
            if (degrees >= 68 && degrees < 112) {
                return 8;
            }
            if (degrees >= 158 && degrees < 202) {
                return 9;
            }
            if (degrees >= 248 && degrees < 298) {
                return 0;
            }
            return -1;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // -1 is the listener's value when no angle can be determined; it is skipped without
            // touching lastOrientation.
            if (orientation == -1) {
                return;
            }
            int screenOrientation = this.convertOrientation(orientation);
            if (this.lastOrientation == screenOrientation) {
                return;
            }
            // The value is stored before the -1 check, so leaving a gap and coming back to the
            // same range fires again. For example, readings of 0, 30 and 10 degrees notify 1, then
            // record -1, then notify 1 again.
            this.lastOrientation = screenOrientation;
            if (this.lastOrientation == -1) {
                return;
            }
            // Each listener receives the converted code, not the raw degrees.
            Iterator iterator = ScreenOrientationHelper.this.listeners.iterator();
            while (iterator.hasNext()) {
                ((OnScreenOrientationChangedListener) iterator.next()).onScreenOrientationChanged(screenOrientation);
            }
        }
    }

    public static interface OnScreenOrientationChangedListener {
        public void onScreenOrientationChanged(int orientation);
    }

}
