/*
 * Installs an event-logging agent found by reflection and forwards log text to EventLogger.
 * loadAgent creates the named class through its no-argument constructor and registers it with
 * EventLogger only if it implements EventLogger.Agent. log simply hands text to EventLogger.
 */
package com.ss.android.analytics;

import android.text.TextUtils;
import android.util.Log;

import com.ss.android.common.logging.EventLogger;

public class UmengAgentLoader {
    private static EventLogger.Agent agent;

    public static void loadAgent() {
        if (agent == null && !TextUtils.isEmpty("u.aly.UmengAgent")) {
            try {
                Class agentClass = Class.forName("u.aly.UmengAgent");
                Object object = agentClass.newInstance();
                // An object of any other type is dropped, and agent stays null, so the next
                // loadAgent call tries again.
                if (object instanceof EventLogger.Agent) {
                    agent = (EventLogger.Agent) object;
                    EventLogger.setAgent(agent);
                }
            } catch (Throwable e) {
                Log.d("DexParty", "load IUmengAgent exception: " + e);
            }
        }
    }

    public static void log(String text) {
        EventLogger.log(text);
    }
}
