/*
 * Named background task that configures crash logging from two AppContext settings. It sets
 * crashLogInitialized whenever it completes without throwing, even when neither setting turns
 * logging on; a throw is only logged and leaves the flag unset.
 */
package com.ss.android.article.base.app;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.concurrent.NamedTask;
import com.ss.android.crash.log.CrashLogConfig;
import com.ss.android.crash.log.CrashLogManager;

class CrashLogInitTask extends NamedTask {
	final AppContext appData;
	
	CrashLogInitTask(AppContext appData,String actorName) {
		super(actorName);
		this.appData = appData;
	}
	
	@Override
	public void run(){
		try {
			boolean onlyEncryptCrash = false;
			boolean isExportFullLogcat = false;
			// A value of 1 or 2 for logcatExportMode enables full logcat export, and 1 or 2 for
			// crashEncryptMode enables encryption only; the branches set each flag on its own. For
			// example, modes 2 and 0 give export on and encryption off.
			if ((appData.logcatExportMode == 1 || appData.logcatExportMode == 2) && (appData.crashEncryptMode == 2 || appData.crashEncryptMode == 1)) {
				onlyEncryptCrash = true;
				isExportFullLogcat = true;
			} else if (appData.logcatExportMode == 1 || appData.logcatExportMode == 2) {
				isExportFullLogcat = true;
			} else if (appData.crashEncryptMode == 2 || appData.crashEncryptMode == 1) {
				onlyEncryptCrash = true;
			}

			if(isExportFullLogcat || onlyEncryptCrash) {
				// Only export mode 1, not 2, also switches on CrashLogConfig.
				if (appData.logcatExportMode == 1) {
					CrashLogConfig.setEnabled(true);
				}
				// HeaderMapProvider supplies the common parameters that the crash manager asks
				// for.
				CrashLogManager.getInstance(appData.context.getApplicationContext()).init(new HeaderMapProvider(this), false, onlyEncryptCrash, isExportFullLogcat);
			}
			appData.crashLogInitialized = true;
		} catch (Throwable throwable) {
			Logger.error("AppData", "", throwable);
		}
	}
}
