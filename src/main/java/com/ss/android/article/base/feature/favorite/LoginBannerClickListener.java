/*
 * Starts login from the favorites login banner. It logs the click as a tab event, sets the
 * activity's loginTipPending flag, then asks the AccountLoginService from ServiceRouter to start
 * login with extras built from "title_favor" and "favor_bottom".
 */
package com.ss.android.article.base.feature.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.account.v2.AccountLoginService;
import com.ss.android.article.base.app.account.AccountBundles;

class LoginBannerClickListener implements View.OnClickListener {

    final FavoriteActivity activity;

    LoginBannerClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logTabEvent("login_tip_banner_click");
        activity.loginTipPending = true;
        Bundle bundle = AccountBundles.makeExtras("title_favor", "favor_bottom");
        ServiceRouter.getService(AccountLoginService.class).startLogin((Context) activity, bundle);
    }
}
