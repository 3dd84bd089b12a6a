package com.ss.android.newmedia.im;

/**
 * What the IM module tells the app when its messages change; {@link IMStateListener} is the same
 * listener under its other name.
 */
public interface JsSDKFactory {
    void onUpdate();

    void onRefresh();
}
