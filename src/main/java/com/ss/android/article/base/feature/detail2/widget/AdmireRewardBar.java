/*
 * Builds a bar for the detail page with an admire button, an admire count, a row of supporter
 * avatars, a like (digg) control and a report link, all inflated from one layout in the
 * constructor. Every other method uses the view fields that initViews fills, so that lookup has to
 * happen first. The avatar row is either rebuilt from a whole list by setAdmireUserAvatars or
 * setRewardUserAvatars, or grown one item at a time by addRewardAvatar. Callers attach behavior
 * through the setOn...Listener methods, while the pressed look of the admire button comes from an
 * AdmireTouchListener installed here.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.ss.android.article.base.feature.update.model.UserAvatar;
import com.ss.android.article.base.ui.DiggAnimator;
import com.ss.android.article.base.ui.DiggLayout;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.nightmode.NightModeResources;
import com.ss.android.resources.AppResources;

import java.util.List;

public class AdmireRewardBar extends RelativeLayout {

    /**
     * Value returned by getAvatarCount. It is set from the size of the list passed in, so null
     * entries that setRewardUserAvatars skips still count, and addRewardAvatar adds one per call.
     */
    private int avatarCount;
    /**
     * Bound to the divider view. It is hidden and shown together with the admire button, and
     * recolored in applyNightMode.
     */
    private View MARK_admireContainer;
    private View MARK_avatarContainer;
    private LinearLayout MARK_avatarsLayout;
    /**
     * Last value given to setAdmireNum. The screen shows it only through the formatted string.
     */
    private int admireNum;
    private TextView MARK_admireNumView;
    private TextView MARK_reportView;
    private DiggLayout MARK_diggLayout;
    /**
     * Package-visible so that AdmireTouchListener can change its alpha while it is pressed.
     */
    TextView MARK_admireButton;

    public AdmireRewardBar(Context context) {
        super(context);
        initViews();
    }

    /**
     * Builds one circular URI avatar with a 1dp border. It is square, with a side equal to
     * avatar_size plus the border width. Every avatar after index 0 gets a negative 4dp left
     * margin so that neighbours overlap; for example, three avatars of width W take up 3W minus
     * 8dp.
     */
    private View createAvatarView(Uri uri, int index) {
        NightModeAsyncImageView iv = new NightModeAsyncImageView(getContext());
        RoundingParams rp = RoundingParams.asCircle();
        int borderWidth = (int) DimensionUtils.dipToPx(getContext(), 1.f);
        rp.setBorder(getResources().getColor(AppResources.color.avatar_border), borderWidth);
        iv.getHierarchy().setRoundingParams(rp);
        iv.setPlaceHolderImage(AppResources.drawable.avatar_placeholder);
        iv.setImageURI(uri);
        final int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
            .getDisplayMetrics());
        int maxSize = borderWidth + getResources().getDimensionPixelSize(AppResources.dimen.avatar_size);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(maxSize, maxSize);
        if (index > 0) {
            lp.leftMargin = -offset;
        }
        iv.setLayoutParams(lp);
        return iv;
    }

    /**
     * Inflates a reward avatar item with the avatar row as parent but not attached, so its layout
     * params fit that LinearLayout while the caller adds the view itself. The VIP badge is set
     * INVISIBLE rather than GONE, so it keeps its space.
     */
    private View createRewardAvatarView(UserAvatar user) {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.item_reward_avatar, MARK_avatarsLayout, false);
        NightModeAsyncImageView avatarIv = (NightModeAsyncImageView) view.findViewById(AppResources.id.avatar);
        avatarIv.setUrl(user.avatarUrl);
        ImageView vipTag = (ImageView) view.findViewById(AppResources.id.vip_badge);
        vipTag
            .setVisibility(user.vip ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    private void initViews() {
        // Inflating into this view makes the layout's children part of the bar, which is what the
        // findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(AppResources.layout.admire_reward_bar, this);
        MARK_admireButton = (TextView) findViewById(AppResources.id.admire_button);
        MARK_reportView = (TextView) findViewById(AppResources.id.report);
        MARK_diggLayout = (DiggLayout) findViewById(AppResources.id.digg_layout);
        MARK_diggLayout.setColorIds(AppResources.color.digg_highlight_text, AppResources.color.secondary_text);
        MARK_diggLayout.setImageResources(AppResources.drawable.digg_icon_active, AppResources.drawable.digg_icon_normal);
        MARK_admireContainer = findViewById(AppResources.id.divider);
        MARK_avatarContainer = findViewById(AppResources.id.avatar_container);
        MARK_avatarsLayout = (LinearLayout) findViewById(AppResources.id.avatar_list);
        MARK_admireNumView = (TextView) findViewById(AppResources.id.admire_num);
        // This listener returns false, so the click listener set through setOnAdmireClickListener
        // still gets its clicks.
        MARK_admireButton.setOnTouchListener(new AdmireTouchListener(this));
    }

    public void resetDigg() {
        MARK_diggLayout.playDiggAnimation();
    }

    /**
     * Appends one reward avatar without clearing the row and shows the container if it was hidden.
     * ua must not be null, because createRewardAvatarView reads its fields.
     */
    public void addRewardAvatar(UserAvatar ua) {
        avatarCount++;
        View view = createRewardAvatarView(ua);
        MARK_avatarsLayout.addView(view);
        if (MARK_avatarContainer.getVisibility() != View.VISIBLE) {
            MARK_avatarContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setDiggAnimating(boolean enable) {
        MARK_diggLayout.setRepeatDiggEnabled(enable);
    }

    /**
     * Re-reads the day or night resources for each part. For avatar children it sets a 0.5dp
     * border, thinner than the 1dp that createAvatarView uses, and switches the night flag. The
     * lookups by id match only inflated reward items: views from createAvatarView are given no id
     * here, so both null checks skip them.
     */
    public void applyNightMode(boolean isNight) {
        MARK_admireContainer.setBackgroundColor(getResources().getColor(AppResources.color.divider));
        MARK_admireButton.setTextColor(getResources().getColorStateList(AppResources.color.admire_text));
        MARK_admireButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.drawable.admire_icon), null,
            null, null);
        MARK_diggLayout.applyNightMode(isNight);
        MARK_reportView.setTextColor(getResources().getColorStateList(AppResources.color.secondary_text));
        MARK_admireNumView.setTextColor(getResources().getColor(AppResources.color.secondary_text));
        int i = 0;
        int count = MARK_avatarsLayout.getChildCount();
        if (count > 0) {
            for (i = 0; i < count; i++) {
                View itemView = MARK_avatarsLayout.getChildAt(i);
                NightModeAsyncImageView avatarIv =
                        (NightModeAsyncImageView) itemView.findViewById(AppResources.id.avatar);
                if (null != avatarIv) {
                    RoundingParams rp = avatarIv.getHierarchy().getRoundingParams();
                    rp.setBorder(getResources().getColor(AppResources.color.avatar_border),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources()
                            .getDisplayMetrics()));
                    avatarIv.getHierarchy().setRoundingParams(rp);
                    avatarIv.setNightMode(isNight);
                }
                ImageView vipIcon = (ImageView) itemView.findViewById(AppResources.id.vip_badge);
                if (null != vipIcon) {
                    vipIcon.setImageResource(NightModeResources.getResId(AppResources.drawable.vip_badge,
                        isNight));
                }
            }
        }
    }

    public boolean isAdmireButtonVisible() {
        return MARK_admireButton.getVisibility() == View.VISIBLE;
    }

    public int getAdmireNum() {
        return admireNum;
    }

    public int getAvatarCount() {
        return avatarCount;
    }

    /**
     * The button and the divider are switched together, with GONE taking both out of the layout.
     * Only the button's current visibility is checked, and nothing changes when it already
     * matches.
     */
    public void setAdmireButtonVisible(boolean visible) {
        if (visible) {
            if (MARK_admireButton.getVisibility() != View.VISIBLE) {
                MARK_admireButton.setVisibility(View.VISIBLE);
                MARK_admireContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (MARK_admireButton.getVisibility() == View.VISIBLE) {
                MARK_admireButton.setVisibility(View.GONE);
                MARK_admireContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * There is no range check, so zero or negative numbers are shown as given through
     * admire_num_format.
     */
    public void setAdmireNum(int num) {
        admireNum = num;
        MARK_admireNumView.setText(getResources().getString(AppResources.string.admire_num_format, num));
    }

    /**
     * Replaces every avatar with a plain circular image built from its URI, passing the index so
     * the overlap margins apply. An empty list removes all children and sets the container to
     * GONE.
     */
    public void setAdmireUserAvatars(List<Uri> avatars) {
        avatarCount = avatars.size();
        MARK_avatarsLayout.removeAllViews();
        if (avatarCount > 0) {
            if (MARK_avatarContainer.getVisibility() != View.VISIBLE) {
                MARK_avatarContainer.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < avatars.size(); i++) {
                View view = createAvatarView(avatars.get(i), i);
                MARK_avatarsLayout.addView(view);
            }
        } else {
            if (MARK_avatarContainer.getVisibility() == View.VISIBLE) {
                MARK_avatarContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null animator is ignored, which keeps any animator already set.
     */
    public void setDiggAnimationView(DiggAnimator diggAnimationView) {
        if (diggAnimationView != null && this.MARK_diggLayout != null) {
            this.MARK_diggLayout.setDiggAnimationView(diggAnimationView);
        }
    }

    /**
     * Counts of zero or below show the digg_default text, so 0 shows that label and 12 shows "12".
     */
    public void setLikeNum(int num) {
        if (num <= 0) {
            MARK_diggLayout.setText(AppResources.string.digg_default);
        } else {
            MARK_diggLayout.setText("" + num);
        }
    }

    public void setLiked(boolean liked) {
        MARK_diggLayout.setSelected(liked);
    }

    public void setOnAdmireClickListener(OnClickListener listener) {
        MARK_admireButton.setOnClickListener(listener);
    }

    public void setOnAvatarClickListener(OnClickListener listener) {
        MARK_avatarContainer.setOnClickListener(listener);
    }

    public void setOnLikeClickListener(OnClickListener listener) {
        MARK_diggLayout.setOnClickListener(listener);
    }

    public void setOnReportClickListener(OnClickListener listener) {
        MARK_reportView.setOnClickListener(listener);
    }

    /**
     * Rebuilds the row from inflated reward items, skipping null users. For example, [a, null, b]
     * gives avatarCount 3 but only two views. These items get no overlap margin; their layout
     * comes from the item layout.
     */
    public void setRewardUserAvatars(List<UserAvatar> users) {
        avatarCount = users.size();
        MARK_avatarsLayout.removeAllViews();
        if (avatarCount > 0) {
            if (MARK_avatarContainer.getVisibility() != View.VISIBLE) {
                MARK_avatarContainer.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < users.size(); i++) {
                UserAvatar user = users.get(i);
                if (null != user) {
                    View view = createRewardAvatarView(user);
                    MARK_avatarsLayout.addView(view);
                }
            }
        } else {
            if (MARK_avatarContainer.getVisibility() == View.VISIBLE) {
                MARK_avatarContainer.setVisibility(View.GONE);
            }
        }
    }
}
