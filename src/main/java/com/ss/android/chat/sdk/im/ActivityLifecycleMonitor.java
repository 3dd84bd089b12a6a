/*
 * Decides foreground and background for the app by counting activity start and stop callbacks from
 * the Application. onForeground fires when the count goes from 0 to 1. onBackground fires whenever
 * a stop leaves the count at 0. A null Application disables monitoring, which isEnabled reports.
 * The listener may be set after construction, and events that arrive before then are not
 * delivered.
 */
package com.ss.android.chat.sdk.im;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleMonitor {
    /**
     * Number of activities started but not yet stopped; the guard in onActivityStopped keeps it
     * from going below 0.
     */
    int count;
    boolean enabled = true;

    StateListener listener = null;

    public interface StateListener {
        void onForeground();
        void onBackground();
    }

    public ActivityLifecycleMonitor(Application app) {
        registerLifecycle(app);
    }

    private void registerLifecycle(Application app) {
        if (app == null) {
            // No callbacks are registered here, so the count stays 0 and the listener never fires.
            enabled = false;
            return;
        }

        final ActivityLifecycleMonitor self = this;

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                self.count++;

                // Only the first started activity reports foreground; further starts only raise
                // the count.
                if (self.count == 1) {
                    if (listener != null) {
                        listener.onForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Keeps the count non-negative if a stop arrives without a matching start, for
                // example for an activity started before registration.
                if (self.count > 0) {
                    self.count--;
                }

                // The check runs after the guard, so a stop that arrives when the count is already
                // 0 reports background again. For example, a count of 1 becomes 0 on a stop and
                // fires onBackground.
                if (self.count == 0) {
                    if (listener != null) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
