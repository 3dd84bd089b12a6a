package com.tt.appbrand;

/**
 * What the pages and apis may ask of the activity that hosts the mini app.
 */
public interface IActivityLife extends IBackPressedManager {
    int getCurrentPageSize();

    void goback();

    void setKeepScreenOn(boolean keepScreenOn);

    void registerKeyboardListener(KeyboardHeightObserver observer);

    void unRegisterKeyboardListener(KeyboardHeightObserver observer);
}
