/*
 * Turns RecommendBean items into rows that show a user with either an add button or an added
 * label. bindViewHolder fills each row and attaches an InviteAddFriendClickListener holding the
 * bean and holder. addFriend3 sends the add request for the user's uid, and AcceptFriendCallback
 * gets the adapter, bean and holder. showAddResult shows an error toast and puts the add button
 * back.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public class InviteFriendsAdapter extends ViewHolderAdapter<RecommendBean,
        InviteFriendsAdapter.ViewHolder> {

    /**
     * The caller supplies both labels, so the same adapter can show different wording.
     */
    private String addText;
    private String addedText;

    public InviteFriendsAdapter(Context context,String addText,String addedText) {
        super(context);
        this.addText=addText;
        this.addedText=addedText;
    }


    /**
     * Asynchronous: the row is left as it is until AcceptFriendCallback runs.
     */
    void addFriend3(final RecommendBean recommend, final ViewHolder holder) {
        ZhenZhenAPiService.getZhenzhenApi().addFriend(recommend.user.uid)
                .enqueue(new AcceptFriendCallback(this, recommend, holder));
    }

    /**
     * Leaves the row in its not-added state, with the status hidden and the button shown. context
     * comes from ViewHolderAdapter.
     */
    void showAddResult(String errMsg, final ViewHolder holder) {
        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

        holder.mTvAcceptStatus.setVisibility(View.GONE);
        holder.mBtnAddFriend.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemLayout() {
        return R.layout.j9;
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindViewHolder(int position, final ViewHolder holder) {
        final RecommendBean bean = items.get(position);

        holder.mTvName.setUser(bean.user.uid, bean.user.name);
        holder.mTvYinxiang.setText(bean.reason);
        holder.mRecommendBeanAuthView.setUrl(bean.user.avatar);

        holder.mBtnAddFriend.setText(addText);

        // Any non-zero acceptStatus counts as added. The button text was reset just above, so a
        // recycled holder always shows addText.
        if (bean.user.acceptStatus != 0) {
            holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
            holder.mBtnAddFriend.setVisibility(View.GONE);
        } else {
            holder.mTvAcceptStatus.setVisibility(View.GONE);
            holder.mBtnAddFriend.setVisibility(View.VISIBLE);
        }
        holder.mBtnAddFriend.setOnClickListener(new InviteAddFriendClickListener(this, bean, holder));

    }

    public class ViewHolder extends com.ss.android.article.lite.zhenzhen.base.ViewHolder {

        @BindView(R.id.a95)
        NightModeAsyncImageView mRecommendBeanAuthView;
        @BindView(R.id.a8x)
        UserNameView mTvName;
        @BindView(R.id.ku)
        TextView mTvYinxiang;
        @BindView(R.id.a5o)
        TextView mBtnAddFriend;
        @BindView(R.id.a9p)
        TextView mTvAcceptStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Runs after binding, so mTvAcceptStatus already exists. This inner class can read its
            // adapter's addedText, and the label is set once per holder, not on every bind.
            mTvAcceptStatus.setText(addedText);
        }
    }

}
