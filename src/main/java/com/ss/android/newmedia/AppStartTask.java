package com.ss.android.newmedia;

import android.os.AsyncTask;

/**
 * Runs when the app comes to the foreground with a device id: sends the user's settings again
 * when the last send failed or is a day old.
 */
class AppStartTask extends AsyncTask<Void, Void, Void> {
    final MediaAppData appData;

    AppStartTask(MediaAppData appData) {
        this.appData = appData;
    }

    @Override
    protected Void doInBackground(Void... params) {
        appData.checkUserSettingsSync();
        return null;
    }
}
