/*
 * Renders a match card with the other user's avatar, the current user's avatar and a tips text.
 * bind returns early when the message or its data is null, which leaves the views showing their
 * previous content. Otherwise it sets both avatars by user id and makes the whole item clickable.
 * A click logs a tracking event and opens the message's URL when one is present.
 */
package com.ss.android.im.chat.vh;

import com.ss.android.im.R;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.listener.NoDoubleClickListener;
import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.common.event.EventTracker;
import com.ss.android.im.chat.model.SysChatMsgMatch;
import com.ss.android.newmedia.util.ApkInstallUtils;

import android.text.TextUtils;

import org.json.JSONObject;

public class SysChatMsgMatchVH extends ChatMsgVH<SysChatMsgMatch> {

    @BindView(R.id.opposite_avatar_view)
    ChatAvatarView mOppositeAvatarView;
    @BindView(R.id.my_avatar_view)
    ChatAvatarView mMyAvatarView;
    @BindView(R.id.text_matching_percent)
    TextView mTextMatchingPercent;

    public SysChatMsgMatchVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        refreshTheme();
    }

    @Override
    public void bind(final SysChatMsgMatch match) {
        super.bind(match);
        // super.bind has already run by this point, even for a null message. Only this class's own
        // view updates are skipped.
        if (match == null || match.mData == null)
            return;

        mOppositeAvatarView.setUserId(match.mData.uid);
        mMyAvatarView.setUserId(AccountManager2.getInstance().getUserId());
        mTextMatchingPercent.setText(match.mData.tips);
        // The listener is attached to the whole item view, not to a child view, so a tap anywhere
        // on the card counts.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void doClick(View view) {
                EventTracker.onEvent("match_card_click", (JSONObject) null);
                // The event is logged even when open_url is empty, and in that case nothing opens.
                if (!TextUtils.isEmpty(match.mData.open_url))
                    ApkInstallUtils.openUrl(getContext(), match.mData.open_url);
            }
        });
    }

    @Override
    protected void refreshTheme() {
        super.refreshTheme();
    }
}
