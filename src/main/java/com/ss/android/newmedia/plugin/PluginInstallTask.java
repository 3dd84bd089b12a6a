/*
 * Background thread that runs PluginInstaller.installPlugins with the stored context, process type
 * and callback. installPluginsAsync starts it unless synchronous setup is requested. Any throwable
 * is caught and dropped, so the thread ends without reporting it.
 */
package com.ss.android.newmedia.plugin;

import com.bytedance.common.plugin.framework.model.ProcessType;
import com.ss.android.common.NamedThread;
import com.ss.android.common.AppContext;

final class PluginInstallTask extends NamedThread {
    final AppContext context;
    final ProcessType processType;
    final PluginInstaller.InstallCallback installCallback;

    PluginInstallTask(String name, AppContext context, ProcessType processType, PluginInstaller.InstallCallback installCallback) {
        super(name);
        this.context = context;
        this.processType = processType;
        this.installCallback = installCallback;
    }

    @Override
    public void run() {
        try {
            PluginInstaller.installPlugins(context, processType, installCallback);
        } catch (Throwable throwable) {

        }
    }
}
