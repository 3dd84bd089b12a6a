package com.tt.appbrand;

/**
 * Keeps the listeners that may consume a back press before the page goes back.
 */
public interface IBackPressedManager {
    void registerBackPressedListener(IBackPressedListener listener);

    void unRegisterBackPressedLinstener(IBackPressedListener listener);
}
