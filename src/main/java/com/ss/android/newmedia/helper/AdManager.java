package com.ss.android.newmedia.helper;

import android.app.Activity;
import android.content.Context;

import com.ss.android.newmedia.BaseAppData;

/**
 * The app data's ad helper. Ads are not served in this build: there is no ad data to clear and
 * nothing to pause.
 */
public class AdManager {
    private final Context context;
    private final BaseAppData appData;

    public AdManager(Context context, BaseAppData appData) {
        this.context = context;
        this.appData = appData;
    }

    public void clear() {
    }

    public void onActivityPaused(Activity activity) {
    }
}
