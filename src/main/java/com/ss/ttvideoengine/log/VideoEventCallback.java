package com.ss.ttvideoengine.log;

/**
 * Told when the engine has log events ready in VideoEventManager.
 */
public interface VideoEventCallback {
    void onEvent();
}
