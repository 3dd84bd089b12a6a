/*
 * IntentService that, on the ACTION_IM intent, takes LettersIndexer's retry list and queries those
 * uids again on its worker thread; null intents and other actions are ignored.
 */
package com.ss.android.im.service;

import android.app.IntentService;
import android.content.Intent;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.im.LettersIndexer;

import java.util.List;

public class RetryService extends IntentService {
	
	public static final String ACTION_IM = "action_im_retry";
	
	public RetryService() {
		super(RetryService.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null && ACTION_IM.equals(intent.getAction())) {
			LettersIndexer ins = LettersIndexer.inst(AppContextHolder.getContext());
			List<String> retryList = ins.getRetryList();
			// An empty list leaves the retry set untouched and issues no query.
			if (retryList.size() != 0) {
				// The uids leave the retry set first: the query skips uids still in it.
				ins.getRetrySet().clear();
				ins.queryList(retryList);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
