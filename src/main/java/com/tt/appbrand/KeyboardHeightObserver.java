package com.tt.appbrand;

public interface KeyboardHeightObserver {
    /**
     * @param height keyboard height in px, 0 when it is hidden
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
