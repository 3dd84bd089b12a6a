/*
 * Handles a click on an app ad bar. It logs an embeded_ad click event carrying the ad's log_extra,
 * and for an ad of type 1 with a phone number it also logs a call event and starts a phone call.
 * Nothing happens when the holder has no ad or no context.
 */
package com.ss.android.article.base.feature.feed.adholder;

import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.common.util.PathUtils;

import org.json.JSONObject;

class AdBarClickListener implements View.OnClickListener
{
    final AppAdViewHolder holder;
    
    AdBarClickListener(AppAdViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(View view) {
        if (this.holder.ad == null || this.holder.context == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            if (!StringUtils.isEmpty(this.holder.ad.logExtra)) {
                obj.put("log_extra", this.holder.ad.logExtra);
            }
            // If logging fails, the exception is swallowed so the type handling below still runs,
            // and the same JSON object, with log_extra if set, is reused for the call event.
            AdEventLogger.onEvent(this.holder.context, "embeded_ad", "click", this.holder.ad.id, 2L, obj, 2);
        }
        catch (Exception ex) {}
        // Only type 1 does anything more; every other type stops after the click event.
        switch (this.holder.ad.type) {
            case 1: {
                if (!StringUtils.isEmpty(this.holder.ad.phoneNumber)) {
                    try {
                        AdEventLogger.onEvent(this.holder.context, "feed_call", "click_call", this.holder.ad.id, this.holder.ad.type, obj, 2);
                        PathUtils.startPhoneCall(this.holder.context, this.holder.ad.phoneNumber);
                    }
                    catch (Exception ex2) {}
                }
                break;
            }
        }
    }
}
