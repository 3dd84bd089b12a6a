/*
 * Background thread that asks the plugin update helper to try an install, passing true. A
 * throwable is logged and the thread ends. PluginDownloadListener starts it in the main process
 * after the lite package downloads.
 */
package com.ss.android.newmedia.plugin;

import com.bytedance.common.plugin.framework.update.PluginUpdateHelper;
import com.bytedance.common.utility.Logger;
import com.ss.android.common.NamedThread;

class LiteTryInstallTask extends NamedThread {

    final PluginDownloadListener parent;

    LiteTryInstallTask(PluginDownloadListener parent, String name) {
        super(name);
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            PluginUpdateHelper.getInstance()
                    .handleTryInstall(true);
        } catch (Throwable e) {
            Logger.error("Plugin", "PluginUpdateHelper handleTryInstall LITE_PLUGIN_PACKAGE failed.", e);
        }
    }
}
