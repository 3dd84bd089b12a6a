/*
 * Records and reports crashes that happen shortly after the handler is installed.
 * LaunchCrashInstaller gets the single instance from getInstance, sets a callback and calls
 * start2, which makes it the default uncaught-exception handler and keeps the previous one. When a
 * crash falls inside the launch window, uncaughtException saves a launch-crash flag to per-process
 * SharedPreferences, builds a JSON report holding the stack trace, and hands it to LaunchReporter
 * and the callback. It then passes the exception on to the previous handler. On the main thread
 * the upload runs on a new thread, and the crash path waits for it for up to four seconds.
 */
package com.bytedance.article.common.launchcrash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchCrashHandler implements CrashMonitor, Thread.UncaughtExceptionHandler{
    
    /**
     * Created lazily by getInstance with double-checked locking; volatile, so other threads see a
     * fully built object.
     */
    private static volatile LaunchCrashHandler instance;
    private volatile boolean installed;
    private Context context = null;
    private SharedPreferences prefs = null;
    /**
     * The handler that was the default before start2, and crashes are passed to it after
     * reporting. It is null when there was no previous handler or when that handler was this
     * object.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    private CrashCallback callback;
    /**
     * Both fields are loaded from preferences in the constructor, so they show whether an earlier
     * run crashed during launch.
     */
    private boolean launchCrash = false;
    /**
     * Set by start2; a crash within 8000 ms of this time counts as a launch crash.
     */
    private volatile long installTime = 0;
    private int launchCrashTimes;
    private volatile LaunchReporter reporter;
    private volatile AppInfoProvider appInfoProvider;
    public interface AppInfoProvider {
        
        public int getAid();
        
        public String getDeviceId();
        
    }
    
    /**
     * The context and provider are used only by the call that creates the instance; arguments to
     * later calls are ignored.
     */
    static LaunchCrashHandler getInstance(Context context, AppInfoProvider infoProvider) {
        if (LaunchCrashHandler.instance == null) {
            synchronized (LaunchCrashHandler.class) {
                if (LaunchCrashHandler.instance == null) {
                    LaunchCrashHandler.instance = new LaunchCrashHandler(context, infoProvider);
                }
            }
        }
        return LaunchCrashHandler.instance;
    }
    
    /**
     * The preferences file name is the base name plus the process name, so each process keeps its
     * own launch-crash state. If the process name can't be found, the base name alone is used.
     */
    private LaunchCrashHandler(Context context, AppInfoProvider infoProvider) {
        this.context = context;
        String processName = ProcessUtils.getProcessName(context);
        String spanme = "sp_crash_catch_recognizer";
        if (!TextUtils.isEmpty(processName)) {
            spanme = spanme + processName;
        }
        prefs = context.getSharedPreferences(spanme,
                Context.MODE_PRIVATE);
        launchCrash = prefs.getBoolean("launch_crash", false);
        launchCrashTimes = prefs.getInt("launch_crash_times", 0);
        appInfoProvider = infoProvider;
        reporter = new LaunchReporter(context);
    }

    /**
     * After the first call, the installed flag makes this do nothing. If this object is already
     * the default handler, it is not registered again and defaultHandler is cleared, so a crash is
     * never forwarded back to itself.
     */
    @Override
    public void start2(Context context) {
        if (!installed) {
            installTime = System.currentTimeMillis();
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (this == defaultHandler) {
                defaultHandler = null;
            } else {
                Thread.setDefaultUncaughtExceptionHandler(this);
            }
            installed = true;
        }
    }

    @Override
    public void setCallback(CrashCallback callback) {
        this.callback = callback;
    }
    
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        long crashTime = System.currentTimeMillis();
        // only crashes within 8 seconds of installation count as launch crashes
        if (crashTime - installTime <= 1000 * 8) {
            // The flag is saved before reporting, so it is written even if the upload does not
            // finish.
            setLaunchCrash(true);
            reportCrash(ex);
        }
        // Runs only after the report attempt, so the previous handler sees the exception last.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
    
    /**
     * Synchronized, so crashes on different threads are reported one at a time.
     */
    private synchronized void reportCrash(Throwable throwable) {
        long time = System.currentTimeMillis();
        JSONObject report = buildReport(throwable);
        if (report != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // send off the main thread, waiting at most 4 seconds
                CountDownLatch latch = new CountDownLatch(1);
                new Thread(new StackReportTask(latch, report)).start();
                try {
                    // The wait is bounded: if the upload takes longer than 4000 ms, the crash path
                    // goes on without waiting for the task to finish.
                    latch.await(4000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // Off the main thread, the send and the callback run inline on the crashing thread
                // with no timeout.
                if (reporter != null) {
                    reporter.send(report, appInfoProvider);
                }
                if (callback != null) {
                    callback.onCrash(report.optString("stack"));
                }
            }
        }
    }
    
    /**
     * Uses commit rather than apply, so the write is done synchronously before returning. The
     * count is always written as 1.
     */
    private synchronized void setLaunchCrash(boolean launchCrash) {
        this.launchCrash = launchCrash;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("launch_crash", this.launchCrash);
        editor.putInt("launch_crash_times", 1);
        editor.commit();
    }
    
    /**
     * If a put throws JSONException, the fields added before it stay in place and the partly
     * filled object is still returned.
     */
    private JSONObject buildReport(Throwable throwable) {
        JSONObject report = new JSONObject();
        try {
            report.put("launch_did", LaunchDidProvider.getLaunchDid(context));
            report.put("stack", formatStackTrace(throwable));
            report.put("timestamp", System.currentTimeMillis());
            report.put("event_type", "start_crash");
            report.put("main_process", ProcessUtils.isMainProcess(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return report;
    }
    
    /**
     * Writes the stack traces of e, its cause, and that cause's cause into one string.
     */
    private String formatStackTrace(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Throwable cause = e.getCause();
        if (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
            if (cause != null) {
                cause.printStackTrace(pw);
            }
        }
        String stackTrace = sw.toString();
        pw.close();
        return stackTrace;
    }

    /**
     * The finally block always counts the latch down, so the waiting thread is released whether
     * send succeeds or throws.
     */
    private class StackReportTask implements Runnable {

        private CountDownLatch latch = null;
        private JSONObject report = null;

        public StackReportTask(CountDownLatch latch, JSONObject report) {
            this.latch = latch;
            this.report = report;
        }

        public void send(JSONObject jsObj) throws Exception {
            if (reporter != null) {
                reporter.send(jsObj, appInfoProvider);
            }
        }

        @Override
        public void run() {
            try {
                send(report);
                if (callback != null && report != null) {
                    callback.onCrash(report.optString("stack"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (latch != null) {
                    latch.countDown();
                }
            }
        }

    }
    
}
