package com.ss.android.newmedia;

/**
 * The signed-in account as the framework sees it.
 */
public interface IAccount {
    String getAvatarUrl();

    Class<?> getMainActivityClass();
}
