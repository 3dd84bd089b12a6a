package com.ss.android.newmedia.im;

/**
 * The IM module's hooks that the app calls, found through DependLocator.
 */
public interface ImDepend {

    /** Tells the IM module that the user has logged out. */
    void imLogoutNotify();
}
