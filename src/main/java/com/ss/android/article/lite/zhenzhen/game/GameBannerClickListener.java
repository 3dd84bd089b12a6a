/*
 * Opens the scheme of a game banner item when its image is tapped. MyImageLoader attaches it only
 * for GameInfoBean.GameBannerBean paths, so the cast in onClick holds.
 */
package com.ss.android.article.lite.zhenzhen.game;

import android.content.Context;
import android.view.View;

import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.article.lite.zhenzhen.data.GameInfoBean;

class GameBannerClickListener implements View.OnClickListener {
    final MyImageLoader loader;
    final Context context;
    final Object path;

    GameBannerClickListener(MyImageLoader loader, Context context, Object path) {
        this.loader = loader;
        this.context = context;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        ApkInstallUtils.openScheme(context, ((GameInfoBean.GameBannerBean) path).scheme);
    }
}
