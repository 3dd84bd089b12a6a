package com.ss.android.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * A payment made on a page: the page of the params' URL opens, and its result ends the session
 * ("0" paid, "-2" cancelled, anything else failed).
 */
class ActivityPaySession extends BasePaySession {
    private final Activity activity;

    ActivityPaySession(Activity activity, PayParams params, PayCallback callback) {
        super(params, callback);
        this.activity = activity;
    }

    @Override
    protected void sendPayRequest() throws PayException {
        if (mParams.url == null) {
            throw new PayException(PayConstants.ErrorCode.START_FAILED);
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mParams.url)));
        } catch (Exception e) {
            throw new PayException(PayConstants.ErrorCode.START_FAILED);
        }
    }

    @Override
    protected void onPayResult(String info, PayCallback callback) {
        if ("0".equals(info)) {
            callback.onResult(0, info);
        } else if ("-2".equals(info)) {
            callback.onResult(-1, info);
        } else {
            callback.onResult(-2, info);
        }
    }
}
