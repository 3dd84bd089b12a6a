package com.ss.android.newmedia;

/**
 * The app's account depend, as the app registers it.
 */
public interface IAccountProvider extends IAccountDepend {
}
