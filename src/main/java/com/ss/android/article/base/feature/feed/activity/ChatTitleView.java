/*
 * Sets a chat title from the user name cached in LettersIndexer, wrapped in an anonymous-chat
 * phrase when isAnonymousChat is set, with placeholder text until the user is known.
 * setConversation marks type 2 conversations as anonymous and titles them by creator.
 * updateConversation also covers the case where ConversationHelper.selfAnony is true, showing a
 * numbered anonymous title from AnonymousManager. The stored userId links the title to
 * LettersIndexer's update callbacks, which the view receives while attached.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ss.android.account.model.UserModel;
import com.ss.android.article.lite.zhenzhen.util.AnonymousManager;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.helper.ConversationHelper;

import java.util.List;

public class ChatTitleView extends AppCompatTextView implements LettersIndexer.UpdateLettersUserListener {
    private long userId = 0;
    /**
     * Only setConversation sets it, and no method here resets it to false, so every later title
     * for this view uses the anonymous wording.
     */
    private boolean isAnonymousChat = false;
    public ChatTitleView(Context context) {
        super(context);
    }

    public ChatTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Picks one of four texts from two facts, whether a cached model exists and whether
     * isAnonymousChat is set: with a model the user name is shown, bare or inside the anonymous
     * phrase, and without one a placeholder is shown.
     */
    public void updateTitle(long userId){
        this.userId = userId;
        UserModel model = LettersIndexer.inst(getContext()).query(this.userId);
        if (isAnonymousChat) {
            if (model != null) {
                setText("与" + model.getUserName() + "的匿名聊天");
            } else {
                setText("匿名聊天");
                LettersIndexer.inst(getContext()).query(userId);
            }
        } else {
            if (model != null) {
                setText(model.getUserName());
            } else {
                setText("加载中...");
                LettersIndexer.inst(getContext()).query(userId);
            }
        }
    }

    public void setConversation(Conversation conversation) {
        if (conversation != null) {
            if (conversation.getConversationType() == 2) {
                isAnonymousChat = true;
                updateTitle(conversation.getCreator());
            } else {
                // Non-type-2 conversations get a fixed title here; updateConversation later
                // replaces it with the user name.
                setText("聊天");
            }
        }
    }

    public void updateConversation(Conversation conversation) {
        if (conversation != null) {
            if (conversation.getConversationType() == 2) {
                if (!ConversationHelper.selfAnony(conversation)) {
                    updateTitle(conversation.getCreator());
                } else {
                    // Zeroing userId keeps user update callbacks from overwriting the numbered
                    // anonymous title.
                    userId = 0;
                    if (conversation.getLastMessage() != null) {
                        // The number comes from AnonymousManager for the last message's opposite
                        // id; with no last message the previous text stays.
                        setText("匿名聊天(" + String.valueOf(AnonymousManager.getInstance(getContext()).getAnonymousNumber(conversation.getLastMessage().getOppositeId())) + ")");
                    }
                }
            } else {
                // A non-numeric conversation id throws NumberFormatException from Long.valueOf.
                updateTitle(Long.valueOf(conversation.getConversationId()));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LettersIndexer.inst(getContext()).registerUpdateLettersUserListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LettersIndexer.inst(getContext()).unregisterUpdateLettersUserListener(this);
    }

    @Override
    public void updateMuiltUsers(List<UserModel> userModels) {
        for (UserModel userModel : userModels) {
            if (userModel.getUserId() == userId){
                // Uses the name from the passed model directly, whereas updateSingleUser re-reads
                // the indexer through updateTitle.
                setText(isAnonymousChat ? "与" + userModel.getUserName() + "的匿名聊天" : userModel.getUserName());
                break;
            }
        }
    }

    @Override
    public void updateSingleUser(long userId) {
        if (userId == this.userId){
            updateTitle(userId);
        }
    }
}
