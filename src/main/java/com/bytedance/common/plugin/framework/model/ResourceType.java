package com.bytedance.common.plugin.framework.model;

/**
 * How a plugin package is delivered.
 */
public enum ResourceType {
    PLUGIN
}
