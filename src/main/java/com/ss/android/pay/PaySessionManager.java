/*
 * Creates and tracks payment sessions. startSession parses a JSON string into PayParams, and
 * createSession builds a WeChat or in-activity session from the pay type. WeChat sessions are also
 * indexed by order id, so a later result can be routed back through getSession. One session is
 * current at a time: each start resets it to null before building, and endSession clears it and
 * drops the order-id entry.
 */
package com.ss.android.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public final class PaySessionManager {

	private static PaySessionManager sInstance;
	
	private PaySession mCurrentSession;
	
	/**
	 * Maps order id to WeChat session; endSession is the only place entries are removed.
	 */
	private Map<String, PaySession> mSessionsByOrderId = new HashMap<String, PaySession>();
	
	private Handler mMainHandler = new Handler(Looper.getMainLooper());
	
	public static PaySessionManager getInstance() {
		if (sInstance == null) {
			sInstance = new PaySessionManager();
		}
		
		return sInstance;
	}
	
	/**
	 * Returns null for null params, or for pay type 2 with no activity. Throws
	 * UnsupportedPayException for any type other than 1 or 2. For type 1 with no API or no WeChat
	 * app, it throws WXNotInstalledException and the current session stays null.
	 */
	private PaySession createSession(Activity activity, IWXAPI api, PayParams params, PayCallback callback)
			throws WXNotInstalledException, UnsupportedPayException {
		
		//ensure null now
		mCurrentSession = null;
		
		if (params == null) {
			return mCurrentSession;
		}
		// pay type 1: WeChat, 2: in an activity
		if (params.payType != 2 && params.payType != 1) {
			throw new UnsupportedPayException();
		}
		if (params.payType == 1) {
			if (api != null && api.isWXAppInstalled()) {
				mCurrentSession = new WxPaySession(api, params, callback);
				// Only WeChat sessions are indexed here, which matches endSession removing entries
				// only for WxPaySession.
				mSessionsByOrderId.put(params.orderId, mCurrentSession);
			} else {
				throw new WXNotInstalledException();
			}
		} else if (params.payType == 2 && activity != null) {
			mCurrentSession = new ActivityPaySession(activity, params, callback);
		}
		
		return mCurrentSession;
	}
	
	public PaySession startSession(Activity activity, IWXAPI api, String paramsJson, PayCallback callback)
			throws WXNotInstalledException, UnsupportedPayException {
		//ensure null now
		mCurrentSession = null;
		
		PayParams params = PayParams.parse(paramsJson);
		return createSession(activity, api, params, callback);
	}
	
	public PaySession getSession(String orderId) {
		return mSessionsByOrderId.get(orderId);
	}

	/**
	 * Clears the current slot only when the session passed in is that same object, so ending an
	 * older session leaves a newer current one in place.
	 */
	void endSession(final PaySession session) {
		if (session == mCurrentSession) {
			mCurrentSession = null;
			if (Logger.debug()) {
				Logger.d("PaySession", "end session");
			}
		}
		
		if (session instanceof WxPaySession) {
			WxPaySession ws = (WxPaySession) session;
			String orderId = ws.getOrderId();
			mSessionsByOrderId.remove(orderId);
		}
	}

	public PaySession getCurrentSession() {
		return mCurrentSession;
	}
	
}
