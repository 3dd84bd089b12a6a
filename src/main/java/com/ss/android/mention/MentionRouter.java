package com.ss.android.mention;

import android.support.v4.app.Fragment;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

/**
 * Opens the picker of a friend to mention. The picked user comes back to the fragment's
 * onActivityResult under "user_result_key" with result code 1235.
 */
public class MentionRouter {
    private static final MentionRouter sInstance = new MentionRouter();

    public static MentionRouter getInstance() {
        return sInstance;
    }

    public void openMentionPicker(Fragment fragment, int requestCode) {
        AppNavigator.getInstance().openChatForResult(fragment, requestCode);
    }
}
