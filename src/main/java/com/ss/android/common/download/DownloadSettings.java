package com.ss.android.common.download;

/**
 * Download set-up of the app: the settings key of the download config, the app's download
 * depend and the handler of download events.
 */
public class DownloadSettings {

    public interface DownloadDepend {
    }

    public interface EventHandler {
        void onDownloadEvent(String event, long downloadId);
    }

    private static String sConfigKey;
    private static DownloadDepend sDownloadDepend;
    private static EventHandler sEventHandler;

    public static void setConfigKey(String key) {
        sConfigKey = key;
    }

    public static void setDownloadDepend(DownloadDepend depend) {
        sDownloadDepend = depend;
    }

    public static void setEventHandler(EventHandler handler) {
        sEventHandler = handler;
    }
}
