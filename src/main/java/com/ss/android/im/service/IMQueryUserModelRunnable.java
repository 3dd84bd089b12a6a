/*
 * Starts RetryService with its ACTION_IM action from the application context; any failure to build
 * or start the intent, including one caused by a null context, is swallowed.
 */
package com.ss.android.im.service;

import android.content.Context;
import android.content.Intent;

import com.ss.android.common.app.AppContextHolder;

public class IMQueryUserModelRunnable implements Runnable {
	@Override
	public void run() {
		Context context = AppContextHolder.getContext();
		try {
			Intent intent = new Intent(context, RetryService.class).setAction(RetryService.ACTION_IM);
			context.startService(intent);
		} catch (Throwable e) {
		}
	}
}
