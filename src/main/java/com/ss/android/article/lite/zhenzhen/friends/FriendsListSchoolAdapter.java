/*
 * Fills the rows of a school-mates grid from a list of users and lets each row send a friend
 * request. onCreateViewHolder inflates a row, and its holder binds the child views.
 * onBindViewHolder builds the school and year line, the constellation and love-status line, the
 * avatar and the add or added state for the user at that position. The users list is kept by
 * reference, so the item count follows whatever the caller puts in it. Holders are reused, so a
 * holder bound before is reset before it takes new data.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.UserInfoFriendsTab;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.telltrue.TellTrueResourceHelper;
import com.ss.android.quanquan.R;

import java.util.ArrayList;

public class FriendsListSchoolAdapter extends RecyclerView.Adapter<FriendsListSchoolAdapter.FriendsListSchoolViewHolder> {

    Context context;
    ArrayList<UserInfoFriendsTab> users;
    long schoolId;
    long departmentId;
    int enrollYear;
    int sex;

    /**
     * addLabel is put on the add button at every bind. addedLabel is set once, in the holder
     * constructor, on the accepted-status view.
     */
    private String addLabel = "添加";
    private String addedLabel = "已添加";

    public FriendsListSchoolAdapter(Context context, ArrayList<UserInfoFriendsTab> users, long schoolId) {
        this.users = users;
        this.context = context;
        this.schoolId = schoolId;
    }

    /**
     * Sends an add-friend request for the user at position without blocking. The result goes to a
     * SchoolAddFriendCallback that gets this adapter, the position and the holder. The position
     * must still index users when this is called.
     */
    void sendFriendRequest(final int position, final FriendsListSchoolViewHolder holder) {
        ZhenZhenAPiService.getZhenzhenApi().addFriend(users.get(position).getUid()).enqueue(new SchoolAddFriendCallback(this, position, holder));
    }

    /**
     * Undoes what an earlier bind may have changed. Views hidden with GONE become visible again,
     * the add button's listener is removed and the avatar tint is cleared, so nothing from the old
     * row carries over.
     */
    private void resetViewHolder(FriendsListSchoolViewHolder holder) {
        holder.bound = false;
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Setting the item's own layout params again also requests a new layout pass.
        holder.itemView.setLayoutParams(layoutParams);
        holder.mHometown.setVisibility(View.VISIBLE);
        holder.mSchoolNameAndDate.setVisibility(View.VISIBLE);
        holder.mConstellationAndLoveStatus.setVisibility(View.VISIBLE);
        holder.mAddFriendsBtn.setOnClickListener(null);
        holder.mFriendsAvatar.clearColorFilter();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setQueryParams(long departmentId, int enrollYear, int sex) {
        this.departmentId = departmentId;
        this.enrollYear = enrollYear;
        this.sex = sex;
    }

    @Override
    public FriendsListSchoolViewHolder onCreateViewHolder(final ViewGroup parent, int type) {
        View view  = LayoutInflater.from(context).inflate(R.layout.hz, parent, false);
        return new FriendsListSchoolViewHolder(view);
    }

    /**
     * Shows msg as a short toast, then puts the row back to its add state: the accepted status is
     * hidden and the add button is shown.
     */
    void showAddError(String msg, FriendsListSchoolViewHolder holder) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        holder.mAcceptStatus.setVisibility(View.GONE);
        holder.mAddFriendsBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(final FriendsListSchoolViewHolder holder, final int position) {

        StringBuilder stringBuilder;

        // The branches below only ever hide views, so a holder that was bound before must be reset
        // first. Otherwise a field that was empty in an earlier row would stay hidden.
        if (holder.bound) {
            resetViewHolder(holder);
        }

        holder.bound = true;
        final ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

        // Builds "college/year". For example, college "Physics" with year 2015 gives
        // "Physics/2015", a year alone gives "2015", and an empty result hides the view. A year of
        // 0 or less counts as missing.
        stringBuilder = new StringBuilder();
        if (users.get(position).getCollege() != null && users.get(position).getCollege().length() != 0) {
            stringBuilder.append(users.get(position).getCollege());
        }
        if (users.get(position).getEnroll_year() > 0) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append('/');
            }
            stringBuilder.append(users.get(position).getEnroll_year());
        }
        if (stringBuilder.toString().length() == 0) {
            holder.mSchoolNameAndDate.setVisibility(View.GONE);
        } else {
            holder.mSchoolNameAndDate.setText(stringBuilder.toString());
        }

        if (users.get(position).getHometown() != null && users.get(position).getHometown().length() > 0) {
            holder.mHometown.setText(users.get(position).getHometown());
        } else {
            holder.mHometown.setVisibility(View.GONE);
        }

        stringBuilder = new StringBuilder();
        if (users.get(position).getConstellation() != null && users.get(position).getConstellation().length() > 0) {
            stringBuilder.append(users.get(position).getConstellation());
        }
        // Love-status codes 11–14 and 21–23 map to labels. Any other code, including 0, leaves the
        // label empty, and then only the constellation is shown. For example, a constellation plus
        // code 22 gives the constellation, a slash, then that code's label.
        String loveStatus = new String();
        switch (users.get(position).getLove_status()) {
            case 11:
                loveStatus = "单身";
                break;

            case 12:
                loveStatus = "求勾搭";
                break;

            case 13:
                loveStatus = "失恋";
                break;

            case 14:
                loveStatus = "丧偶";
                break;

            case 21:
                loveStatus = "暧昧期";
                break;

            case 22:
                loveStatus = "恋爱中";
                break;

            case 23:
                loveStatus = "已婚";
                break;
            case 0:
                break;
        }
        if (loveStatus.length() > 0) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append('/');
            }
            stringBuilder.append(loveStatus);
        }
        if (stringBuilder.toString().length() == 0) {
            holder.mConstellationAndLoveStatus.setVisibility(View.GONE);
        } else {
            holder.mConstellationAndLoveStatus.setText(stringBuilder.toString());
        }

        holder.itemView.setLayoutParams(params);

        // With no avatar URL, uid 0 gets a fixed resource image tinted with the level-1 color.
        // Other users get a resource image chosen by sex 0, 1 or 2. For any other sex value no
        // image is set here.
        if (TextUtils.isEmpty(users.get(position).getAvatar())) {
            if (users.get(position).getUid() == 0) {
                holder.mFriendsAvatar.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2130838284"));
                holder.mFriendsAvatar.setColorFilter(ContextCompat.getColor(context, TellTrueResourceHelper.getLevelColor(1)), PorterDuff.Mode.SRC_IN);
            } else {
                if (users.get(position).getSex() == 0) {
                    holder.mFriendsAvatar.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2130838256"));
                } else if (users.get(position).getSex() == 1) {
                    holder.mFriendsAvatar.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2130838285"));
                } else if (users.get(position).getSex() == 2) {
                    holder.mFriendsAvatar.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2130838287"));
                }
            }
        } else {
            holder.mFriendsAvatar.setUrl(users.get(position).getAvatar());
        }
        // The avatar listener gets this adapter and the position, not the user object, so it reads
        // the user from users at click time.
        holder.mFriendsAvatar.setOnClickListener(new AvatarClickListener2(this, position));
        holder.mFriendsName.setText(users.get(position).getName());
        holder.mAddFriendsBtn.setText(addLabel);
        // A non-zero relation status shows the added label in place of the add button. Only status
        // 0 offers the button.
        if (users.get(position).getRelation_status() != 0) {
            holder.mAcceptStatus.setVisibility(View.VISIBLE);
            holder.mAddFriendsBtn.setVisibility(View.GONE);
        } else {
            holder.mAcceptStatus.setVisibility(View.GONE);
            holder.mAddFriendsBtn.setVisibility(View.VISIBLE);
        }
        // A new listener is set at every bind, so the position and holder it holds match the
        // current row. resetViewHolder also clears it first.
        holder.mAddFriendsBtn.setOnClickListener(new SchoolAddFriendClickListener(this, position, holder));
    }

    /**
     * Row holder. ButterKnife fills the annotated fields in the constructor. bound records whether
     * this holder has been bound before, so that onBindViewHolder knows when a reset is needed.
     */
    public class FriendsListSchoolViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.a9u)
        NightModeAsyncImageView mFriendsAvatar;
        @BindView(R.id.a9w)
        TextView mFriendsName;
        @BindView(R.id.a9x)
        TextView mSchoolNameAndDate;
        @BindView(R.id.a67)
        TextView mHometown;
        @BindView(R.id.a9y)
        TextView mConstellationAndLoveStatus;
        @BindView(R.id.a9z)
        TextView mAddFriendsBtn;
        @BindView(R.id.a9p)
        TextView mAcceptStatus;

        private boolean bound;

        public FriendsListSchoolViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAcceptStatus.setText(addedLabel);
        }
    }

}
