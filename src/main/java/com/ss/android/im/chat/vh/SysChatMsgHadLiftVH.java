/*
 * Shows a system card in a chat stating that one user rated the other. The card carries the rating
 * text and the sender's avatar, and lays out to the left or right depending on whether the sender
 * is the current user. Views are injected by ButterKnife in the constructor. When the payload type
 * is 3 and the card is bound inside a live anonymous chat, binding also closes that chat, calls
 * the navigator with a user id and marks the conversation deleted.
 */
package com.ss.android.im.chat.vh;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.account.model.UserModel;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.chat.model.SysChatMsgHadLiftMsg;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

public class SysChatMsgHadLiftVH extends ChatMsgVH<SysChatMsgHadLiftMsg> {

    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_who_to_who)
    TextView mTvWhoToWho;
    @BindView(R.id.tv_waiting_lift)
    TextView mTvWaitingLift;
    @BindView(R.id.avatar_left)
    NightModeAsyncImageView mAvatarLeft;
    @BindView(R.id.left_space)
    View mLeftSpace;
    @BindView(R.id.right_space)
    View mRightSpace;
    @BindView(R.id.avatar_right)
    NightModeAsyncImageView mAvatarRight;
    @BindView(R.id.ll_pop)
    LinearLayout mLlPop;

    public SysChatMsgHadLiftVH(View view) {
        super(view);
        // Binding must precede refreshTheme and bind, which read the injected fields.
        ButterKnife.bind(this, view);
        refreshTheme();
    }

    @Override
    public void bind(SysChatMsgHadLiftMsg data) {
        super.bind(data);
        SysChatMsgHadLiftMsg finalData = data;
        mTvTag.setText(finalData.mData.yinxiang_text);
        // Looks up the sender in the local index; when no entry is found, both avatars keep
        // whatever images they already had.
        UserModel userModel = LettersIndexer.inst(getContext()).query(finalData.mFromUser);
        handleChatMsg(data);
        if (userModel != null) {
            // Both avatar views get the sender's avatar, and only the one on the sender's side is
            // made visible below.
            mAvatarRight.setUrl(userModel.getAvatarUrl());
            mAvatarLeft.setUrl(userModel.getAvatarUrl());
        }
        // For the current user's card, the left spacer pushes the bubble right and the right-side
        // background is used. Otherwise the mirror layout is used with the other fixed caption.
        if (finalData.mfromUserisMine) {
            mAvatarLeft.setVisibility(View.GONE);
            mTvWhoToWho.setText("你评价了我");
            mAvatarRight.setVisibility(View.VISIBLE);
            mLeftSpace.setVisibility(View.VISIBLE);
            mRightSpace.setVisibility(View.GONE);
            mLlPop.setBackgroundResource(R.drawable.bg_white_lift_card_right);
        } else {
            mAvatarLeft.setVisibility(View.VISIBLE);
            mTvWhoToWho.setText("我评价了你");
            mAvatarRight.setVisibility(View.GONE);
            mLeftSpace.setVisibility(View.GONE);
            mRightSpace.setVisibility(View.VISIBLE);
            mLlPop.setBackgroundResource(R.drawable.bg_white_lift_card_left);
        }
    }

    // For type 3 in a live anonymous chat: close the chat, open the user and delete the conversation
    private void handleChatMsg(SysChatMsgHadLiftMsg data) {
        // These side effects run inside bind, so they fire each time such a card is bound in a
        // non-history AnonymousChatActivity. History views and other hosts only display the card.
        if (data.mData.zz_type == 3) {
            Context context = getContext();
            if (context instanceof AnonymousChatActivity) {
                AnonymousChatActivity activity = ((AnonymousChatActivity) context);
                if (activity.isHistory() == false) {
                    activity.finish();
                    long uid = data.mData.vote_uid;
                    // If the current user sent the card, vote_uid is passed to openGroupWithName;
                    // otherwise the sender id is passed.
                    if (data.mfromUserisMine) {
                        AppNavigator.getInstance().openGroupWithName(context, uid, "");
                    } else {
                        AppNavigator.getInstance().openGroupWithName(context, data.mFromUser, "");
                    }
                    IMClient.getService(IChatService.class).markConversationAsDelete(data.mOppositeId);
                }
            }
        }
    }

    @Override
    protected void refreshTheme() {
        super.refreshTheme();
    }
}
