/*
 * Feeds a RecyclerView from a list of User objects, inflating one row layout per holder and
 * filling the name, avatar, a background picked from the uid and two text lines on each bind. The
 * recommendMode flag, fixed at construction, decides whether the status label is hidden or shown
 * as a relation button. Avatar and status clicks go to listener objects built from this adapter,
 * the holder and the row position. The list is kept by reference, so the row count follows it
 * directly.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

import java.util.List;

public class RvFriendsAdapter extends RecyclerView.Adapter<RvFriendsAdapter.ViewHolder> {

    List<User> users;
    private final boolean recommendMode;

    public RvFriendsAdapter(List<User> users, boolean recommendMode) {
        this.users = users;
        this.recommendMode = recommendMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.kk, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvName.setUser(users.get(position).uid, users.get(position).name);
        int bg = 0;

        // The long uid is reduced mod 3 before the int cast, so the value is -2 to 2: uid 7 gives
        // 1 and picks aav, uid 9 gives 0 and picks aau, and a negative uid such as -4 gives -1 and
        // falls to aaw.
        switch ((int) (users.get(position).uid % 3)) {
            case 0:
                bg = R.drawable.aau;
                break;
            case 1:
                bg = R.drawable.aav;
                break;
            default:
                bg = R.drawable.aaw;
        }
        holder.mImgBg.setImageResource(bg);

        holder.mImgAvater.setUrl(users.get(position).avatar);
        holder.mImgAvater.setOnClickListener(new RecommendFriendClickListener(this, holder, position));

        // In recommend mode only the reason line shows; the status label is GONE so it takes no
        // space in the row.
        if (recommendMode) {
            holder.mTvRecommendReason.setVisibility(View.VISIBLE);
            holder.mTvRecommendReason.setText(users.get(position).reason);

            holder.mTvStatus.setVisibility(View.GONE);
            holder.mTvStatus.setVisibility(View.GONE);
        } else {
            // Outside recommend mode the reason line still shows, next to a status label set from
            // relation_status.
            holder.mTvRecommendReason.setVisibility(View.VISIBLE);
            holder.mTvStatus.setVisibility(View.VISIBLE);
            holder.mTvStatus.setVisibility(View.VISIBLE);

            holder.mTvRecommendReason.setText(users.get(position).reason);

            // Status 1 and 3 give a disabled label in color xx; any other value gives an enabled
            // label in color xo with a click listener for this position.
            if (users.get(position).relation_status == 1) {
                holder.mTvStatus.setText("好友");
                holder.mTvStatus.setTextColor(holder.mTvStatus.getContext().getResources().getColor(R.color.xx));
                holder.mTvStatus.setEnabled(false);
            } else if (users.get(position).relation_status == 3) {
                holder.mTvStatus.setText("待验证");
                holder.mTvStatus.setEnabled(false);
                holder.mTvStatus.setTextColor(holder.mTvStatus.getContext().getResources().getColor(R.color.xx));
            } else {
                holder.mTvStatus.setText("添加");
                holder.mTvStatus.setTextColor(holder.mTvStatus.getContext().getResources().getColor(R.color.xo));
                holder.mTvStatus.setEnabled(true);

                holder.mTvStatus.setOnClickListener(new PendingVerifyClickListener(this, position, holder));
            }
            // The logged-in user gets no status button on their own entry
            if (users.get(position).uid == UserInfoManager.getInstance().getCurrentAccount().getUser().uid) {
                // INVISIBLE rather than GONE keeps the label's space, so this row lines up with
                // the others.
                holder.mTvStatus.setVisibility(View.INVISIBLE);
            } else {
                holder.mTvStatus.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.a8x)
        UserNameView mTvName;
        @BindView(R.id.afm)
        NightModeAsyncImageView mImgAvater;
        @BindView(R.id.afl)
        ImageView mImgBg;
        @BindView(R.id.abi)
        TextView mTvRecommendReason;
        @BindView(R.id.afn)
        TextView mTvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
