package com.ss.android.article.base.feature.detail2.video.header;

import android.content.Context;
import android.view.View;

import com.ss.android.ad.model.AdModel;
import com.ss.android.article.base.feature.detail.model.DetailInfo;

/**
 * The ad under a video's header. Ads are not rebuilt in this app: the helper keeps the ad it was
 * given and shows nothing.
 */
public class VideoAdHelper {
    private final Context context;
    private View rootView;
    private AdModel ad;

    public VideoAdHelper(Context context) {
        this.context = context;
    }

    public void attach(View rootView) {
        this.rootView = rootView;
    }

    public void bind(AdModel ad, DetailInfo detailInfo) {
        this.ad = ad;
    }

    public void onThemeChanged() {
    }
}
