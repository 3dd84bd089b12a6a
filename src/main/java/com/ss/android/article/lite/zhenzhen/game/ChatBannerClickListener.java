/*
 * Opens the scheme of a chat banner item when its image is tapped. MyImageLoader attaches this
 * listener only to images whose path is a ComponentBean.ChatBean.BannerListBeanX, and that is what
 * makes the cast in onClick hold.
 */
package com.ss.android.article.lite.zhenzhen.game;

import android.content.Context;
import android.view.View;

import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.article.lite.zhenzhen.data.ComponentBean;

class ChatBannerClickListener implements View.OnClickListener {
    final MyImageLoader loader;
    final Context context;
    final Object path;

    ChatBannerClickListener(MyImageLoader loader, Context context, Object path) {
        this.loader = loader;
        this.context = context;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        ApkInstallUtils.openScheme(context, ((ComponentBean.ChatBean.BannerListBeanX) path).getScheme());
    }
}
