/*
 * Background thread that runs PluginInstaller.tryInstall for its context: it initializes the
 * framework, installs the configured plugins and notifies the listener. A throwable is logged and
 * the thread ends.
 */
package com.ss.android.newmedia.plugin;

import com.ss.android.common.NamedThread;
import com.ss.android.common.AppContext;
import com.bytedance.common.utility.Logger;

final class DexInstallTask extends NamedThread {

    final AppContext context;

    DexInstallTask(String name, AppContext context) {
        super(name);
        this.context = context;
    }

    @Override
    public void run() {
        try {
            PluginInstaller.tryInstall(context);
        } catch (Throwable e) {
            Logger.error("Plugin", "DexInstaller failed.", e);
        }
    }
}
