/*
 * Shows or hides a text view according to whether the user behind a conversation has
 * isHasNewDongtai set in LettersIndexer's cached UserModel. setConversation hides it for type 2
 * conversations and otherwise takes the conversation id as the user id. updateDongtaiVisibility
 * stores userId and does the lookup, and the LettersIndexer callbacks, registered while attached,
 * compare their ids against that userId to refresh the visibility.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.UserModel;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.im.LettersIndexer;

import java.util.List;

public class ChatNewDongtaiView extends AppCompatTextView implements LettersIndexer.UpdateLettersUserListener{
    private long userId = 0;
    public ChatNewDongtaiView(Context context) {
        super(context);
    }

    public ChatNewDongtaiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatNewDongtaiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hidden for the signed-in user's own id and when no cached model exists; visible only when
     * the model reports a new dongtai.
     */
    public void updateDongtaiVisibility(long userId){
        this.userId = userId;
        if (this.userId == AccountManager2.getInstance().getCurrentUserId()){
            setVisibility(GONE);
        } else {
            UserModel model = LettersIndexer.inst(getContext()).query(this.userId);
            if (model != null) {
                setVisibility(model.isHasNewDongtai() ? VISIBLE : GONE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * A null conversation is ignored and leaves visibility unchanged; a non-numeric conversation
     * id throws NumberFormatException from Long.valueOf.
     */
    public void setConversation(Conversation conversation){
        if (conversation != null) {
            if (conversation.getConversationType() == 2) {
                setVisibility(GONE);
            } else {
                userId = Long.valueOf(conversation.getConversationId());
                updateDongtaiVisibility(userId);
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

    /**
     * Only the first matching model triggers a refresh, and the refresh re-queries the indexer
     * instead of reading the passed model.
     */
    @Override
    public void updateMuiltUsers(List<UserModel> userModels) {
        for (UserModel userModel : userModels) {
            if (userModel.getUserId() == userId){
                updateDongtaiVisibility(userId);
                break;
            }
        }
    }

    @Override
    public void updateSingleUser(long userId) {
        if (userId == this.userId){
            updateDongtaiVisibility(userId);
        }
    }
}
