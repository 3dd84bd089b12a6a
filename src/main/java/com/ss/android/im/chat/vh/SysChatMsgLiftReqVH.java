/*
 * Renders a system chat card for a request to lift anonymity on an impression, drawn as a left or
 * right bubble depending on who sent it. bind sets the tag text, re-enables the unlock button and
 * wires its click. Outside chat history, a click logs an acceptance event and sends a confirm
 * request for the vote, and the button is disabled once the server reports success. bind then
 * loads the sender's avatar from the local user lookup. Finally it mirrors the layout by whether
 * the sender is the current user, switching the visible avatar, the spacers, the status views and
 * the bubble background.
 */
package com.ss.android.im.chat.vh;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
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
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.chat.model.SysChatMsgLiftMsg;
import com.ss.android.newmedia.transition.RefreshMessagesParser;

public class SysChatMsgLiftReqVH extends ChatMsgVH<SysChatMsgLiftMsg> {

    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_waiting_lift)
    TextView mTvWaitingLift;
    @BindView(R.id.ll_unlock_frind)
    LinearLayout mLlUnlockFrind;
    @BindView(R.id.avatar_left)
    NightModeAsyncImageView mAvatarLeft;
    @BindView(R.id.left_space)
    View mLeftSpace;
    @BindView(R.id.right_space)
    View mRightSpace;
    @BindView(R.id.avatar_right)
    NightModeAsyncImageView mAvatarRight;
    @BindView(R.id.tv_unlock)
    TextView mTvUnlock;
    @BindView(R.id.tv_who_to_who)
    TextView mTvWhoToWho;
    @BindView(R.id.ll_pop)
    LinearLayout mLlPop;

    public SysChatMsgLiftReqVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        refreshTheme();
    }

    @Override
    public void bind(final SysChatMsgLiftMsg msg) {
        super.bind(msg);

        mTvTag.setText(msg.mData.yinxiang_text);
        // Reset on each bind because onSuccess below disables the button, and a later bind should
        // start from an enabled one.
        mTvUnlock.setEnabled(true);

        mTvUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored while viewing chat history
                if (getContext() instanceof AnonymousChatActivity && ((AnonymousChatActivity)(Activity)getContext()).isHistory())
                    return;
                // The event is logged before the request is sent, so it is recorded even when the
                // confirm later fails.
                EventTracker.onEvent("accept_remove_anonymity",
                        new JsonBuilder().put("vote_id", msg.mData.vote_id)
                                .put("yinxiang_id", msg.mData.yinxiang_text)
                                .put("friend_uid", msg.mFromUser)
                                .build());

                ZhenZhenAPiService.getZhenzhenApi().confirmUnlockAnonymous(msg.mData.vote_id,
                        RefreshMessagesParser.getRequestParams()).enqueue(new SingleResponseHandler<ChatSessionItem>() {
                    @Override
                    public void onSuccess(Call<ZhenzhenResponse<ChatSessionItem>> call, Response<ZhenzhenResponse<ChatSessionItem>> response) {
                        ToastUtils.showToastText(getContext(), "发送成功");
                        // The button is disabled only on server success, so after an api or
                        // network error it stays clickable and the user can try again.
                        mTvUnlock.setEnabled(false);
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

        // Both avatar views get the same URL, and the branch below hides one of them, so
        // mfromUserisMine alone decides which side shows the picture. If the uid has no local
        // record, neither URL is set.
        UserModel model = LettersIndexer.inst(getContext()).query(msg.mFromUser);
        if (model != null) {
            mAvatarLeft.setUrl(model.getAvatarUrl());
            mAvatarRight.setUrl(model.getAvatarUrl());
        }
        // The user's own request: the left spacer pushes the bubble to the right and the right
        // avatar shows. The unlock controls are hidden and the waiting label is shown instead.
        if (msg.mfromUserisMine) {
            mLlUnlockFrind.setVisibility(View.GONE);
            mTvWaitingLift.setVisibility(View.VISIBLE);
            mTvWhoToWho.setText("匿名评价");
            mAvatarLeft.setVisibility(View.GONE);
            mAvatarRight.setVisibility(View.VISIBLE);
            mLeftSpace.setVisibility(View.VISIBLE);
            mRightSpace.setVisibility(View.GONE);
            mLlPop.setBackgroundResource(R.drawable.bg_white_lift_card_right);
        } else {
            mLlUnlockFrind.setVisibility(View.VISIBLE);
            mTvWaitingLift.setVisibility(View.GONE);
            mAvatarLeft.setVisibility(View.VISIBLE);
            mTvWhoToWho.setText("匿名评价");
            mAvatarRight.setVisibility(View.GONE);
            mLeftSpace.setVisibility(View.GONE);
            mRightSpace.setVisibility(View.VISIBLE);
            mLlPop.setBackgroundResource(R.drawable.bg_white_lift_card_left);
        }
    }

    /**
     * Only defers to the parent's theme refresh, and the constructor calls it after binding.
     */
    @Override
    protected void refreshTheme() {
        super.refreshTheme();
    }
}
