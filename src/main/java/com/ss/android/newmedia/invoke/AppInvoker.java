package com.ss.android.newmedia.invoke;

import android.content.Context;

/** Opens an address in another app when that app takes it; false when it does not. */
public interface AppInvoker {
    boolean tryOpen(Context context, String url);
}
