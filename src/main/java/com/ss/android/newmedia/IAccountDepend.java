package com.ss.android.newmedia;

/**
 * Gives the framework the app's account.
 */
public interface IAccountDepend {
    IAccount provideAccount();
}
