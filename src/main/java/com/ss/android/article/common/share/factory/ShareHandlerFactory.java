package com.ss.android.article.common.share.factory;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.share.api.ShareData;
import com.ss.android.article.common.share.api.ShareHandler;
import com.ss.android.storage.KeyValueStore;

/**
 * Makes the handler for a share platform code. The platform SDKs are not part of this build, so
 * every handler hands the text and link to the system share sheet.
 */
public class ShareHandlerFactory {

    private static final ShareHandlerFactory INSTANCE = new ShareHandlerFactory();

    public static ShareHandlerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for a missing context or a platform code outside 1 to 4.
     */
    public ShareHandler createHandler(final Context context, int platform, AppContext appContext) {
        if (context == null || platform < 1 || platform > 4) {
            return null;
        }
        return new ShareHandler() {
            @Override
            public void share(ShareData data) {
                if (platform == 1 || platform == 2) {
                    // WeChat answers with the request's transaction, the share time; a mini app's
                    // ShareResultReceiver matches the answer to its share by this key.
                    KeyValueStore.open(context, "app_brand_sp").putValue("wx_share_key", String.valueOf(System.currentTimeMillis()));
                }
                String url = data.getShareUrl();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(data.getUtmCampaign())) {
                    url = url + (url.contains("?") ? "&" : "?") + "utm_campaign=" + data.getUtmCampaign();
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
                intent.putExtra(Intent.EXTRA_TEXT, data.getDescription() + " " + url);
                Intent chooser = Intent.createChooser(intent, data.getTitle());
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        };
    }
}
