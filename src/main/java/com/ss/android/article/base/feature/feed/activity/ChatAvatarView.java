/*
 * Shows a chat avatar image that is either a bundled anonymous placeholder or the avatar of a user
 * looked up through LettersIndexer's query. setConversation chooses the path: conversations of
 * type 2 read voter_sex from the ext JSON and either load the creator's avatar or show the
 * anonymous image, while other types treat the conversation id as a user id. While attached to a
 * window the view listens for LettersIndexer user updates and reloads when an update matches the
 * stored userId, so userId and isAnonymous must reflect the last load.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.bytedance.common.utility.StringUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.helper.ConversationHelper;

import java.util.List;

import org.json.JSONObject;

public class ChatAvatarView extends NightModeAsyncImageView implements LettersIndexer.UpdateLettersUserListener {
    /**
     * Set by setAnonymousAvatar and cleared by loadAvatar; while true, updateSingleUser does not
     * reload.
     */
    private boolean isAnonymous = false;
    /**
     * Id of the user whose avatar is shown, compared by both update callbacks; setAnonymousAvatar
     * resets it to 0.
     */
    private long userId = 0;

    public ChatAvatarView(Context context) {
        super(context);
    }

    public ChatAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatAvatarView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * Any positive voter_sex shows somebod_doudou centred inside, with a background chosen by
     * value: 2 gives bg_anonymous_avatar_female, any other positive value
     * bg_anonymous_avatar_male. Zero or a negative value shows ic_default_avatar_42 and leaves
     * background and scale type as they were.
     */
    public void setAnonymousAvatar(int voter_sex){
        isAnonymous = true;
        userId = 0;
        if (voter_sex > 0) {
            setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.somebod_doudou));
            setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            if (voter_sex == 2) {
                setBackgroundResource(R.drawable.bg_anonymous_avatar_female);
            } else {
                setBackgroundResource(R.drawable.bg_anonymous_avatar_male);
            }
        }else{
            setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
        }
    }

    public void setUserId(long userId) {
        loadAvatar(userId);
    }

    /**
     * Resolves the image from the cached UserModel: a non-empty avatar URL is loaded
     * center-cropped, otherwise the gender string picks a bundled head image, and with no model
     * the default avatar is shown.
     */
    public void loadAvatar(long userId){
        int gender = 0;
        isAnonymous = false;
        this.userId = userId;
        UserModel model = LettersIndexer.inst(getContext()).query(this.userId);
        // Reset on every load so a background left by setAnonymousAvatar does not stay behind a
        // user's avatar.
        setBackgroundResource(R.drawable.bg_anonymous_avatar_default);
        if (model != null) {
            if (StringUtils.isEmpty(model.getAvatarUrl())) {
                if (StringUtils.isEmpty(model.getGender())) {
                    setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
                }
                // An empty or non-numeric gender makes parseInt throw; the exception is swallowed
                // and gender stays 0. Example: "2" gives ic_headgirl_42, "1" gives ic_headboy_42,
                // "3" or "x" gives the default avatar.
                try {
                    gender = Integer.parseInt(model.getGender());
                } catch (Exception e) {

                }
                if (gender == 2) {
                    setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_headgirl_42));
                } else if (gender == 1) {
                    setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_headboy_42));
                }else {
                    setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
                }
            } else {
                setUrl(model.getAvatarUrl());
                setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            }
        } else {
            setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
        }
    }

    /**
     * For type 2 a null ext leaves the current image, and malformed ext JSON is only logged. A
     * missing voter_sex key defaults to 0. Other types parse the conversation id with
     * Long.valueOf, so a non-numeric id throws NumberFormatException to the caller.
     */
    public void setConversation(Conversation conversation) {
        if (conversation.getConversationType() == 2) {
            String ext = conversation.getExt();
            if (ext != null) {
                try {
                    JSONObject object = new JSONObject(ext);
                    int voter_sex = object.optInt("voter_sex", 0);
                    // When selfAnony returns false the creator's real avatar is loaded; otherwise
                    // the anonymous image built from voter_sex is shown.
                    if (!ConversationHelper.selfAnony(conversation)){
                        loadAvatar(conversation.getCreator());
                    }else{
                        setAnonymousAvatar(voter_sex);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            loadAvatar(Long.valueOf(conversation.getConversationId()));
        }
    }

    public void setAvatarUrl(String url){
        setUrl(url);
    }

    /**
     * Registering here and unregistering on detach ties the listener to the time the view is in a
     * window.
     */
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
     * Reloads at most once per batch, on the first model whose id equals userId; unlike
     * updateSingleUser it does not check isAnonymous.
     */
    @Override
    public void updateMuiltUsers(List<UserModel> userModels) {
        for (UserModel userModel : userModels) {
            if (userModel.getUserId() == userId){
                loadAvatar(userId);
                break;
            }
        }
    }

    @Override
    public void updateSingleUser(long userId) {
        // An anonymous avatar is not replaced by a single-user update.
        if (userId == this.userId && !this.isAnonymous){
            loadAvatar(userId);
        }
    }
}
