package com.bytedance.article.common.monitor;

/**
 * What the monitor needs to know of the host application.
 */
public interface MonitorContext {
    int getAid();

    String getTweakedChannel();

    int getUpdateVersionCode();
}
