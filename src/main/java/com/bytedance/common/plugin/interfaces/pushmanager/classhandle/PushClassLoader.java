package com.bytedance.common.plugin.interfaces.pushmanager.classhandle;

import android.content.Context;

/**
 * Stands in for the class loader patch that lets the host load the push plugin's classes: with
 * no push plugin installed there is nothing to patch in.
 */
public class PushClassLoader {

    public static void hackClassLoader(Context context) {
    }
}
