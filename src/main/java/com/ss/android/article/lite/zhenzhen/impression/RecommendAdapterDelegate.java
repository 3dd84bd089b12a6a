/*
 * Renders friend recommendation cards in a feed of DongtaiBean items. It is an ItemViewDelegate
 * that claims positions through isForViewType. On each bind it logs a show event, picks the card
 * background and sets the header text. It then fills a horizontal nested list with the recommended
 * users through a RecommendFriendsAdapter. Clicks on textMoreCommend go to a
 * RecommendMoreClickListener built from this delegate and the item.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.lite.zhenzhen.ListRecyclerView;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.friends.FriendItemAnimator;
import com.ss.android.article.lite.zhenzhen.friends.RecommendFriendsAdapter;
import com.ss.android.article.lite.zhenzhen.util.adapter.ItemViewDelegate;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import java.util.List;

import org.json.JSONObject;

public class RecommendAdapterDelegate extends ItemViewDelegate<List<DongtaiBean>> {

    Context context;
    /**
     * Set only when the constructor's context implements FeedFragmentHost; otherwise it stays
     * null.
     */
    private FeedFragmentHost listener;
    private LayoutInflater inflater;

    public RecommendAdapterDelegate(Context context) {
        this.context = context;
        // Inflater created once from the context and reused by every onCreateViewHolder call.
        inflater = LayoutInflater.from(context);
        if (this.context instanceof FeedFragmentHost) {
            this.listener = (FeedFragmentHost) this.context;
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the list attaches the
        // view itself.
        View view = inflater.inflate(R.layout.js, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DongtaiBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final DongtaiBean dongtaiBean = items.get(position);
        // The cast holds because positions routed here by isForViewType get holders from this
        // delegate's onCreateViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        List<DongtaiBean.DongtaiDataBean.RecommendUsersBean> data = dongtaiBean.dongtai_data.recommend_users;
        // Logged on every bind, not once per item, so binding the same card again counts again.
        EventTracker.onEvent("friend_recommend_show", (JSONObject) null);
        // isShouldCircle selects a drawable background; any other item gets the white color
        // resource.
        if (dongtaiBean.isShouldCircle) {
            viewHolder.itemView.setBackgroundResource(R.drawable.dl);
        } else {
            viewHolder.itemView.setBackgroundResource(com.tt.appbrand.R.color.white);
        }
        viewHolder.tvFeedCommendText.setText(dongtaiBean.dongtai_data.header);

        ListRecyclerView rv = viewHolder.rvFeedRecommentFriend;
        // A new adapter, animator and horizontal layout manager are set on the nested list at each
        // bind, replacing those from any earlier bind of this holder.
        RecommendFriendsAdapter adapter = new RecommendFriendsAdapter();
        FriendItemAnimator friendItemAnimator = new FriendItemAnimator();
        // Change animations in the nested list last 450 ms. The adapter receives the same animator
        // instance through rv.getItemAnimator().
        friendItemAnimator.setChangeDuration(450);
        rv.setItemAnimator(friendItemAnimator);
        adapter.setItemAnimator(rv.getItemAnimator());
        rv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(linearLayoutManager);
        // Users are passed last, after the adapter is attached and the layout manager is set.
        adapter.setUsers(data);

        viewHolder.textMoreCommend.setOnClickListener(new RecommendMoreClickListener(this, dongtaiBean));
    }

    // Feed entries of type 2004 are friend recommendation cards
    @Override
    protected boolean isForViewType(@NonNull List<DongtaiBean> items, int position) {
        DongtaiBean item = items.get(position);
        return item.dongtai_type == 2004;
    }


    /**
     * Static, so holders keep no reference to the delegate.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.aec)
        TextView tvFeedCommendText;
        @BindView(R.id.aef)
        ListRecyclerView rvFeedRecommentFriend;
        @BindView(R.id.aed)
        LinearLayout layoutMoreRecommend;
        @BindView(R.id.aee)
        TextView textMoreCommend;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
