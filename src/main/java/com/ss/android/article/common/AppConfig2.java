/*
 * Reads three values from the application context on the first getter call and caches them in
 * static fields, so later changes in the context are not seen.
 */
package com.ss.android.article.common;

import com.ss.android.article.base.app.AppContext;

public class AppConfig2 {
	private static boolean initialized;
	private static int firstConfig;
	private static int secondConfig;
	private static String thirdConfig;

	public static int getFirstConfig() {
		loadConfig();
		return firstConfig;	
	}

	public static int getSecondConfig() {
		loadConfig();
		return secondConfig;	
	}

	private static void loadConfig() {
		if (initialized) {
			return;
		}
		firstConfig = AppContext.getInstance()
				.getFirstConfig();
		secondConfig = AppContext.getInstance()
				.getSecondConfig();
		thirdConfig = AppContext.getInstance()
				.getThirdConfig();
		// Set only after all three reads succeed; if any read throws, the flag stays false and the
		// next getter call retries the load.
		initialized = true;
	}

}
