package com.ss.ttm.player;

/**
 * Tells whether the native player library is loaded: it never is here.
 */
public class PlayerLibrary {
    public static boolean isAvailable() {
        return false;
    }
}
