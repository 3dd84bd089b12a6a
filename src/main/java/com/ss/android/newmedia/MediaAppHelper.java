package com.ss.android.newmedia;

/**
 * What the app data does once the app is set up (its saved settings are loaded) and when the
 * user logs in or out (the user's settings are sent to the server for the new user).
 */
class MediaAppHelper {

    static void onAppInit() {
        MediaAppData appData = MediaAppData.getInstance();
        appData.loadSettings(appData.appContext);
    }

    static void onLoginStateChanged() {
        MediaAppData.getInstance().sendUserSettings(true);
    }
}
