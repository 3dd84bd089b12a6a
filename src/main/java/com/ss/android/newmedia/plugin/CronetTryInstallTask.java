/*
 * Background thread that asks the plugin update helper to try an install, passing true. A
 * throwable is logged and the thread ends. PluginDownloadListener starts it in the main process
 * after the cronet package downloads.
 */
package com.ss.android.newmedia.plugin;

import com.bytedance.common.plugin.framework.update.PluginUpdateHelper;
import com.bytedance.common.utility.Logger;
import com.ss.android.common.NamedThread;

class CronetTryInstallTask extends NamedThread {

    final PluginDownloadListener parent;

    CronetTryInstallTask(PluginDownloadListener parent, String name) {
        super(name);
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            PluginUpdateHelper.getInstance()
                    .handleTryInstall(true);
        } catch (Throwable e) {
            Logger.error("Plugin", "PluginUpdateHelper handleTryInstall CRONET_PLUGIN_PKG failed.", e);
        }
    }
}
