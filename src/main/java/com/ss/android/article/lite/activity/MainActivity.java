package com.ss.android.article.lite.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ss.android.article.base.feature.main.ArticleMainActivityBase;
import com.ss.android.trace.TimeTracer;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends ArticleMainActivityBase {
   /**
    * Holds weak references only, so this static set never keeps a finished activity in memory.
    */
   private static Set<WeakReference<MainActivity>> activeActivities = new HashSet<>();
   private WeakReference<MainActivity> selfRef = new WeakReference<>(this);

   @Override
   public void onCreate(Bundle savedInstanceState) {
      com.bytedance.ttstat.LaunchMonitor.onMainCreateStart(this);
      TimeTracer.INSTANCE.mark("MainActivity#onCreateStart");
      // Errors here are swallowed so that super.onCreate always runs.
      try {
         // Finish any other live instance so only this one remains.
         for (WeakReference<MainActivity> reference : activeActivities) {
            if (reference != null) {
               Activity activity = reference.get();
               if (activity != null && activity != this) {
                  activity.finish();
               }
            }
         }
         // After the others are finished, the set holds only this instance's reference.
         activeActivities.clear();
         activeActivities.add(this.selfRef);
      } catch (Throwable e) {
      }
      super.onCreate(savedInstanceState);
      com.bytedance.ttstat.LaunchMonitor.onMainCreateEnd(this);
      TimeTracer.INSTANCE.mark("MainActivity#onCreateEnd");
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();

      try {
         // Removal works because selfRef is the same object that was added. WeakReference uses
         // identity equality, so a fresh reference to this would not match.
         activeActivities.remove(this.selfRef);
      } catch (Throwable e) {
      }

   }

   @Override
   protected void onResume() {
      com.bytedance.ttstat.LaunchMonitor.onMainResumeStart(this);
      super.onResume();
      com.bytedance.ttstat.LaunchMonitor.onMainResumeEnd(this);
   }

   /**
    * The feed finished the refresh that a back press started (onBackRefresh). This activity keeps
    * no state for it: the next back press is handled by onBackPressed as usual.
    */
   @Override
   public void onBackRefreshDone() {
   }
}
