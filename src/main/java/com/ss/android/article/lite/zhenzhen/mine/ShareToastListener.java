/*
 * Share-channel listener for the mine fragment. When a channel item is picked, it shows a short
 * toast in the fragment's context, using the item's textId as the string resource, and does no
 * other work.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;
import android.widget.Toast;

import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.article.share.listener.ShareChannelListener;

class ShareToastListener implements ShareChannelListener {
    final ZhenZhenMineActivityFragment fragment;

    ShareToastListener(ZhenZhenMineActivityFragment zhenZhenMineActivityFragment) {
        this.fragment = zhenZhenMineActivityFragment;
    }

    @Override
    public boolean onItemClick(ShareItem channelItem, View view, ShareDialog shareDialog) {
        // The method returns false in every case.
        Toast.makeText(this.fragment.getContext(), channelItem.textId, Toast.LENGTH_SHORT).show();
        return false;
    }
}
