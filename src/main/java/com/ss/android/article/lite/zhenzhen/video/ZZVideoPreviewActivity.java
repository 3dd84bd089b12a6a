/*
 * Hosts the video preview fragment and passes it its input from the launching intent as each
 * fragment attaches.
 */
package com.ss.android.article.lite.zhenzhen.video;

import android.support.v4.app.Fragment;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.quanquan.R;

public class ZZVideoPreviewActivity extends BaseActivity {
    @Override
    protected int getStatusBarStyle() {
        return 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.bf;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Input is pushed at attach time, which comes before the fragment's onViewCreated starts
        // playback.
        super.onAttachFragment(fragment);
        // A serialized dongtai takes precedence; the plain video id is used only when that extra
        // is absent. An intent carrying both passes only the dongtai.
        String vid = getIntent().getStringExtra("key_video_id");
        DongtaiBean dongtai = (DongtaiBean) getIntent().getSerializableExtra("key_dongtai");
        if (dongtai != null) {
            if (fragment instanceof ZZVideoPreviewFragment) {
                ((ZZVideoPreviewFragment) fragment).setDongtai(dongtai);
            }
        } else {
            if (fragment instanceof ZZVideoPreviewFragment) {
                ((ZZVideoPreviewFragment) fragment).setVideoId(vid);
            }
        }

    }


    @Override
    protected boolean shouldBackToMain() {
        return true;
    }
}
