/*
 * Drives the update detail screen. loadData builds a page request, an adapter holding the update
 * id, group id and offset, and hands it to TaskRunner. onLoadComplete merges the answer: offset 0
 * replaces the update and the comments, and any other offset appends to them. refreshUi then
 * redraws. A loading flag is set before the request and cleared in onLoadComplete, so each
 * controller has at most one request in flight. Comment rows are ReplyHolders bound by
 * ReplyAdapter over the shared replies list. Digg and delete tasks answer through the WeakHandler
 * to handleMsg, which patches the cached detail and redraws.
 */
package com.ss.android.article.base.feature.update.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.update.model.Comment;
import com.ss.android.article.base.feature.update.model.Detail;
import com.ss.android.article.base.feature.update.model.ActionModel;
import com.ss.android.article.base.feature.update.model.Reply;
import com.ss.android.article.base.feature.update.model.UpdateItem;
import com.ss.android.article.base.feature.update.model.UpdateItemPage;
import com.ss.android.article.base.feature.update.model.UserAvatar;
import com.ss.android.article.base.feature.update.task.CommentActionTask;
import com.ss.android.article.base.feature.update.task.DeleteCommentTask;
import com.ss.android.article.base.feature.update.task.UpdateItemViewHolder;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.task.TaskRunner;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The detail screen's logic: loads the update and its comments page by page (more as the list
 * scrolls to its end), shows the update in an update row (digg, comment and share buttons), lists
 * the comments, and handles taps on them: a commenter opens their profile, a comment of someone
 * else opens the editor to reply, the reader's own comment offers to delete it, a long press
 * offers to copy it.
 */
class DetailController implements WeakHandler.IHandler, UpdateItemViewHolder.UpdateItemListener {
    /**
     * Sent as count. The next page's offset is the number of comments already listed, so full
     * pages give offsets 0, 20, 40.
     */
    static final int PAGE_SIZE = 20;

    final UpdateDetailActivity activity;
    final AccountManager2 accountManager = AccountManager2.getInstance();
    final Helper helper = new Helper();
    final CommentDialog commentDialog;
    final CommentDialog.SaveCallback saveCallback;
    final DetailCallback callback = new DetailCallback(this);
    final WeakHandler handler = new WeakHandler(this);
    final long id;
    final long groupId;
    boolean forceRefresh = true;
    /**
     * The update as the last offset-0 load returned it. It stays null until a first load succeeds,
     * and while it is null the loading or failed state stays on screen.
     */
    Detail detail;
    /**
     * Copied from the latest successful page's has_more.
     */
    boolean canLoadMore;
    private boolean loading;
    /**
     * Every comment loaded so far, in page order. Its size is the next page's offset, and
     * ReplyAdapter reads from it.
     */
    private final List<Reply> replies = new ArrayList<>();
    private final ReplyAdapter replyAdapter = new ReplyAdapter();

    private final TextView stateView;
    private final View contentView;
    private final UpdateItemViewHolder itemHolder;
    private final ListView listView;
    private final View noCommentsView;

    /** A page request (update id, offset) and, once loaded, its answer. */
    static class adapter {
        final long id;
        final long groupId;
        final int offset;
        /**
         * Filled by loadFromServer only on success, together with hasMore.
         */
        Detail detail;
        boolean hasMore;

        adapter(long id, long groupId, int offset) {
            this.id = id;
            this.groupId = groupId;
            this.offset = offset;
        }
    }

    /** Opens profiles and makes dialogs for the screen. */
    static class Helper {
        void openProfile(Context context, long userId, String userName, String avatarUrl, String source,
                boolean animate) {
            AppContext.getInstance().openUserProfile(context, userId, userName, avatarUrl, source, animate);
        }

        AlertDialogs.DialogBuilder createDialog(Context context) {
            return new AlertDialogs.DialogBuilder(context);
        }
    }

    /** One comment row: the commenter's avatar and name open their profile, the text can be copied. */
    class ReplyHolder {
        final DetailController owner = DetailController.this;
        final Context context = activity;
        final TextView authorView;
        final TextView textView;
        final View avatarView;

        /**
         * The views are looked up once per row. The holder is kept as the row's tag, so recycled
         * rows skip findViewById.
         */
        ReplyHolder(View row) {
            authorView = (TextView) row.findViewById(R.id.update_comment_author);
            textView = (TextView) row.findViewById(R.id.update_comment_text);
            avatarView = row.findViewById(R.id.update_comment_avatar);
        }

        /**
         * Listeners are rebuilt on each bind because a recycled row shows another reply. A reply
         * without a user shows an empty name.
         */
        void bind(final Reply reply) {
            authorView.setText(reply.user != null ? reply.user.userName : "");
            textView.setText(reply.content);
            authorView.setOnClickListener(new ReplierNameClickListener(this, reply));
            avatarView.setOnClickListener(new ReplierAvatarClickListener(this, reply));
            textView.setOnLongClickListener(new ReplyLongClickListener(this, reply));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleReplyAction(reply);
                }
            });
        }

        /** The reader's own comment: asks, then deletes it. Another's: replies to it. */
        void handleReplyAction(final Reply reply) {
            // A tap can arrive after the activity starts finishing, and then nothing opens.
            if (reply == null || !isViewValid()) {
                return;
            }
            // The comment counts as the reader's own only when they are logged in and the
            // commenter's id equals the account's id. A reply with no user always takes the reply
            // path.
            if (accountManager.isLogin() && reply.user != null && reply.user.userId == accountManager.getUserId()) {
                AlertDialogs.DialogBuilder builder = helper.createDialog(context);
                builder.setMessage(R.string.update_delete_comment_confirm);
                builder.setPositiveButton(R.string.update_delete_comment, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logEvent("delete_comment");
                        // The task gets this controller's handler. handleMsg acts on its 10001
                        // message carrying a DeleteCommentResult.
                        new DeleteCommentTask(activity, handler, reply.id, 4, true).start();
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                return;
            }
            // On the reply path the new comment targets this update, with the tapped comment as
            // parent. For example, tapping comment 77 gives parentId 77, with the commenter's name
            // as hint.
            Comment comment = new Comment(id);
            comment.parentId = reply.id;
            comment.hint = reply.user != null ? reply.user.userName : null;
            callback.onReplyClick(comment);
        }
    }

    /**
     * Item ids are the comment ids.
     */
    private class ReplyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return replies.size();
        }

        @Override
        public Reply getItem(int position) {
            return replies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return replies.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            // A row is inflated only when the list has none to recycle.
            if (row == null) {
                row = LayoutInflater.from(activity).inflate(R.layout.update_comment_item, parent, false);
                row.setTag(new ReplyHolder(row));
            }
            ((ReplyHolder) row.getTag()).bind(getItem(position));
            return row;
        }
    }

    DetailController(UpdateDetailActivity activity, long id, long groupId) {
        this.activity = activity;
        this.id = id;
        this.groupId = groupId;
        // Every view is found by id here, so the activity's layout must already be inflated.
        stateView = (TextView) activity.findViewById(R.id.update_detail_state);
        contentView = activity.findViewById(R.id.update_detail_content);
        // This controller is passed as the update row's UpdateItemListener, and the activity's
        // share view is handed to the row.
        itemHolder = new UpdateItemViewHolder(activity, activity.findViewById(R.id.item_root), this, null, 0, false,
                "update_detail", new AtomicBoolean(false), false, null, false,
                (ImageView) activity.findViewById(R.id.update_item_share));
        itemHolder.setCommentClickListener(new ReplyClickListener(this));
        listView = (ListView) activity.findViewById(R.id.update_detail_comments);
        noCommentsView = activity.findViewById(R.id.update_detail_no_comments);
        listView.setAdapter(replyAdapter);
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        commentDialog = new CommentDialog(activity);
        // Each draft save of the editor is logged as write_draft. getComment attaches this same
        // callback to new comments on the update.
        saveCallback = new CommentDialog.SaveCallback() {
            @Override
            public void save() {
                logEvent("write_draft");
            }
        };
        commentDialog.setCallback(saveCallback);
    }

    /**
     * Load results and task messages that arrive once the activity is finishing are dropped.
     */
    boolean isViewValid() {
        return !activity.isFinishing();
    }

    void showToast(int iconRes, int textRes) {
        DimensionUtils.showIconToast(activity, iconRes, textRes);
    }

    /**
     * Every event goes under update_detail with this update's id as value.
     */
    void logEvent(String label) {
        EventLogger.onEvent(activity, "update_detail", label, id, 0);
    }

    /** A new comment on the update itself. */
    Comment getComment() {
        Comment comment = new Comment(id);
        comment.setSaveCallback(saveCallback);
        return comment;
    }

    /** The text a comment quotes: "//@name:text" of the reply, or of the update itself for null. */
    String getQuote(Reply reply) {
        if (reply != null) {
            // For example, userName X and content hi give //@X:hi, and a reply without a user
            // gives //@:hi.
            return "//@" + (reply.user != null ? reply.user.userName : "") + ":" + reply.content;
        }
        // There is nothing to quote before the first page has loaded.
        if (detail == null) {
            return null;
        }
        return "//@" + (detail.user != null ? detail.user.userName : "") + ":" + detail.content;
    }

    /** Loads the first page again. */
    void refresh() {
        loadData(true);
    }

    /** Loads the first page (refresh) or the page after the comments listed. */
    void loadData(boolean refresh) {
        // A second call while a request is in flight, even a refresh, is dropped rather than
        // queued.
        if (loading) {
            return;
        }
        // The loading text replaces the screen only on a first load. A reload keeps the shown
        // update visible.
        if (refresh && detail == null) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setText(R.string.update_detail_loading);
            contentView.setVisibility(View.GONE);
        }
        // A non-positive id never reaches the network. It completes at once with false, which
        // shows the failed state.
        if (id <= 0) {
            onLoadComplete(new adapter(id, groupId, 0), false);
            return;
        }
        loading = true;
        // The offset is 0 for a refresh, and otherwise the comments listed, for example 20 after
        // one full page.
        adapter ad = new adapter(id, groupId, refresh ? 0 : replies.size());
        TaskRunner.execute(new LoadTaskCallback(this), id, ad, null);
    }

    /** Runs off the main thread: fetches the page ad asks for into ad. */
    static Boolean loadFromServer(Context context, adapter ad) {
        try {
            // item_id is sent only for a positive group id. For example, id 5 with no group at
            // offset 20 asks ?id=5&offset=20&count=20.
            String body = NetworkUtils.executeGet(-1, UpdateDetailActivity.DETAIL_URL + "?id=" + ad.id
                    + (ad.groupId > 0 ? "&item_id=" + ad.groupId : "") + "&offset=" + ad.offset
                    + "&count=" + PAGE_SIZE);
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            // Success needs message exactly "success" plus a data object. Otherwise ad stays
            // unfilled and the call reports false.
            if (!"success".equals(json.optString("message")) || data == null) {
                return false;
            }
            ad.detail = Detail.fromJson(data);
            ad.hasMore = data.optBoolean("has_more");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    void onLoadComplete(adapter ad, Boolean result) {
        // The flag is cleared before the validity check, so a finished load never blocks a later
        // loadData.
        loading = false;
        if (!isViewValid()) {
            return;
        }
        // Any failure (null, false or no detail) shows the error only if nothing was shown yet. A
        // failed next page leaves the screen as it is.
        if (result == null || !result || ad.detail == null) {
            if (detail == null) {
                stateView.setVisibility(View.VISIBLE);
                stateView.setText(R.string.update_detail_load_failed);
                contentView.setVisibility(View.GONE);
            }
            return;
        }
        // A later page keeps the first page's detail object and only takes its new totalCount.
        if (ad.offset == 0) {
            replies.clear();
            detail = ad.detail;
        } else if (detail != null) {
            detail.totalCount = ad.detail.totalCount;
        }
        replies.addAll(ad.detail.replies);
        // Follows the latest page only. After a refresh, the first page's flag replaces whatever a
        // deeper page had set.
        canLoadMore = ad.hasMore;
        refreshUi();
    }

    void refreshUi() {
        // Nothing is drawn until a first page has loaded.
        if (detail == null) {
            return;
        }
        stateView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        if (detail.item != null) {
            // The update row is rebound on every redraw, so a changed digg count or selection
            // shows at once.
            itemHolder.bind(new UpdateItemPage<UpdateItem>(detail.item));
        }
        replyAdapter.notifyDataSetChanged();
        noCommentsView.setVisibility(replies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAvatarClick(UserAvatar user, String name) {
        callback.onProfileClick(user, name);
    }

    /** The update itself was tapped: it is this screen's, so nothing opens. */
    @Override
    public void onItemClick(long itemId, UpdateItemPage<UpdateItem> item, boolean showDetail) {
    }

    @Override
    public void onDiggAction(ActionModel model) {
        logEvent("digg");
        new CommentActionTask(activity, handler, model).start();
    }

    /** A reply to a comment the update's row shows. */
    @Override
    public void onReply(ActionModel model) {
        Comment comment = new Comment(model.itemId);
        comment.parentId = model.replyCommentId;
        callback.onReplyClick(comment);
    }

    /**
     * CommentActionTask's answer on a digg (1005 done, 1006 failed: the row shows the state before
     * it again), and DeleteCommentTask's (10001): a deleted comment leaves the list.
     */
    @Override
    public void handleMsg(Message msg) {
        // Only actionType 0 with a loaded update changes anything. Other digg answers are consumed
        // without a redraw.
        if ((msg.what == 1005 || msg.what == 1006) && msg.obj instanceof ActionModel && isViewValid()) {
            ActionModel model = (ActionModel) msg.obj;
            if (model.actionType == 0 && detail != null && detail.item != null) {
                // On 1005 the count rises by one unless the update was already digged, so 12
                // becomes 13. On 1006 the selection goes back to alreadyDigged.
                if (msg.what == 1005 && !model.alreadyDigged) {
                    detail.item.diggCount++;
                } else if (msg.what == 1006) {
                    detail.item.selected = model.alreadyDigged;
                    showToast(R.drawable.topic_warning, R.string.action_fail_tip);
                }
                refreshUi();
            }
            return;
        }
        // Any other message must be a 10001 carrying a DeleteCommentResult, or it is ignored.
        if (msg.what != 10001 || !(msg.obj instanceof DeleteCommentTask.DeleteCommentResult) || !isViewValid()) {
            return;
        }
        DeleteCommentTask.DeleteCommentResult result = (DeleteCommentTask.DeleteCommentResult) msg.obj;
        // A non-zero errorCode shows a toast and leaves the list untouched.
        if (result.errorCode != 0) {
            showToast(R.drawable.topic_warning, R.string.update_delete_comment_failed);
            return;
        }
        // Only the first comment with the deleted id is removed. totalCount falls by one but never
        // below zero. When no comment matches, the screen still redraws.
        for (int i = 0; i < replies.size(); i++) {
            if (replies.get(i).id == result.commentId) {
                replies.remove(i);
                if (detail != null && detail.totalCount > 0) {
                    detail.totalCount--;
                }
                break;
            }
        }
        refreshUi();
    }
}
