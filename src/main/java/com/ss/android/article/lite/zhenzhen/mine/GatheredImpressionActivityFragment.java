/*
 * Lists the impressions gathered for one user, each with an emoji icon, its text and how many
 * people chose it, followed by an invite row. The user comes from setUser, and the signed-in
 * account is used when none is set. onViewCreated wires the adapter, starts the network load and
 * sets the title. Loaded items arrive through showImpressions, which refills the list the adapter
 * shares by reference, so notifyDataSetChanged is enough to redraw.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class GatheredImpressionActivityFragment extends BaseFragment {

    @BindView(R.id.l3)
    ImageView mBackBtn;
    @BindView(com.ss.android.im.R.id.listview)
    ListView mListview;
    @BindView(R.id.md)
    View mEmptyView;
    @BindView(R.id.mc)
    StatusLayout mStatusLayout;
    @BindView(com.ss.android.im.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.a5s)
    TextView mTitleCount;

    private final List<UserInfo.YinxiangsBean> impressions = new ArrayList<>();
    private ImpressionAdapter adapter;

    /**
     * True when no user is set or the user's uid equals the account id. This decides both the
     * title prefix and whether the invite row appears.
     */
    private boolean isViewingOwnProfile() {
        return user == null ||
                AccountManager2.getInstance().getUserId() == user.uid;
    }

    private User user;

    @Override
    protected int getLayout() {
        return R.layout.gi;
    }

    private void updateTitle() {
        // Viewing one's own profile gives the prefix 我; viewing another user's gives that user's
        // name.
        String titlePrefix = user == null || isViewingOwnProfile() ? "我" : user.name;
        mTvTitle.setText(titlePrefix + "的印象");
    }

    void showImpressions(Items<UserInfo.YinxiangsBean> items) {
        // Null or empty results show the empty view and return early, leaving the count label and
        // any earlier impressions untouched.
        if (items == null || items.items == null || items.items.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        mEmptyView.setVisibility(View.GONE);
        mListview.setVisibility(View.VISIBLE);

        // The label counts distinct impression entries, e.g. "(3)", not the sum of their per-entry
        // counts.
        mTitleCount.setText(String.format("(%d)", items.items.size()));
        impressions.clear();
        impressions.addAll(items.items);
        adapter.notifyDataSetChanged();
    }

    final void loadImpressions() {
        mStatusLayout.setStatus(Status.LOADING);
        // Without a user, the signed-in account's id is loaded. The status layout is put into
        // loading here, and the response goes to the callback object.
        long userIdToLoad = user == null ? AccountManager2.getInstance().getUserId() : user.uid;
        ZhenZhenAPiService.getZhenzhenApi().getGatheredImpressionList(userIdToLoad)
                .enqueue(new GatheredImpressionItemsCallback(this));
    }

    @OnClick
    void goInviteFriends(View v) {
        AppNavigator.getInstance().openInviteFriends(v.getContext(), "mine_impression");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mStatusLayout.setOnRetryBtnClickListener(new GatheredImpressionStatusButtonListener(this));
        mBackBtn.setOnClickListener(new GatheredImpressionBackClickListener(this));
        adapter = new ImpressionAdapter(impressions);
        mListview.setAdapter(adapter);

        // loadImpressions and updateTitle both read user, so setUser has to run before this
        // method.
        loadImpressions();
        updateTitle();
    }

    public void setUser(User user) {
        if (user != this.user) {
            this.user = user;
        }
    }

    public static class ImpressionGroupItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.afa)
        NightModeAsyncImageView mImpressionIcon;
        @BindView(R.id.afb)
        TextView mImpressionContent;
        @BindView(R.id.afc)
        TextView mImpressionCount;

        public static ImpressionGroupItemViewHolder create(ViewGroup parent) {
            // Inflates without attaching to parent; the ListView attaches the returned view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kb, parent, false);
            return new ImpressionGroupItemViewHolder(view);
        }

        public ImpressionGroupItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(UserInfo.YinxiangsBean item) {
            mImpressionIcon.setUrl(item.getYinxiang().yinxiang_emoji_url);
            mImpressionContent.setText(item.getYinxiang().yinxiang_text);
            // The count followed by 人觉得, so 5 becomes "5人觉得".
            mImpressionCount.setText(item.getCount() + "人觉得");
        }
    }

    /**
     * Adapter over the fragment's own impressions list, with one extra slot at the end for the
     * invite row.
     */
    class ImpressionAdapter extends BaseAdapter {
        final GatheredImpressionActivityFragment fragment = GatheredImpressionActivityFragment.this;
        private final List<UserInfo.YinxiangsBean> impressions;

        public ImpressionAdapter(List<UserInfo.YinxiangsBean> impressions) {
            this.impressions = impressions;
        }

        @Override
        public int getCount() {
            // With 3 impressions this returns 4: positions 0 to 2 are impressions and position 3
            // is the invite row.
            return impressions.size() + 1 ;       //+invite button
        }

        @Override
        public Object getItem(int position) {
            return impressions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the last position (the invite row) and type 1 is every impression. With
            // getViewTypeCount returning 2, the ListView only recycles a view into a position of
            // the same type, which keeps the holder cast in getImpressionView valid.
            return (position == getCount() - 1) ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == 1) {
                return getImpressionView(position, convertView, parent);
            } else  {
                return getInviteView(position, convertView, parent);
            }
        }

        private View getImpressionView(int position, View convertView, ViewGroup parent) {
            ImpressionGroupItemViewHolder holder;
            if (convertView != null) {
                // A recycled view carries its holder in its tag, which is set below when the view
                // is first created.
                holder = (ImpressionGroupItemViewHolder) convertView.getTag();
            } else {
                holder = ImpressionGroupItemViewHolder.create(parent);
                holder.itemView.setTag(holder);
            }
            holder.bind(impressions.get(position));
            return holder.itemView;
        }

        private View getInviteView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ic, parent, false);
                convertView.findViewById(R.id.a_r).setOnClickListener(new GatheredImpressionInviteClickListener(this));
            }

            // When another user's list is shown, the invite row is replaced by an empty plain
            // View, so the invite action only appears on one's own list.
            if (!isViewingOwnProfile()) {
                return new View(getContext());
            } else {
                return convertView;
            }

        }
    }
}
