/*
 * Eager singleton that looks up the app's ShareLauncher in ServiceRouter on every call and
 * forwards user-info and share requests to it.
 */
package com.ss.android.biu;

import android.content.Context;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.util.ShareLauncher;

/**
 * The app's user and share services as the mini app host reaches them: the ShareLauncher the
 * application registers.
 */
public class BiuManager {
    private static final BiuManager sInstance = new BiuManager();

    public static BiuManager getInstance() {
        return sInstance;
    }

    private ShareLauncher launcher() {
        // Looked up each time rather than kept, so a launcher registered after startup is still
        // found. Returns null when none is registered.
        return ServiceRouter.getService(ShareLauncher.class);
    }

    public UserInfo getUserInfo() {
        ShareLauncher launcher = launcher();
        // Returns null when no launcher is registered.
        return launcher == null ? null : launcher.getUserInfo();
    }

    public void share(Context context, int platform, String entryPoint, String title, String imageUrl,
                      String description, String shareUrl) {
        ShareLauncher launcher = launcher();
        // Without a launcher the share request is dropped with no error.
        if (launcher != null) {
            launcher.openShare(context, platform, entryPoint, title, imageUrl, description, shareUrl);
        }
    }
}
