package com.bytedance.common.plugin.baseface;

/**
 * Base of a plugin's entry class: the object a proxy loads by name and forwards its calls to.
 */
public abstract class BasePlugin {
}
