package com.ss.android.newmedia;

/**
 * The launch event timer, under the name the application base uses.
 */
class LaunchMonitor extends com.ss.android.article.base.utils.LaunchMonitor {
}
