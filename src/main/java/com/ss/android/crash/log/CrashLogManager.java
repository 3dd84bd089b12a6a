package com.ss.android.crash.log;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;

/**
 * Writes each crash of the process, with the app's common parameters, to a local crash log
 * (files/crash/crash.log) before the default handler runs. No crash server is involved.
 */
public class CrashLogManager implements Thread.UncaughtExceptionHandler {

    /** Gives the parameters written in the header of each crash entry. */
    public interface CommonParamsProvider {
        Map<String, Object> getCommonParams();
    }

    private static CrashLogManager sInstance;

    private final Context context;
    private CommonParamsProvider paramsProvider;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashLogManager(Context context) {
        this.context = context;
    }

    public static synchronized CrashLogManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CrashLogManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized void init(CommonParamsProvider provider, boolean debug, boolean onlyEncryptCrash,
                                  boolean exportFullLogcat) {
        paramsProvider = provider;
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(context.getFilesDir(), "crash");
            if (dir.isDirectory() || dir.mkdirs()) {
                try (FileWriter out = new FileWriter(new File(dir, "crash.log"), true)) {
                    Map<String, Object> params = paramsProvider != null ? paramsProvider.getCommonParams() : null;
                    out.write(new JSONObject(params != null ? params : new java.util.HashMap<String, Object>())
                            + "\n" + Log.getStackTraceString(ex) + "\n");
                }
            }
        } catch (Throwable ignored) {
            // the crash goes on to the default handler anyway
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
