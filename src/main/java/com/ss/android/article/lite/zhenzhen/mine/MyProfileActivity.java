/*
 * Holds an integer "attr" option taken from the launch intent, defaulting to 0, and exposes it
 * through getAttrValue.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Intent;
import android.os.Bundle;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.quanquan.R;

public class MyProfileActivity extends BaseActivity {

    private int attrValue = 0;

    @Override
    protected int getLayout() {
        return R.layout.b0;
    }

    public int getAttrValue() {
        return attrValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent!=null){
            // Read before super.onCreate, so anything the base setup triggers already sees the
            // value. Removing the extra makes any later read of this intent fall back to 0.
            attrValue = intent.getIntExtra("attr",0);
            intent.removeExtra("attr");
        }
        super.onCreate(savedInstanceState);
    }
}
