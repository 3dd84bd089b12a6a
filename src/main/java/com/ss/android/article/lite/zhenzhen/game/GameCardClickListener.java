/*
 * Opens a game card's scheme when the card is tapped. It then logs an "enter_play" event with
 * category "biubiu" and the card's module_type as play_entrance.
 */
package com.ss.android.article.lite.zhenzhen.game;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.article.lite.zhenzhen.data.GameInfoBean;

import org.json.JSONObject;

class GameCardClickListener implements View.OnClickListener {
    final GameCardAdapter adapter;

    final GameInfoBean.GameCardBean bean;

    GameCardClickListener(GameCardAdapter adapter, GameInfoBean.GameCardBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A scheme starting with "snssdk1219" has that prefix replaced with "sslocal" before
        // opening. The bean itself is changed, so later taps find the rewritten scheme and skip
        // this step. An empty or null scheme is passed on as it is.
        if (!TextUtils.isEmpty(bean.scheme) && bean.scheme.startsWith("snssdk1219")) {
            bean.scheme = bean.scheme.replaceFirst("snssdk1219", "sslocal");
        }

        ApkInstallUtils.openScheme(v.getContext(), bean.scheme);

        JSONObject jsonObject =
                new JsonBuilder()
                        .put("category_name", "biubiu")
                        .put("play_entrance", bean.module_type)
                        .build();

        EventTracker.onEvent("enter_play", jsonObject);

    }
}
