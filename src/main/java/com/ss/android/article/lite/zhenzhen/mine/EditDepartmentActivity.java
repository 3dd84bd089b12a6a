/*
 * Hosts the department picker. As the fragment attaches, this passes it the "edu_stage"
 * SchoolnfoBean from the launching intent, before the fragment's view is created and its request
 * reads the school id.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.quanquan.R;

public class EditDepartmentActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.ah;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The cast yields null when the extra is absent.
        if (getIntent() != null) {
            if (fragment instanceof EditDepartmentActivityFragment) {
                ((EditDepartmentActivityFragment) fragment).setSchoolInfo((SchoolnfoBean) getIntent().getSerializableExtra("edu_stage"));
            }
        }
    }
}
