package com.ss.android.common.app.callback;

import android.app.Activity;
import android.content.Intent;

/**
 * Offered an activity result; returns true when it handled it.
 */
public interface ActivityResultCallback {
    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
