/*
 * Hosts GatheredImpressionActivityFragment and decides whose impressions it shows. When a fragment
 * attaches, the user is taken from a serialized "user" extra, or else built from the "user_id" and
 * "name" extras, or else from the signed-in account and current profile. The result is handed to
 * the fragment through setUser.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

public class GatheredImpressionActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.az;
    }

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }

    @Override
    protected int getStatusBarStyle() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        User userToView;
        // onAttachFragment runs before the fragment creates its view, so the user is already set
        // when the fragment's onViewCreated loads data and sets the title.
        if (getIntent().hasExtra("user")) {
            userToView = (User) getIntent().getSerializableExtra("user");
        } else if (getIntent().hasExtra("user_id")) {
            userToView = new User();
            // A missing id reads as 0.
            userToView.uid = getIntent().getLongExtra("user_id", 0);
            userToView.name = getIntent().getStringExtra("name");
        } else {
            userToView = new User();
            userToView.uid = AccountManager2.getInstance().getUserId();
            userToView.name = UserInfoManager.getInstance().getCurrentUser().getUsername();
        }

        if (fragment instanceof GatheredImpressionActivityFragment) {
            GatheredImpressionActivityFragment gatheredImpressionFragment = (GatheredImpressionActivityFragment) fragment;
            gatheredImpressionFragment.setUser(userToView);
        }
    }
}
