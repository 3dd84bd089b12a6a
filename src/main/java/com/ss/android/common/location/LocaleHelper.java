package com.ss.android.common.location;

import android.content.Context;

/**
 * The locale of the device, sent with location uploads.
 */
class LocaleHelper {
    private final Context context;

    LocaleHelper(Context context) {
        this.context = context;
    }
}
