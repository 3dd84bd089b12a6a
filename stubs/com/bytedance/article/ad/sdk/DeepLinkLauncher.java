// Stands in for the ad SDK's deep-link launcher (com.bytedance.article.ad.sdk.DeepLinkLauncher): the partner
// shopping SDKs are not rebuilt, so the ad's page is opened with a plain VIEW intent, the headers going
// along as extras.
package com.bytedance.article.ad.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import java.util.Map;

public class DeepLinkLauncher {
    private static final DeepLinkLauncher INSTANCE = new DeepLinkLauncher();

    public static DeepLinkLauncher getInstance() {
        return INSTANCE;
    }

    public void launch(Activity activity, String url, Map<String, String> headers) {
        if (activity == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (headers != null) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> e : headers.entrySet()) {
                bundle.putString(e.getKey(), e.getValue());
            }
            intent.putExtra(Browser.EXTRA_HEADERS, bundle);
        }
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
            // no app can open the page
        }
    }
}
