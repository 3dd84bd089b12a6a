/*
 * Coordinates plugin setup across the app's processes. installPlugins, run directly or on a
 * PluginInstallTask thread through installPluginsAsync, initializes the plugin framework and
 * update helper with a PluginDownloadListener. It then patches the class loader in the main
 * process while the lite plugin is missing and checks the push classes in push processes.
 * tryInstallDex installs the configured plugins inline or on a DexInstallTask thread and reports
 * completion through installListener, which should be set first. Volatile static flags shared
 * across threads track whether an install has started.
 */
package com.ss.android.newmedia.plugin;

import android.content.Context;
import android.os.Looper;

import com.bytedance.common.plugin.framework.PluginFramework;
import com.bytedance.common.plugin.framework.model.PluginAttribute;
import com.bytedance.common.plugin.framework.model.ProcessType;
import com.bytedance.common.plugin.framework.update.PluginUpdateHelper;
import com.bytedance.common.plugin.interfaces.pushmanager.classhandle.PushClassLoader;
import com.bytedance.common.plugin.interfaces.pushmanager.classhandle.PushClassTest;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.AppContext;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.util.PathUtils;
import com.ss.android.perf.trace.PerfTracer;

public class PluginInstaller {
    /**
     * volatile because install threads and the calling thread both set and read it. Once it is
     * true, a later unforced tryInstallDex call only sends the finish notification.
     */
    private static volatile boolean installStarted = false;
    private static volatile boolean installFinished = false;
    private static InstallCallback installListener = null;
    private static com.bytedance.common.utility.collection.MsgHandler mainHandler = new com.bytedance.common.utility.collection.MsgHandler(Looper
            .getMainLooper(), new EmptyMsgHandler());

    public interface InstallCallback {
        void onInstalled() throws Throwable;
    }

    public static void reportInstallResult(Context context, String pluginPack) {
        if (context == null || StringUtils.isEmpty(pluginPack)) {
            return;
        }
        try {
            if (isLiteInstalled()) {
                reportDownloadEvent(context, pluginPack + ".install_success", 0, pluginPack);
            } else {
                reportDownloadEvent(context, pluginPack + ".install_fail", 0, pluginPack);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs nothing when the context is null, the package name is empty or the update helper has no
     * attribute for the package. Errors are printed, not thrown.
     */
    static void reportDownloadEvent(Context context, String eventName, long duration, String pluginPack) {
        if (context == null || StringUtils.isEmpty(pluginPack)) {
            return;
        }
        try {
            PluginAttribute plugin = PluginUpdateHelper.getPluginAttribute(pluginPack);
            if (plugin != null) {
                // The event carries the plugin attribute's extra data, so the update helper must
                // already know the package.
                EventLogger.onEvent(context, "PluginInstaller", eventName, duration, 0, plugin.getEventExtra());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static void tryInstall(AppContext context) throws Throwable {
        if (Logger.isDebug()) {
            Logger.debug("Plugin", "tryInstall start");
        }
        // The framework is initialized before getInstance is called. A null manager skips the
        // install, but the listener is still notified.
        PluginFramework.init(context.getContext());
        PluginFramework mgr = PluginFramework.getInstance();
        if (mgr != null) {
            mgr.installPlugins(PluginConfig.pluginItems);
        }
        notifyInstallFinished();
    }

    public static void installPlugins(AppContext context, ProcessType processType, InstallCallback installCallback) {
        try {
            // Taken before init so PluginDownloadListener can time downloads from this point.
            long startDownload = System.currentTimeMillis();
            PluginFramework.init(context.getContext());
            PluginUpdateHelper.init(context
                    .getContext(), context.getVersionCode(), context.getChannel(), processType, new PluginDownloadListener(installCallback, context, processType, startDownload));
            PerfTracer.mark("NewMediaApp#installPlugins#PluginUpdateHelper.init");
            String processName = PathUtils.getCurProcessName(context.getContext());

            // Only the main process, and only while the lite plugin is not loaded, gets the
            // patched class loader.
            if (PathUtils.isMainProcess(context.getContext())) {
                if (!isLiteInstalled()) {
                    PushClassLoader.hackClassLoader(context.getContext());
                }
            }

            Logger.debug("Plugin", "installPlugins: processName = " + processName);
            if (processName != null) {
                // In a process whose name ends with :push or :pushservice, failing the matching
                // push class check kills the current process. Any other name, or a null name,
                // skips the checks.
                if (processName.endsWith(":push")) {
                    try {
                        PushClassTest.testPushClass();
                    } catch (Throwable t) {
                        Logger.debug("Plugin", "installPlugins: kill " + processName);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                } else if (processName.endsWith(":pushservice")) {
                    try {
                        PushClassTest.testPushServiceClass();
                    } catch (Throwable t) {
                        Logger.debug("Plugin", "installPlugins: kill " + processName);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("Plugin", "PluginUpdateHelper.init failed.", e);
        }
    }

    public static void installPluginsAsync(AppContext context, ProcessType processType, InstallCallback installCallback, boolean... forceSync) {
        try {
            // Runs synchronously only when exactly one flag is passed and it is true.
            // installPluginsAsync(ctx, type, cb, true) runs inline, while no flag, false or two
            // flags start a thread.
            if (forceSync != null && forceSync.length == 1 && forceSync[0]) {
                installPlugins(context, processType, installCallback);
            } else {
                new PluginInstallTask("PluginInstaller", context, processType, installCallback).start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void tryInstallDex(AppContext context, boolean force, boolean... forceSync) throws Throwable {
        // A forced call always proceeds, and an unforced call proceeds only for the first start
        // with a non-null context. An unforced call after a start notifies the listener at once,
        // and an unforced first call with a null context does nothing.
        if (force || (!installStarted && context != null)) {
            if (Logger.isDebug()) {
                Logger.debug("Plugin", "force = " + force);
            }
            // Set before the work starts so a concurrent unforced call sees it. Nothing in this
            // class resets it.
            installStarted = true;
            if (forceSync != null && forceSync.length == 1 && forceSync[0]) {
                tryInstall(context);
            } else {
                new DexInstallTask("DexInstaller", context).start();
            }

        } else if (installStarted) {
            notifyInstallFinished();
        }
    }

    public static void setInstallListener(InstallCallback installListener) {
        PluginInstaller.installListener = installListener;
    }

    public static boolean isCronetInstalled() {
        return com.bytedance.common.plugin.framework.PluginFramework
                .getPlugin("com.bytedance.common.plugin.cronet") != null;
    }

    public static boolean isLiteInstalled() {
        return com.bytedance.common.plugin.framework.PluginFramework
                .getPlugin("com.bytedance.common.plugin.lite") != null;
    }

    private static void notifyInstallFinished() throws Throwable {
        installFinished = true;
        // Read once into a local so a concurrent setInstallListener cannot swap it between the
        // check and the call. Exceptions from onInstalled propagate to the caller.
        InstallCallback listener = installListener;
        if (listener != null) {
            listener.onInstalled();
        }
    }

}
