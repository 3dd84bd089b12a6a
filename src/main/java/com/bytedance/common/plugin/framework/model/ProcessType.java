package com.bytedance.common.plugin.framework.model;

/**
 * The kind of process a plugin is installed for.
 */
public enum ProcessType {
    MAIN, WORK
}
