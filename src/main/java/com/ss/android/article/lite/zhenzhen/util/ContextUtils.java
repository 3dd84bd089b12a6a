/*
 * Walks a chain of wrapped contexts, from the given one through each getBaseContext, looking for
 * the first that is an Activity or a FeedFragmentHost. It returns null when the chain ends first.
 * Both methods use the same loop and stop at a context that is not a ContextWrapper.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.ss.android.article.lite.zhenzhen.impression.EventInfoProvider;
import com.ss.android.article.lite.zhenzhen.impression.FeedFragmentHost;

public class ContextUtils {
   public static Activity getActivityFromContext(Context context) {
      Context current = context;

      while (current instanceof ContextWrapper) {
         Context baseContext = ((ContextWrapper) current).getBaseContext();
         // The null check runs before the type test. A wrapper whose base is null is therefore
         // never returned, even when it is the wanted type.
         if (baseContext == null) {
            break;
         }
         if (current instanceof Activity) {
            return (Activity) current;
         }

         current = baseContext;
      }

      return null;
   }

   public static EventInfoProvider getImpressionFromContext(Context context, long id) {
      Context current = context;

      while (current instanceof ContextWrapper) {
         Context baseContext = ((ContextWrapper) current).getBaseContext();
         if (baseContext == null) {
            break;
         }
         if (current instanceof FeedFragmentHost) {
            // Only the first host found is asked, with the caller's id, and its answer is returned
            // unchanged.
            return ((FeedFragmentHost) current).getCommentHelper(id);
         }

         current = baseContext;
      }

      return null;
   }
}
