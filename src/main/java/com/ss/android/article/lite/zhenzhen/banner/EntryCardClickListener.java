/*
 * Opens a chat module entry when its card is tapped, and logs the click.
 */
package com.ss.android.article.lite.zhenzhen.banner;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.ComponentBean;
import com.ss.android.common.event.EventTracker;
import com.ss.android.newmedia.util.ApkInstallUtils;

import org.json.JSONObject;

class EntryCardClickListener implements View.OnClickListener {
    final EntryCardAdapter adapter;
    final ComponentBean.ChatBean.ModuleListBeanX item;

    EntryCardClickListener(EntryCardAdapter adapter, ComponentBean.ChatBean.ModuleListBeanX item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The prefix swap is written back into the item. Later taps on the same item find the
        // prefix already replaced and skip this branch.
        if (!TextUtils.isEmpty(item.getSchema()) && item.getSchema().startsWith("snssdk1219")) {
            item.setSchema(item.getSchema().replaceFirst("snssdk1219", "sslocal"));
        }

        if (adapter.isBiuFriend) {
            EventTracker.onEvent("biu_friend_click", (JSONObject) null);
        }

        // enter_play is logged on every tap with category biubiu. When the adapter was flagged, it
        // comes after the extra biu_friend_click event.
        ApkInstallUtils.openSchema(v.getContext(), item.getSchema());
        EventTracker.onEvent(
                "enter_play", new JsonBuilder().put("category_name", "biubiu").build());
    }
}
