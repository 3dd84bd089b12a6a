/*
 * Hosts a friend profile screen. The base class gets the layout, status bar style 0, and true for
 * going back to main. Each time a fragment attaches, the user id and name from the launching
 * intent are read. They are passed on only if the fragment is a FriendsProfileActivityFragment.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.quanquan.R;

public class FriendsProfileActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.ao;
    }

    @Override
    protected int getStatusBarStyle() {
        return 0;
    }

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // user_id falls back to 0 and username to null when the intent lacks them.
        long userId = getIntent().getLongExtra("user_id", 0);
        String userName = getIntent().getStringExtra("username");
        if (fragment instanceof FriendsProfileActivityFragment) {
            ((FriendsProfileActivityFragment)fragment).loadProfile(userId, userName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
