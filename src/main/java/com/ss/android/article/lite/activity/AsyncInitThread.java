/*
 * A named background thread that runs the given splash activity's asyncInit off the main thread;
 * SplashActivity starts it from onCreate.
 */
package com.ss.android.article.lite.activity;

import com.bytedance.common.utility.concurrent.NamedThread;

class AsyncInitThread extends NamedThread {
   final SplashActivity activity;

   AsyncInitThread(SplashActivity activity, String name) {
      super(name);
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.asyncInit();
   }
}
