/*
 * Shows the activity_zhenzhen_mine layout through BaseActivity with status bar style 0, and asks
 * the base class to go back to the main screen; onCreate adds nothing beyond the base class.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Bundle;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.quanquan.R;

public class ZhenZhenMineActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_zhenzhen_mine;
    }

    @Override
    protected int getStatusBarStyle() {
        return 0;
    }


    @Override
    protected boolean shouldBackToMain() {
        return true;
    }
}
