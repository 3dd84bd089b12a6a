/*
 * Supplies friend rows to a RecyclerView. setFriends replaces the backing list and redraws, and
 * onCreateViewHolder and onBindViewHolder pass their work to inflateViewHolder and bindViewHolder.
 * Each row shows the user's avatar and name plus one content line, taken from desc, else from
 * yinxiang, else left empty. A row tap is handled by MyFriendAdapterClickListener, which receives
 * this adapter and the row's user. The listener passed to setOnUserClickListener is stored in the
 * package field clickListener.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.FriendListUtils;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class MyFriendAdapter extends RecyclerView.Adapter {

    UserClickListener clickListener;

    public interface UserClickListener {
        void onUserClick(User user);

    }

    private LayoutInflater inflater;
    private Context context;

    /**
     * The list belongs to this adapter: setFriends copies entries into it, so later changes to the
     * caller's list do not show up here.
     */
    private List<FriendListUtils.FriendItem> friends;

    public MyFriendAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        friends = new ArrayList<>();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.il, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Positions at or past the end return null, so with three friends position 3 gives null. A
     * negative position still reaches get and throws.
     */
    public String getFriendName(int position) {
        return position < friends.size() ? friends.get(position).getSectionName() : null;
    }

    /**
     * Holders are recycled, so the background and padding recorded when the holder was created are
     * restored first. Without this, a row that once took the yinxiang style would keep that style
     * for a user with a desc.
     */
    public void bindViewHolder(final MyViewHolder holder, int position) {
        final User user = friends.get(position).getUser();
        holder.itemView.setOnClickListener(new MyFriendAdapterClickListener(this, user));
        holder.mImgAvatar.setUrl(user.avatar);
        holder.mTvName.setText(user.name);
        holder.mTvContent.setBackgroundDrawable(holder.contentBackground);
        holder.mTvContent.setPadding(holder.contentPaddingLeft, holder.contentPaddingTop, holder.contentPaddingRight, holder.contentPaddingBottom);
        // "".equals(null) is false, so a null desc also takes this branch.
        if (!"".equals(user.desc)) {
            holder.mTvContent.setText(user.desc);
            // setTextSize with a plain number uses sp units.
            holder.mTvContent.setTextSize(12);
        } else if (!"".equals(user.yinxiang)) {
            holder.mTvContent.setText(user.yinxiang);
            holder.mTvContent.setTextSize(10);
            holder.mTvContent.setBackgroundResource(R.drawable.cu);
            // At a density of 3 the padding is 15, 3, 15 and 6 pixels for left, top, right and
            // bottom.
            holder.mTvContent.setPadding((int) DimensionUtils.dipToPx(context,5),(int) DimensionUtils.dipToPx(context,1),(int) DimensionUtils.dipToPx(context,5),(int) DimensionUtils.dipToPx(context,2));
        } else {
            // Clears any text left over from the user this recycled row showed before.
            holder.mTvContent.setText("");
        }
    }

    public void setOnUserClickListener(UserClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Records the content view's background and padding as they come from the layout, so that
     * bindViewHolder can restore them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.a95)
        NightModeAsyncImageView mImgAvatar;
        @BindView(R.id.a8x)
        UserNameView mTvName;
        @BindView(R.id.ku)
        TextView mTvContent;
        Drawable contentBackground;
        int contentPaddingLeft;
        int contentPaddingTop;
        int contentPaddingRight;
        int contentPaddingBottom;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            contentBackground = mTvContent.getBackground();
            contentPaddingLeft = mTvContent.getPaddingLeft();
            contentPaddingTop = mTvContent.getPaddingTop();
            contentPaddingRight = mTvContent.getPaddingRight();
            contentPaddingBottom = mTvContent.getPaddingBottom();
        }
    }

    public void setFriends(List<FriendListUtils.FriendItem> datas) {
        // Clearing first makes this a full replacement, and notifyDataSetChanged redraws every
        // row.
        friends.clear();
        friends.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}
