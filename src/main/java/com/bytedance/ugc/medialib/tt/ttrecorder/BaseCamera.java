/*
 * Models the four capture modes as a small state machine: each CameraType constant pairs photo or
 * video with the back or front lens, and two transitions move between them. getNextCameraType
 * flips the lens and keeps the mode, while getNextSwitchStateCameraType flips the mode and keeps
 * the lens, so applying either one twice gives back the starting value. BaseCamera itself is
 * abstract and receives focus results through Camera.AutoFocusCallback, which concrete subclasses
 * must implement.
 */
package com.bytedance.ugc.medialib.tt.ttrecorder;

import android.hardware.Camera;

public abstract class BaseCamera implements Camera.AutoFocusCallback {
    public static enum CameraType {

        CAPTURE_PHOTO_BACK(){
            @Override
            public CameraType getNextCameraType(){
                return CAPTURE_PHOTO_FRONT;
            }
            @Override
            public CameraType getNextSwitchStateCameraType(){
                return CAPTURE_VIDEO_BACK;
            }
        },
        CAPTURE_VIDEO_BACK(){
            @Override
            public CameraType getNextCameraType(){
                return CAPTURE_VIDEO_FRONT;
            }
            @Override
            public CameraType getNextSwitchStateCameraType(){
                return CAPTURE_PHOTO_BACK;
            }
        },
        CAPTURE_PHOTO_FRONT(){
            @Override
            public CameraType getNextCameraType(){
                return CAPTURE_PHOTO_BACK;
            }
            @Override
            public CameraType getNextSwitchStateCameraType(){
                return CAPTURE_VIDEO_FRONT;
            }
        },
        CAPTURE_VIDEO_FRONT(){
            @Override
            public CameraType getNextCameraType(){
                return CAPTURE_VIDEO_BACK;
            }
            @Override
            public CameraType getNextSwitchStateCameraType(){
                return CAPTURE_PHOTO_FRONT;
            }
        };

        public abstract CameraType getNextCameraType();
        public abstract CameraType getNextSwitchStateCameraType();
    }
}
