/*
 * Shows recommended users as cards in a RecyclerView. Each bound card gets three listeners that
 * share the adapter: close and add both call removeItem, and a tap on the card body opens the
 * user's page. removeItem drops one user, notifies the removal and posts an AdapterRefreshRunnable
 * that rebinds everything once the animations finish; the removing flag rejects further removals
 * until then.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;
import com.ss.android.registry.ListenerRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RecommendFriendsAdapter extends RecyclerView.Adapter{

    @NonNull
    private List<DongtaiBean.DongtaiDataBean.RecommendUsersBean> users = new ArrayList();
    private String categoryName = "";
    private String enterFrom = "";
    private String pageSource = "";
    private String cardStyle = "list_follow_card_horizon";
    private String requestTag = "";
    private boolean hasMore = true;
    private int pageIndex = 1;
    private LayoutInflater inflater;
    /**
     * When set, removeItem takes its durations to time the refresh and skips removals while it is
     * running.
     */
    private RecyclerView.ItemAnimator itemAnimator;
    private AtomicInteger pendingRequests = new AtomicInteger();
    // Blocks further removals until the list is refreshed after the remove animation.
    volatile boolean removing = false;
    public RecommendFriendsAdapter() {
    }

    /**
     * Caches the inflater from the first parent's context; attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    public RecommendFriendsAdapter.UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        View view = this.inflater.inflate(R.layout.it, parent, false);
        RecommendFriendsAdapter.UserViewHolder holder = new RecommendFriendsAdapter.UserViewHolder(view);
        return holder;
    }

    /**
     * Removes an item only when no animation is running and no earlier removal is pending;
     * otherwise the call does nothing. Example: with a remove duration of 120 ms and a move
     * duration of 250 ms, the refresh runs 120+250+50 = 420 ms later, and without an animator it
     * runs after 50 ms.
     */
    public void removeItem(int position) {
        if(itemAnimator == null || !itemAnimator.isRunning()) {
            if(!removing) {
                users.remove(position);
                removing = true;
                notifyItemRemoved(position);
                long delay = itemAnimator == null ? 50 : itemAnimator.getRemoveDuration()+itemAnimator.getMoveDuration()+50;
                // A Handler made this way uses the calling thread's looper, so this call needs a
                // thread that has one, normally the main thread.
                new Handler().postDelayed(new AdapterRefreshRunnable(this),delay);
            }
        }
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    public void bindViewHolder(RecommendFriendsAdapter.UserViewHolder userViewHolder, int position) {
        final DongtaiBean.DongtaiDataBean.RecommendUsersBean user = this.users.get(position);
        // A row whose entry or nested user is null gets no text or listeners.
        if(user == null || user.user == null) {
            return;
        }
        userViewHolder.bind(user, position);
        // Listeners are recreated on each bind so they capture the current user; the close and add
        // listeners keep the holder and look up its position only when clicked.
        userViewHolder.closeButton.setOnClickListener(new CloseRecommendClickListener(this, userViewHolder));
        userViewHolder.nameView.setUser(user.user.uid, user.user.name);
        userViewHolder.reasonView.setText(user.reason);
        userViewHolder.avatarView.setUrl(user.user.avatar);
        userViewHolder.addButton.setOnClickListener(new AddFriendClickListener(this, user, userViewHolder));
        userViewHolder.itemView.setOnClickListener(new HomepageClickListener(this, user));
    }

    public void setUsers(List<DongtaiBean.DongtaiDataBean.RecommendUsersBean> users) {
        // A null argument clears the current list in place instead of replacing it; in both cases
        // every row is rebound.
        if(users == null) {
            this.users.clear();
        } else {
            this.users = users;
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindViewHolder((UserViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createUserViewHolder(viewGroup, viewType);
    }

    /**
     * Finds the card's child views once, at construction, and registers itself with
     * ListenerRegistry.
     */
    class UserViewHolder extends RecyclerView.ViewHolder implements ListenerRegistry.Listener {
        private RelativeLayout container;
        private UserNameView nameView;
        private TextView reasonView;
        private TextView addButton;
        private ImageView closeButton;
        private NightModeAsyncImageView avatarView;

        private DongtaiBean.DongtaiDataBean.RecommendUsersBean user;
        private int position;
        UserViewHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout)itemView.findViewById(R.id.k1);
            this.nameView = (UserNameView)itemView.findViewById(R.id.abh);
            this.reasonView = (TextView)itemView.findViewById(R.id.abi);
            this.addButton = (TextView)itemView.findViewById(R.id.abj);
            this.closeButton = (ImageView)itemView.findViewById(R.id.abg);
            this.avatarView = (NightModeAsyncImageView)itemView.findViewById(R.id.a95);
            ListenerRegistry.register(this);
        }

        void bind(DongtaiBean.DongtaiDataBean.RecommendUsersBean user, int position) {
            this.user = user;
            this.position = position;
            if(user != null && user.user == null) {
                return;
            }
        }
    }
}
