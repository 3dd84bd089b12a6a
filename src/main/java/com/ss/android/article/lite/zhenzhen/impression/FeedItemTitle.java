/*
 * Header row of a feed card, showing the avatar, name, time, recommendation text and school of a
 * post's recipient or author, plus an add-friend button. The constructor inflates the layout into
 * this view using the wrapped base context and binds the fields. setDate fills the views from a
 * DongtaiBean and installs click listeners. requestAddFriend sends the add-friend request with
 * FollowCallback, and showAddedState turns the button into a disabled "Added" label that fades
 * out.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.mine.ZZUserProfileActivity;
import com.ss.android.article.lite.zhenzhen.util.TimeUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public  class FeedItemTitle extends RelativeLayout {
     /**
      * Set only when the wrapping context is a FeedFragmentHost; otherwise it keeps its previous
      * value, which starts as null.
      */
     EventInfoProvider cardCallback;
    DongtaiBean dongtai;
    @BindView(R.id.a8v)
    NightModeAsyncImageView mImgAvatar;
    @BindView(R.id.a8x)
    UserNameView mTvName;
    @BindView(R.id.l7)
    TextView mTvTime;
    @BindView(R.id.aea)
    View mLlNotice;
    @BindView(R.id.a8w)
    ImageView mImgAdd;
    @BindView(R.id.acq)
    TextView mTvSchool;
    @BindView(R.id.aeb)
    TextView mTvBiu;
    @BindView(R.id.ae_)
    TextView tvFeedAdd;
    Context baseContext;

    private ContextWrapper contextWrapper;
    private LayoutInflater layoutInflater;

    public FeedItemTitle(Context context) {
        this(context, null);
    }

    public FeedItemTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedItemTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private boolean inProfileActivity;

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context must be a ContextWrapper, or this cast throws ClassCastException. Inflation
        // and the profile-page check use the unwrapped base context.
        contextWrapper = (ContextWrapper) context;
        baseContext = contextWrapper.getBaseContext();
        inProfileActivity = baseContext instanceof ZZUserProfileActivity;
        layoutInflater = LayoutInflater.from(baseContext);
        View rootView = View.inflate(baseContext, R.layout.jr, this);

        ButterKnife.bind(this, rootView);
    }

    /**
     * user must be non-null, because its uid is read right away.
     */
    void requestAddFriend(final DongtaiBean.DongtaiDataBean.UserBean user) {
        ZhenZhenAPiService.getZhenzhenApi().addFriend(user.uid).enqueue(new FollowCallback(this, user));
    }

    public void setDate(DongtaiBean dongtaiBean) {
        dongtai = dongtaiBean;
        if (this.contextWrapper instanceof FeedFragmentHost) {
            cardCallback = ((FeedFragmentHost) contextWrapper).getCommentHelper(dongtai.dongtai_id);
        }

        // to_user takes priority over user. dongtai_data must be non-null. When both users are
        // null, the method returns after storing dongtai and cardCallback, and the views keep
        // whatever they showed before.
        DongtaiBean.DongtaiDataBean.UserBean user = dongtai.dongtai_data.to_user != null ? dongtai.dongtai_data.to_user : dongtai.dongtai_data.user;

        if (user == null) {
            return;
        }

        // 在个人档案页中，昵称和头像不可点击
        if (inProfileActivity) {
            // The enabled state is set in both branches, so a reused view never keeps the state
            // from another page.
            mImgAvatar.setEnabled(false);
            mTvName.setEnabled(false);
        } else {
            mImgAvatar.setEnabled(true);
            mTvName.setEnabled(true);
        }

        //昵称和头像
        mImgAvatar.setUrl(user.avatar);
        mTvName.setUser(user.uid, user.name);
        mTvName.setOnClickListener(new NicknameClickListener(this, user));

        //biu，发表时间
        if (TextUtils.isEmpty(dongtai.dongtai_data.recommend_desc)) {
            mTvBiu.setVisibility(View.GONE);
        } else {
            mTvBiu.setVisibility(View.VISIBLE);
            mTvBiu.setText(dongtai.dongtai_data.recommend_desc);
        }
        // The time is formatted even when create_time is 0 or negative; the check below decides
        // whether the row shows at all.
        mTvTime.setText(TimeUtils.formatRelativeTime(dongtai.dongtai_data.create_time));

        // Hidden only when both parts are absent. Example: an empty desc with create_time 0 hides
        // the row, while an empty desc with create_time 1 shows it.
        if (TextUtils.isEmpty(dongtai.dongtai_data.recommend_desc) && dongtai.dongtai_data.create_time <= 0) {
            mLlNotice.setVisibility(View.GONE);
        } else {
            mLlNotice.setVisibility(View.VISIBLE);
        }

        //学校
        if (TextUtils.isEmpty(user.school)) {
            mTvSchool.setVisibility(View.GONE);
        } else {
            // The school text is prefixed with " · " so it reads as a continuation of the line.
            mTvSchool.setText(" · " + user.school);
            mTvSchool.setVisibility(View.VISIBLE);
            mTvSchool.setOnClickListener(new SchoolNameClickListener(this, user));
        }

        mImgAvatar.setOnClickListener(new AvatarClickListener(this, user));

        //添加
        if (user.relation_status == 0 && user.uid != UserInfoManager.getInstance().getCurrentUser().getUser().uid)
        {
            // The add button shows only for users with relation_status 0 who are not the current
            // user, outside the profile page, and for dongtai_type values other than 2007. Its
            // text, alpha, enabled state and color are reset here, because showAddedState changes
            // all four.
            if (inProfileActivity || dongtaiBean.dongtai_type == 2007) {
                tvFeedAdd.setVisibility(View.GONE);
            } else {
                tvFeedAdd.setVisibility(View.VISIBLE);
                tvFeedAdd.setText("添加");
                tvFeedAdd.setAlpha(1.0f);
                tvFeedAdd.setEnabled(true);
                tvFeedAdd.setTextColor(getResources().getColor(R.color.xo));

                tvFeedAdd.setOnClickListener(new FollowClickListener(this, user));
            }
        } else {
            tvFeedAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the button from alpha 1 to 0 over 500 ms, then posts HideFeedAddRunnable at 550 ms so
     * it runs after the fade has ended.
     */
    final void showAddedState() {
        tvFeedAdd.setText("已添加");
        tvFeedAdd.setEnabled(false);
        tvFeedAdd.setTextColor(getResources().getColor(R.color.xu));

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvFeedAdd, "alpha", new float[]{1f, 0f});
        objectAnimator.setDuration(500).start();

        tvFeedAdd.postDelayed(new HideFeedAddRunnable(this), 550);
    }
}
