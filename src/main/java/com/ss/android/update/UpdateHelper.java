package com.ss.android.update;

import android.content.Context;

import java.io.File;

/**
 * The app's update checker. This build has no update server, so no newer version is ever known:
 * a check finds no update and nothing is downloaded.
 */
public class UpdateHelper {

    /** Told when an update check finished. */
    public interface UpdateCallback {
        void onUpdateChecked(boolean hasNewVersion);
    }

    /** Schedules the app's update checks. */
    public interface Callback {
        void scheduleUpdateCheck();
    }

    private static final UpdateHelper INSTANCE = new UpdateHelper();

    private UpdateCallback updateCallback;

    public static UpdateHelper getInstance() {
        return INSTANCE;
    }

    public static void setDepend(Context context, UpdateCallback callback) {
        INSTANCE.updateCallback = callback;
    }

    /** Seconds from start to the first check. */
    public int getCheckDelaySeconds() {
        return 10;
    }

    public boolean isUpdateAvailable() {
        return false;
    }

    public int getLatestVersionCode() {
        return 0;
    }

    public boolean isForceUpdate() {
        return false;
    }

    public boolean isPreDownload() {
        return false;
    }

    public int getPreDownloadDelayDays() {
        return 0;
    }

    public int getPreDownloadDelaySecond() {
        return 0;
    }

    public File getDownloadedFile() {
        return null;
    }

    public void startPreDownload() {
    }

    /** Shows the hint of a newer version; with none known, the check ends with no update. */
    public void showUpdateHint(Context context, boolean auto) {
        if (updateCallback != null) {
            updateCallback.onUpdateChecked(isUpdateAvailable());
        }
    }
}
