/*
 * Registers the four host data handlers with CrossProcessHelper, one for each request type, and
 * then sets the registered flag. The initializer calls this only in the main process.
 */
package com.tt.appbrandimpl.hostdata;

import com.tt.appbrandhost.host_bridge.CrossProcessHelper;

public class HostHandlerRegistry {
     static boolean registered = false;

    public static void registerHandlers(){
        CrossProcessHelper.registerHostHandler(new UserInfoHandler());
        CrossProcessHelper.registerHostHandler(new LoginCookieHandler());
        CrossProcessHelper.registerHostHandler(new ActionLogHandler());
        CrossProcessHelper.registerHostHandler(new CommonHostDataHandler());
        registered = true;
    }


}
