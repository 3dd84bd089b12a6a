/*
 * Connects the host's network, logging and cross-process services to the mini-app runtime when the
 * application starts. Every process first gets the network wrapper and the logger. The main
 * process then sets the application context, resolves the base bundle on a background task and
 * registers the host data handlers. A process whose name contains "appbrand" instead registers the
 * native module package and the extension API creator, then calls onCreate. Any other process gets
 * only the network wrapper and the logger.
 */
package com.tt.appbrandimpl;

import android.app.Application;

import com.async.core.Schedulers;
import com.async.core.Task;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.dynamic.NetMagager;
import com.tt.appbrandimpl.hostdata.HostHandlerRegistry;

public class AppBrandInitializer {

    public static void initialize(Application application, String processName, boolean isMainProcess) {
        NetMagager.getInst().setNetWrapper(new NetWrapperImpl(application));
        AppBrandLogger.registerLogger(new LoggerImpl());
        if (isMainProcess) {
            AppbrandContext.getInst().setApplicationContext(application);
            Task.create(new BaseBundleResolver(application)).runOn(Schedulers.background()).start();
            HostHandlerRegistry.registerHandlers();
        } else if (processName.contains("appbrand")) {
            AppbrandContext.getInst().setApplicationContext(application);
            AppbrandContext.getInst().registerAppbrandPackage(new AppbrandPackageImpl());
            ExtenApiHandlerCreatorImpl extensionApiCreator = new ExtenApiHandlerCreatorImpl();
            AppbrandContext.getInst().setExtensionApiCreator(extensionApiCreator);
            AppbrandContext.getInst().onCreate();
        }
    }
}
