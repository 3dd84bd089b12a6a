package com.ss.android.push.window.oppo;

import android.content.Context;

/**
 * The pop-up window some phones show for push messages. Push is not part of this build, so it
 * only keeps the host's depend.
 */
public class OppoPushWindowHelper {

    public interface Depend {
        boolean isAllowShowWindow(Context context);
    }

    private static Depend sDepend;

    public static void init(Context context, Depend depend) {
        sDepend = depend;
    }
}
