/*
 * Tracks user state: reset it, ask whether it is ready, and test whether a named action is
 * allowed.
 */
package com.ss.android.article.common.module;

public interface IUserStateChecker {


    void reset();

    boolean isReady();

    boolean isAllowed(String actionName);
}
