package com.ss.android.update;

/**
 * The app's own update channel. App updates come from the store in this build, so it offers none;
 * see {@link UpdateManager}.
 */
public class SSUpdateChecker implements UpdateChecker {
}
