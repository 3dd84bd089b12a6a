package com.ss.android.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a payment session sends: the order and, for WeChat, the signed request fields.
 */
public class PayParams {
    /** 1 WeChat, 2 a page of the app. */
    public int payType;
    public String orderId;
    public String appId;
    public String partnerId;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String url;

    /** The params in the JSON; null when the text is no JSON object. */
    public static PayParams parse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            PayParams params = new PayParams();
            params.payType = obj.optInt("pay_type");
            params.orderId = obj.optString("order_id", null);
            params.appId = obj.optString("app_id", null);
            params.partnerId = obj.optString("partner_id", null);
            params.nonceStr = obj.optString("nonce_str", null);
            params.timeStamp = obj.optString("timestamp", null);
            params.sign = obj.optString("sign", null);
            params.url = obj.optString("url", null);
            return params;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
