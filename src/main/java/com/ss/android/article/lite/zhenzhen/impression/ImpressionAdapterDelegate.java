/*
 * Supplies the RecyclerView row for feed entries whose dongtai_type is 2001: it inflates and binds
 * each row from a DongtaiBean, wires click handlers that call back into this delegate, and reports
 * a cell_show event when a row's holder is recycled. bindItem asks the host for an
 * EventInfoProvider per item and stores it on the holder, which is where the recycle event reads
 * its parameters. openChat logs a creat_chat_window event and then routes to one of three chat
 * screens depending on the item's talk data.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.article.lite.zhenzhen.util.adapter.ItemViewDelegate;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import java.util.List;

public class ImpressionAdapterDelegate extends ItemViewDelegate<List<DongtaiBean>> {


    Context context;
    private LayoutInflater inflater;
    DialogUtils.ZZLoadingDialog loadingDialog;
    private FeedFragmentHost host;

    public ImpressionAdapterDelegate(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // host stays null for any other context, while bindItem calls it for every row, so this
        // delegate needs a context that implements FeedFragmentHost.
        if (this.context instanceof FeedFragmentHost) {
            this.host = (FeedFragmentHost) this.context;
        }
    }

    /**
     * True when the signed-in account is the item's to_user; openChat uses it to tag the event as
     * mine or friend.
     */
    private boolean isMine(@NonNull DongtaiBean dongtaiBean) {
        return AccountManager2.getInstance().getUserId() == dongtaiBean.dongtai_data.to_user.uid;
    }

    void openChat(DongtaiBean dongtaiBean){
        if (dongtaiBean != null){
            JsonBuilder jsonBuilder = new JsonBuilder();
            EventTracker.onEvent("creat_chat_window", jsonBuilder.put("impression_to", isMine(dongtaiBean) ? "mine" : "friend")
                    .put("vote_id", dongtaiBean.vote_id)
                    .put("yinxiang_id", dongtaiBean.dongtai_data.yinxiang.yinxiang_id)
                    .put("chat_type", "anonymity").build());

            // Route choice: a talk_status equal to 2 opens the group for vote_uid. Otherwise an
            // empty talk_id opens the anonymous vote chat for vote_id, and a non-empty one opens
            // that anonymous group chat. For example, talk_status 1 with an empty talk_id goes to
            // the vote chat.
            if (dongtaiBean.dongtai_data.talk_status == 2L) {
                AppNavigator.getInstance().openGroup(context, dongtaiBean.dongtai_data.vote_uid);
            } else if (TextUtils.isEmpty(dongtaiBean.dongtai_data.talk_id)) {
                AppNavigator.getInstance().openAnonyVoteChat(com.ss.android.article.base.utils.ContextUtils.getActivity(context), dongtaiBean.vote_id);
            } else {
                AppNavigator.getInstance().openAnonyGroupChat(context, dongtaiBean.dongtai_data.talk_id);
            }
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        Log.d("Scroll", "ImpressionAdapterDelegate create");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.hj, parent, false));
    }


    /**
     * The reported params come from the holder's dongtaiCell, stored when that holder was bound.
     */
    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Fires once per holder as it leaves use, so a row counts as shown when it is recycled,
        // not when it is bound.
        EventTracker.onEvent("cell_show",
                ((ViewHolder) holder).dongtaiCell.getEventParams().build());
    }

    /**
     * Holds the provider from the latest bindItem call only; each holder keeps its own copy, which
     * is what recycling reads.
     */
    EventInfoProvider dongtaiCell;

    public void bindItem(final ViewHolder holder, final DongtaiBean item) {
        dongtaiCell = host.getCommentHelper(item.dongtai_id);
        holder.dongtaiCell = dongtaiCell;
        // Listeners are rebuilt on every bind so they capture the current item and holder, not
        // whatever the reused holder showed before.
        holder.mRlContent.setOnClickListener(new ImpressionItemClickListener(this, item));
        holder.mTvFromName.setText(item.dongtai_data.desc);
        holder.mFeedItemTitle.setDate(item);
        holder.mTvTag.setText(item.dongtai_data.yinxiang.yinxiang_text);
        holder.mEmoji.setUrl(item.dongtai_data.yinxiang.yinxiang_emoji_url);
        holder.mCommentDiggShareView.setListener(new ShareClickHandler(this, holder));


        // The chat button shows only when the item's to_user is the current user from
        // UserInfoManager. Both branches set visibility because holders are reused: without GONE,
        // a holder last bound to the user's own item would keep its button for someone else's.
        if (item.dongtai_data.to_user.uid == UserInfoManager.getInstance().getUserInfo().getUser().uid) {
            holder.mTvChat.setVisibility(View.VISIBLE);
            holder.mTvChat.setText(String.format("和%s聊聊", item.getheHerDesc()));
            holder.mTvChat.setOnClickListener(new ChatClickListener(this, item));
        } else {
            holder.mTvChat.setVisibility(View.GONE);

        }

        holder.mCommentDiggShareView.setDate(item);
    }

    @Override
    public void onBindViewHolder(@NonNull List<DongtaiBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @Nullable List<Object> payloads) {
        // payloads are ignored, so every bind redraws the whole row.
        bindItem((ViewHolder) holder, items.get(position));
        Log.d("Scroll", "ImpressionAdapterDelegate bind  " + position);
    }

    @Override
    public boolean isForViewType(@NonNull List<DongtaiBean> items, int position) {
        DongtaiBean item = items.get(position);
        return item.dongtai_type == 2001;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor through the generated
     * binding class; dongtaiCell is set by bindItem instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m4)
        TextView mTvChat;
        @BindView(R.id.a92)
        LinearLayout mLlChatTag;
        @BindView(R.id.a93)
        NightModeAsyncImageView mEmoji;
        @BindView(R.id.a90)
        ViewGroup mRlContent;
        @BindView(R.id.a7u)
        TextView mTvTag;
        @BindView(R.id.a94)
        CommentDiggShareView mCommentDiggShareView;
        @BindView(R.id.a91)
        FeedItemTitle mFeedItemTitle;
        @BindView(R.id.m1)
        TextView mTvFromName;
        EventInfoProvider dongtaiCell;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
