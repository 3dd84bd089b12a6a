package com.ss.android.common.logging;

import com.bytedance.common.utility.Logger;

/**
 * Passes log lines to the analytics agent the app loaded, or to the local log when none is.
 */
public class EventLogger {

    public interface Agent {
        void log(String text);
    }

    private static Agent sAgent;

    public static void setAgent(Agent agent) {
        sAgent = agent;
    }

    public static void log(String text) {
        Agent agent = sAgent;
        if (agent != null) {
            agent.log(text);
        } else {
            Logger.d("EventLogger", text);
        }
    }
}
