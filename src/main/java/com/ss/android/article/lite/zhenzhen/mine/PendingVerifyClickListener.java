/*
 * Sends a friend request for the user at one row of the friends adapter and marks that row as
 * pending at once, without waiting for a server reply.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.quanquan.R;

class PendingVerifyClickListener implements View.OnClickListener {

    final RvFriendsAdapter adapter;
    final int position;
    final RvFriendsAdapter.ViewHolder holder;

    PendingVerifyClickListener(RvFriendsAdapter adapter, int position, RvFriendsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ZhenzhenFriendApi.addFriend4(adapter.users.get(position).uid);
        // The status is updated in adapter.users as well as on the holder, so the model matches
        // the pending label shown. The label is then disabled, so the request cannot be repeated
        // from this row.
        adapter.users.get(position).relation_status = 3;
        holder.mTvStatus.setText("待验证");
        holder.mTvStatus.setEnabled(false);
        holder.mTvStatus.setTextColor(holder.mTvStatus.getContext().getResources().getColor(R.color.xx));
    }
}
