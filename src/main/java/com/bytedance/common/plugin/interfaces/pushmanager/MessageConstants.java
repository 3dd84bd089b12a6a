package com.bytedance.common.plugin.interfaces.pushmanager;

/**
 * Holds the host's push message handler.
 */
public class MessageConstants {
    private static IMessageDepend sMessageDepend;

    public static void setIMessageDepend(IMessageDepend depend) {
        sMessageDepend = depend;
    }
}
