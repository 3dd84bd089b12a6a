/*
 * Receives the plugin update helper's callbacks during the flow that
 * PluginInstaller.installPlugins starts. When the lite or cronet package finishes downloading in
 * the main process and that plugin is not loaded yet, it reports a download_success event timed
 * from startTime and starts a background install attempt. tryInstall passes install work to
 * PluginInstaller with the stored callback, and onRegisterPlugins fills in the plugin tables.
 */
package com.ss.android.newmedia.plugin;

import com.bytedance.common.plugin.framework.model.ProcessType;
import com.bytedance.common.plugin.framework.update.PluginUpdateHelper;
import com.bytedance.common.utility.Logger;
import com.ss.android.common.AppContext;
import com.ss.android.perf.trace.PerfTracer;

final class PluginDownloadListener implements PluginUpdateHelper.Callback {
    final PluginInstaller.InstallCallback installCallback;
    final AppContext context;
    final ProcessType processType;
    /**
     * Wall-clock milliseconds recorded just before the update helper was initialized, used as the
     * start point for download durations.
     */
    final long startTime;

    PluginDownloadListener(PluginInstaller.InstallCallback installCallback, AppContext context, ProcessType processType, long startTime) {
        this.installCallback = installCallback;
        this.context = context;
        this.processType = processType;
        this.startTime = startTime;
    }

    @Override
    public void onPluginDownload(String pluginPack) {
        if (pluginPack == null) {
            return;
        }
        if (pluginPack.equals("com.bytedance.common.plugin.lite")) {
            // In other processes, or when the plugin is already loaded, both the event and the
            // install are skipped. For example, a start of 1000 and a callback at 4500 report a
            // duration of 3500.
            if (processType == ProcessType.MAIN && !PluginInstaller.isLiteInstalled()) {
                long end = System.currentTimeMillis();
                PluginInstaller.reportDownloadEvent(context.getContext(), pluginPack + ".download_success",
                        end - startTime, pluginPack);
                new LiteTryInstallTask(this, "DexInstaller").start();
            }
        } else if (pluginPack.equals("com.bytedance.common.plugin.cronet")) {
            if (processType == ProcessType.MAIN && !PluginInstaller.isCronetInstalled()) {
                long end = System.currentTimeMillis();
                PluginInstaller.reportDownloadEvent(context.getContext(), pluginPack + ".download_success",
                        end - startTime, pluginPack);
                new CronetTryInstallTask(this, "PluginInstaller").start();
            }
        }
        // Reached for every non-null package, including one that matches neither branch.
        PerfTracer.mark("NewMediaApp#installPlugins#PluginConfig.onPluginDownload#End");
    }

    @Override
    public void tryInstall(boolean lite) {
        try {
            // The listener is set before the install so that notifyInstallFinished reaches this
            // callback. Passing true for forceSync runs the install on the calling thread.
            PluginInstaller.setInstallListener(installCallback);
            PluginInstaller.tryInstallDex(context, lite, true);
        } catch (Throwable e) {
            Logger.error("Plugin", "Try install plugin failed.", e);
        }
        PerfTracer.mark("NewMediaApp#installPlugins#PluginConfig.tryInstall#End");
    }

    @Override
    public void onRegisterPlugins() {
        PluginConfig.registerPlugins();
    }
}
