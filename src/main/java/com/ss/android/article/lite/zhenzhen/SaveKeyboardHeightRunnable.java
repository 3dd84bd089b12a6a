/*
 * Measures the current keyboard height and stores it under zz_keyboard_height in the
 * has_upload_contacts preferences, then unlocks the view's top content height. view.context must
 * be an Activity.
 */
package com.ss.android.article.lite.zhenzhen;

import android.app.Activity;

import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;

class SaveKeyboardHeightRunnable implements Runnable {

    final CommentFeaturesView view;

    SaveKeyboardHeightRunnable(CommentFeaturesView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // apply writes asynchronously, so the unlock does not wait for the disk write.
        PrefsHelper.getInstance().getPrefs("has_upload_contacts").edit()
                .putInt("zz_keyboard_height", KeyboardUtils.getKeyboardHeight((Activity) view.context))
                .apply();
        view.unlockTopContentHeight();
    }
}
