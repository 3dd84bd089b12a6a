/*
 * Closes the login banner: it hides the activity's emptyView, logs the close as a tab event and
 * turns the app's login tip off.
 */
package com.ss.android.article.base.feature.favorite;

import android.view.View;

class LoginBannerCloseListener implements View.OnClickListener {

    final FavoriteActivity activity;

    LoginBannerCloseListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyView.setVisibility(View.GONE);
        activity.logTabEvent("login_tip_banner_close");
        activity.app.setShowLoginTip(false);
    }
}
