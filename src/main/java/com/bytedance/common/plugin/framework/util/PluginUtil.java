package com.bytedance.common.plugin.framework.util;

/**
 * Process rules of the plugin framework.
 */
public class PluginUtil {

    /** The push and message processes are the ones that run work plugins. */
    public static boolean isWorkProcess(String processName) {
        return processName != null && (processName.endsWith(":push") || processName.endsWith(":pushservice")
                || processName.endsWith(":ws"));
    }
}
