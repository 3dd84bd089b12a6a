/*
 * Looks up EventsSender's verification methods by reflection and calls them on
 * EventsSender.inst(); a method that cannot be found makes its wrapper do nothing. Each static
 * wrapper first runs ensureLoaded, which performs the lookups once, then invokes its method only
 * if the lookup succeeded, printing and ignoring any failure. The EventsSender class itself is
 * referenced directly, so only its methods, not the class, are treated as optional.
 */
package com.ss.android.module.verify_applog;

import android.content.Context;

import com.ss.android.common.util.EventsSender;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/// support for compatible
public class EventsSenderProxy {
    /**
     * Set before the lookups, so a failed lookup is never retried; methods found before the first
     * failure stay usable while the later ones remain null.
     */
    static boolean initialized;

    static Method setContextMethod;
    static Method setVerifyUrlMethod;
    static Method setVerifyEnableMethod;
    static Method setTestDemandMethod;
    static Method verifyMethod;
    static Method setAppIdMethod;

    static void ensureLoaded() {
        if (!initialized) {
            try {
                initialized = true;
                Class<?> clazz = Class.forName("com.ss.android.common.util.EventsSender");

                // getDeclaredMethod finds only methods declared on EventsSender itself, while
                // getMethod also finds inherited public ones.
                setContextMethod = clazz.getDeclaredMethod("setApplicationContext", Context.class);
                setVerifyUrlMethod = clazz.getDeclaredMethod("setVerifyUrl", String.class);
                setVerifyEnableMethod = clazz.getDeclaredMethod("setVerifyEnable", boolean.class);
                setTestDemandMethod = clazz.getMethod("setTestVerifyDemandItem",
                        String.class, String.class, List.class, List.class,
                        boolean.class, String.class);

                verifyMethod  = clazz.getMethod("verify", String.class, JSONObject.class);
                setAppIdMethod = clazz.getDeclaredMethod("setAppId", String.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    static void setApplicationContext(Context context) {
        ensureLoaded();

        if (null != setContextMethod) {
            try {
                setContextMethod.invoke(EventsSender.inst(), context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    static void setVerifyUrl(String url) {
        ensureLoaded();

        if (null != setVerifyUrlMethod) {
            try {
                setVerifyUrlMethod.invoke(EventsSender.inst(), url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    static void setTestVerifyDemandItem(String demand, String demandId, List<String> events, List<String> params, boolean verify, String log) {
        ensureLoaded();

        if (null != setTestDemandMethod) {
            try {
                setTestDemandMethod.invoke(EventsSender.inst(), demand, demandId, events, params, verify, log);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    static void setVerifyEnable(boolean enable) {
        ensureLoaded();

        if (null != setVerifyEnableMethod) {
            try {
                setVerifyEnableMethod.invoke(EventsSender.inst(), enable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Returns false when verify is unavailable or throws; a null result is unboxed inside the try,
     * so it too ends in false.
     */
    static boolean verify(String event, JSONObject params) {
        ensureLoaded();

        if (null != verifyMethod) {
            try {
                Boolean ret = (Boolean) verifyMethod.invoke(EventsSender.inst(), event, params);
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    static void setAppId(String app) {
        ensureLoaded();

        if (null != setAppIdMethod) {
            try {
                setAppIdMethod.invoke(EventsSender.inst(), app);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
