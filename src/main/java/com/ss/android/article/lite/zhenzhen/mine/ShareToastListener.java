package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;
import android.widget.Toast;

class ShareToastListener implements com.ss.android.article.share.e.b {
    final ZhenZhenMineActivityFragment fragment;

    ShareToastListener(ZhenZhenMineActivityFragment zhenZhenMineActivityFragment) {
        this.fragment = zhenZhenMineActivityFragment;
    }

    @Override
    public boolean a(com.ss.android.article.share.entity.a channelItem, View view, com.ss.android.article.share.c.a shareDialog) {
        // 0 is Toast.LENGTH_SHORT. The method returns false in every case.
        Toast.makeText(this.fragment.getContext(), channelItem.b, 0).show();
        return false;
    }
}
