/*
 * Holds the ad background image view of a feed cell. bindViews looks the view up in the given view
 * and sets its background drawable, always passing false as the night-mode flag.
 */
package com.ss.android.article.base.feature.feed.adholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ss.android.article.base.feature.feed.RecyclableHolder;
import com.ss.android.nightmode.NightModeResources;
import com.ss.android.resources.AppResources;

public class AdBackgroundHolder implements RecyclableHolder {
    private ImageView backgroundView;

    public AdBackgroundHolder() {
    }

    /**
     * Nothing is released on recycle, so the image view and its background stay set until
     * bindViews runs again.
     */
    @Override
    public void onRecycle() {
    }

    public void bindViews(Context context, View view) {
        this.backgroundView = (ImageView) view.findViewById(AppResources.IdRes.adBackgroundView);
        this.backgroundView.setBackgroundDrawable(NightModeResources.getDrawable(context, AppResources.DrawableRes2.adBackground, false));
    }
}
