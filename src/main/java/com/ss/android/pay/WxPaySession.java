/*
 * Sends a payment through the WeChat SDK and reports its result. sendPayRequest copies the parsed
 * PayParams into a PayReq, and onPayResult maps the SDK's result string onto the callback's codes.
 * The order id is sent as the prepay id and also returned by getOrderId, which PaySessionManager
 * uses as its map key. The pending flag and extra info are plain holders for callers.
 */
package com.ss.android.pay;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Payment running on Wechat
 *
 */

public class WxPaySession extends BasePaySession {

	private IWXAPI mApi;

	private boolean mPendingResult = false;

	private String mExtraInfo = null;

	WxPaySession(IWXAPI api, PayParams params, PayCallback callback) {
		super(params, callback);
		mApi = api;
	}

	@Override
	protected void sendPayRequest() throws PayException {
		PayReq req = new PayReq();
		req.appId            = mParams.appId;
		req.partnerId        = mParams.partnerId;
		// orderId doubles as prepayId, so the key PaySessionManager stores under equals the id
		// sent to WeChat.
		req.prepayId         = mParams.orderId;
		req.nonceStr         = mParams.nonceStr;
		req.timeStamp        = mParams.timeStamp;
		req.packageValue     = "Sign=WXPay";
		req.sign             = mParams.sign;

		// A false return from sendReq becomes PayException with SEND_FAILED rather than being
		// ignored.
		boolean sent = mApi.sendReq(req);
		if (!sent) {
			throw new PayException(PayConstants.ErrorCode.SEND_FAILED);
		}
	}

	@Override
	protected void onPayResult(String info, PayCallback callback) {
		// Maps "0" to 0 and "-2" to -1; anything else, including null or "-1", yields -2.
		if ("0".equals(info)) { // success
			callback.onResult(0, info);
		} else if ("-2".equals(info)) { // cancelled
			callback.onResult(-1, info);
		} else {
			callback.onResult(-2, info);
		}
	}

	public void setPendingResult(boolean pending) {
	    mPendingResult = pending;
	}

	/**Extra information for paying.*/
	public void setExtraInfo(String extra) {
	    mExtraInfo = extra;
	}

	public boolean isPendingResult() {
	    return mPendingResult;
	}

	public String getExtraInfo() {
	    return mExtraInfo;
	}

	public IWXAPI getWxApi() {
		return mApi;
	}

	public String getOrderId() {
		return mParams != null ? mParams.orderId : null;
	}

}
