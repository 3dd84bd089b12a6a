/*
 * Callback interface whose single method reports completion together with a mute flag.
 */
package com.ss.ttvideoengine;

public interface CompletionCallback {
    void onCompletion(boolean mute);
}
