/*
 * Orientation sensor listener that sorts raw degree readings into portrait or landscape and posts
 * an IntHolder on EventBus only when that result changes. Subclasses feed readings in through
 * updateOrientation.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.ss.android.messagebus.EventBus;

public abstract class OrientationListener2 extends OrientationEventListener {

    public OrientationListener2(Context context) {
        super(context);
    }

    /**
     * Starts at SCREEN_ORIENTATION_PORTRAIT, so an initial portrait reading posts nothing.
     */
    private int orientationState = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public boolean updateOrientation(int orientation) {
        if (orientation >= 0) {
            int newState;
            // 46 to 314 degrees are landscape, so 90 and 270 map alike; 0 to 45 and 315 to 359 are
            // portrait; negative readings return false.
            if (orientation > 45 && orientation < 315) {
                newState = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                newState = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            if (newState != orientationState) {
                orientationState = newState;

                EventBus.post(new IntHolder(orientationState));
                return true;
            }
        }
        return false;
    }

}
