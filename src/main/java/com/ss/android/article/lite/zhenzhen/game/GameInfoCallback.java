/*
 * Delivers the game screen's data to GameCardListFragment. On success it passes card_list to
 * updateCards and then banner_list to showBanner, but only while the fragment's view is valid and
 * the body has data. API and network errors leave the screen as it is.
 */
package com.ss.android.article.lite.zhenzhen.game;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.AbsZhenzhenCallback;
import com.ss.android.article.lite.zhenzhen.data.GameInfoBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class GameInfoCallback extends AbsZhenzhenCallback<GameInfoBean> {
    final GameCardListFragment fragment;

    GameInfoCallback(GameCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<GameInfoBean>> call, Response<ZhenzhenResponse<GameInfoBean>> response) {
        if (fragment.isViewValid()) {
            // Each of the two lists may still be null; both fragment methods ignore a null list.
            if (response.body().data != null) {
                fragment.updateCards(response.body().data.card_list);
                fragment.showBanner(response.body().data.banner_list);
            }
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<GameInfoBean>> call, Response<ZhenzhenResponse<GameInfoBean>> response) {

    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<GameInfoBean>> call, Throwable t, String msg) {

    }
}
