package com.bytedance.common.plugin.mop;

/** Where a proxied call goes: into a plugin, or into the host app. */
public enum TargetType {
    Plugin,
    Host
}
