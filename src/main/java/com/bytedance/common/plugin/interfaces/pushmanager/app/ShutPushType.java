package com.bytedance.common.plugin.interfaces.pushmanager.app;

/**
 * Whether the push service stays on when the app is closed.
 */
public enum ShutPushType {
    NOT_SHUT, SHUT_ON_EXIT, ALWAYS_SHUT
}
