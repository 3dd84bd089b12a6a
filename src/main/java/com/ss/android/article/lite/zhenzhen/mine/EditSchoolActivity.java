/*
 * Hosts the school search screen. As the fragment attaches, this passes it the "edu_stage"
 * SchoolnfoBean from the launching intent. When that extra is absent the fragment gets null, and
 * saveSchool then updates the UserInfoManager user info instead of returning a result.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.quanquan.R;

public class EditSchoolActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.ai;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (getIntent() != null) {
            if (fragment instanceof EditSchoolActivityFragment) {
                ((EditSchoolActivityFragment) fragment).setSchoolInfo((SchoolnfoBean) getIntent().getSerializableExtra("edu_stage"));
            }
        }
    }
}
