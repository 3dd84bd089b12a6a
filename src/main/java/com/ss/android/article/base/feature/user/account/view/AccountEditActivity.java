/*
 * Hosts AccountEditFragment in fragment_container under the tag "account_edit_fragment". The base
 * title bar is hidden because the fragment lays out its own header with back and submit buttons.
 * Back presses go to the fragment's confirmExit first, which can consume them.
 */
package com.ss.android.article.base.feature.user.account.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ss.android.mine.R;
import com.ss.android.newmedia.activity.BaseActivity;

/**
 * 账号资料编辑页
 */
public class AccountEditActivity extends BaseActivity {

    private AccountEditFragment accountEditFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_account_edit;
    }

    @Override
    protected void init() {
        super.init();
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
        accountEditFragment = new AccountEditFragment();
        Bundle args = new Bundle();
        accountEditFragment.setArguments(args);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, accountEditFragment, "account_edit_fragment");
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // True means the fragment showed the exit confirmation, so the activity stays; false means
        // the result is already set and the normal back handling finishes.
        if (accountEditFragment != null && accountEditFragment.confirmExit()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean useSwipeRight() {
        return true;
    }

}
