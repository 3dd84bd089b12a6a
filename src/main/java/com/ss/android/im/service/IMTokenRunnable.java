/*
 * Starts TokenService with the action "action_im_token" from the application context, swallowing
 * any failure, including one caused by a null context.
 */
package com.ss.android.im.service;

import android.content.Context;
import android.content.Intent;

import com.ss.android.common.app.AppContextHolder;

public class IMTokenRunnable implements Runnable {


	@Override
	public void run() {
		Context context = AppContextHolder.getContext();
		try {
			Intent intent = new Intent(context, TokenService.class).setAction("action_im_token");
			context.startService(intent);
		} catch (Throwable e) {
		}
	}

}
