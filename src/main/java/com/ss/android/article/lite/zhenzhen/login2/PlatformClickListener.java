/*
 * Maps a tap on a login icon to a platform key by view id, "weixin" or "qzone_sns", and passes it
 * to the select listener.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.view.View;

import com.ss.android.im.R;

final class PlatformClickListener implements View.OnClickListener {

    final ThirdPartyLoginHelper.PlatformSelectListener listener;

    PlatformClickListener(ThirdPartyLoginHelper.PlatformSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Any other view id sends an empty platform string.
        String platform = "";
        int id = view.getId();
        if (id == R.id.img_weixin) {
            platform = "weixin";
        } else if (id == R.id.img_qq) {
            platform = "qzone_sns";
        }
        if (listener != null) {
            listener.onPlatformSelected(platform);
        }
    }
}
