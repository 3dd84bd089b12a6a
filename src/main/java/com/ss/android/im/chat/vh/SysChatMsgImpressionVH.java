/*
 * Renders a system chat card that announces an impression tag, with a button that asks for
 * anonymity to be lifted. The constructor binds the annotated view fields through ButterKnife, so
 * they are set before bind runs. bind fills in the tag text, the relative time and the emoji image
 * from the message data. It then picks the description text and the button's visibility by whether
 * the sender is the current user. It also attaches the button's click handler, which logs a
 * tracking event and sends an unlock request for the vote unless the hosting activity is showing
 * history.
 */
package com.ss.android.im.chat.vh;

import com.ss.android.im.R;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ChatSessionItem;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.TimeUtils;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.chat.model.SysChatMsgImpression;
import com.ss.android.newmedia.transition.RefreshMessagesParser;

public class SysChatMsgImpressionVH extends ChatMsgVH<SysChatMsgImpression> {

    @BindView(R.id.user_auth_view)
    NightModeAsyncImageView mUserAuthView;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.tv_send_anonymous_msg)
    TextView mTvSendAnonymousMsg;

    /**
     * bind reads the annotated fields, and they stay null until ButterKnife.bind assigns them
     * here, so this call must come before any use of the views.
     */
    public SysChatMsgImpressionVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        refreshTheme();
    }

    @Override
    public void bind(final SysChatMsgImpression impression) {
        super.bind(impression);

        mTvTag.setText(impression.mData.yinxiang_text);
        mTvTime.setText(TimeUtils.formatRelativeTime(impression.mData.create_time));
        mUserAuthView.setUrl(impression.mData.yinxiang_emoji_url);

        // The current user's own message shows the button and the winner description. For anyone
        // else, the voter description is set only if the sender's uid resolves to a local user
        // record, and the button is hidden.
        if (impression.mfromUserisMine) {
            mTvSendAnonymousMsg.setVisibility(View.VISIBLE);
            mTvFrom.setText(impression.mData.desc_for_winner);
        } else {
            UserModel model = LettersIndexer.inst(getContext()).query(impression.mUid);
            if (model != null) {
                mTvFrom.setText(impression.mData.desc_for_voter);
            }
            mTvSendAnonymousMsg.setVisibility(View.GONE);
        }

        // The listener is set again on every bind so that it captures this call's impression,
        // which is why the parameter is final.
        mTvSendAnonymousMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicks are ignored while viewing chat history
                if (getContext() instanceof AnonymousChatActivity && ((AnonymousChatActivity)(Activity)getContext()).isHistory())
                    return;

                JsonBuilder esb = new JsonBuilder();
                esb.put("vote_id", impression.mData.vote_id);
                esb.put("yinxiang_id", impression.mData.yinxiang_id);
                // friend_uid is added only when someone else sent the message, so events for the
                // user's own messages carry just the vote and tag ids.
                if (!impression.mfromUserisMine)
                    esb.put("friend_uid", impression.mUid);

                EventTracker.onEvent("click_remove_anonymity", esb.build());

                // The request runs asynchronously. Only onSuccess reacts, with a fixed toast. The
                // api-error and network-error callbacks do nothing, so a failed send leaves the
                // card as it was and gives no message.
                ZhenZhenAPiService.getZhenzhenApi().sendUnlockAnonymous(impression.mData.vote_id, RefreshMessagesParser.getRequestParams()).enqueue(new SingleResponseHandler<ChatSessionItem>() {
                    @Override
                    public void onSuccess(Call<ZhenzhenResponse<ChatSessionItem>> call, Response<ZhenzhenResponse<ChatSessionItem>> response) {
                        ToastUtils.showToastText(getContext(), "发送成功");
                    }

                    @Override
                    public void onApiError(Call<ZhenzhenResponse<ChatSessionItem>> call, Response<ZhenzhenResponse<ChatSessionItem>> response) {

                    }

                    @Override
                    public void onNetworkError(Call<ZhenzhenResponse<ChatSessionItem>> call, Throwable throwable, String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * Adds nothing to the parent's theme refresh. The constructor calls it once the views are
     * bound.
     */
    @Override
    protected void refreshTheme() {
        super.refreshTheme();
    }
}
