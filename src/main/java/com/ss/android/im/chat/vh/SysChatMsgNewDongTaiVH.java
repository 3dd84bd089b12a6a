/*
 * Renders a chat row announcing that a user posted a new feed item. bind either reuses a bean
 * already stored in the message or, unless the item is marked deleted, calls fetchDongtaiBean to
 * load the user's latest item. The fetch passes its result to MessageUtil along with the chat
 * message. bindContent switches the row between a collapsed state (height 0), a loading state and
 * a content state, and for content picks an impression, image or video layout. The fields mUid,
 * mDongtaiBean and mDeleted are shared by bind, the network callbacks and the click handlers.
 * isAttachWindow only decides whether show and click events are sent.
 */
package com.ss.android.im.chat.vh;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.event.EventTracker;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.SysChatMsgNewDongTai;
import com.ss.android.im.chat.util.MessageUtil;
import com.ss.android.image.loader.controller.ControllerFactory;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

public class SysChatMsgNewDongTaiVH extends ChatMsgVH<SysChatMsgNewDongTai> {

    /**
     * Values of DongtaiBean.dongtai_type that bindContent and the event code switch on;
     * bindContent shows the unknown-type text for any other value.
     */
    public static final int FEED_TYPE_IMPRESSION = 2001;
    public static final int FEED_TYPE_IMAGE = 2002;
    public static final int FEED_TYPE_VIDEO = 2003;

    @BindView(R.id.user_avatar_view)
    ChatAvatarView mChatAvatarView;
    @BindView(R.id.content)
    TextView mTextContent;
    @BindView(R.id.text_profile)
    TextView mTextProfile;
    @BindView(R.id.image_container)
    View mImageContainer;
    @BindView(R.id.img_0)
    NightModeAsyncImageView mImage0;
    @BindView(R.id.img_1)
    NightModeAsyncImageView mImage1;
    @BindView(R.id.img_2)
    NightModeAsyncImageView mImage2;
    @BindView(R.id.cover_play_icon)
    View mPlayIcon;
    @BindView(R.id.loading_icon)
    View mLoadingView;
    @BindView(R.id.content_container)
    View mContentContainer;
    @BindView(R.id.error_btn)
    View mErrorBtn;
    @BindView(R.id.dongtai_remind)
    TextView mTextRemind;

    /**
     * Uid of the user this row currently shows, set in bind. Async callbacks compare against it,
     * so a response for uid 5 that arrives after the holder was rebound to uid 7 is ignored.
     */
    long mUid = 0;
    /**
     * Public flag set from outside this class; show and click events are sent only while it is
     * true.
     */
    public boolean isAttachWindow = false;
    DongtaiBean mDongtaiBean;
    /**
     * When true, bindContent collapses the row to zero height whatever bean it receives.
     */
    boolean mDeleted = false;

    /**
     * Views are bound here, before any bind call, because bindContent and the click handlers use
     * the fields directly.
     */
    public SysChatMsgNewDongTaiVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        refreshTheme();
    }

    /**
     * Loads the url directly when the image fits within maxImageWidth, otherwise decodes it at a
     * reduced size that keeps the aspect ratio. A width of 0 or less always takes the direct
     * branch, so the division below never sees zero.
     */
    private void bindImage(int maxImageWidth, String url, int imageWidth, int imageHeight, NightModeAsyncImageView imageView) {
        if (maxImageWidth >= imageWidth) {
            imageView.setUrl(url);
        } else {
            // Example: maxImageWidth 720 and a 1440x960 image give a target of 720 x
            // (720/1440*960) = 480. The 1.0f keeps 720/1440 from truncating to 0 in integer
            // division. Passing the old controller lets the view reuse it.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(maxImageWidth, ((int) (1.0f * maxImageWidth / imageWidth * imageHeight))))
                    .build();

            imageView.setController(
                    ControllerFactory.newBuilder()
                            .setImageRequest(request)
                            .setOldController(imageView.getController())
                            .build());
        }
    }

    /**
     * Switches to the loading state, marks the user's new item as read, and requests the latest
     * item. Every callback applies its result only if the holder still shows the same uid.
     */
    private void fetchDongtaiBean(final long uid) {
        mErrorBtn.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        // Deferred to a later turn of the view's message queue instead of running inline.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                LettersIndexer.inst(getContext()).markReadNewDongtai(uid);
            }
        });
        ZhenZhenAPiService.getZhenzhenApi().getLatestDongtai(uid).enqueue(new SingleResponseHandler<DongtaiBean>() {

            @Override
            public void onApiError(Call<ZhenzhenResponse<DongtaiBean>> call, Response<ZhenzhenResponse<DongtaiBean>> response) {
                // Both failure paths swap the spinner for the retry button, whose handler calls
                // this method again with mUid.
                if (uid == mUid) {
                    mErrorBtn.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetworkError(Call<ZhenzhenResponse<DongtaiBean>> call, Throwable t, String localizedMsg) {
                if (uid == mUid) {
                    mErrorBtn.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(Call<ZhenzhenResponse<DongtaiBean>> call, Response<ZhenzhenResponse<DongtaiBean>> response) {
                if (uid == mUid) {
                    mDongtaiBean = response.body().data;
                    // A returned bean without dongtai_data means the item was deleted, so the row
                    // collapses. A null bean leaves mDeleted false, and bindContent(null) keeps
                    // the loading state.
                    mDeleted = mDongtaiBean == null ? false : mDongtaiBean.dongtai_data == null;
                    bindContent(mDongtaiBean);
                    if (mDongtaiBean != null && getData() != null) {
                        if (isAttachWindow) {
                            String dongtai_type = new String();
                            // Image items with an empty or missing image list are reported as
                            // text. Types other than image and video send an empty string.
                            if (mDongtaiBean.dongtai_type == FEED_TYPE_IMAGE) {
                                if (mDongtaiBean.dongtai_data != null && mDongtaiBean.dongtai_data.image_list != null && mDongtaiBean.dongtai_data.image_list.size() != 0) {
                                    dongtai_type = "image";
                                } else {
                                    dongtai_type = "text";
                                }
                            } else if (mDongtaiBean.dongtai_type == FEED_TYPE_VIDEO) {
                                dongtai_type = "video";
                            }
                            EventTracker.onEvent("dongtai_card_show", new JsonBuilder()
                                    .put("dongtai_id", mDongtaiBean.dongtai_id)
                                    .put("dongtai_type", dongtai_type)
                                    .build());
                        }
                        // Runs whether or not the row is attached; only the event above depends on
                        // isAttachWindow.
                        MessageUtil.updateNewDongtaiMessage(getData().getChatMessage(), mDongtaiBean, mDeleted);
                    }
                }
            }
        });
    }

    /**
     * Chooses the profile link label from the cached user's gender string. 1 and 2 get the two
     * gendered labels. A missing user, an empty or non-numeric gender, or any other number stays
     * at 0 and gets the neutral label.
     */
    private void updateTextProfile() {
        UserModel user = LettersIndexer.inst(getContext()).query(mUid);
        int gender = 0;
        if (user != null) {
            if (!TextUtils.isEmpty(user.getGender())) {
                try {
                    gender = Integer.parseInt(user.getGender());
                } catch (Exception e) {
                }
            }
        }
        switch (gender) {
            case 1:
                mTextProfile.setText("他的主页");
                break;
            case 2:
                mTextProfile.setText("她的主页");
                break;
            default:
                mTextProfile.setText("TA的主页");
                break;
        }
    }

    @Override
    public void bind(SysChatMsgNewDongTai data) {
        super.bind(data);
        mUid = data.mUid;
        mChatAvatarView.setUserId(mUid);
        // Example: data marked deleted with no bean collapses the row and skips the fetch. With no
        // data at all, mDeleted is false, so the row shows loading and fetches.
        mDeleted = data.mData == null ? false : data.mData.deleted;
        if (data.mData != null && data.mData.dongtai_bean != null) {
            mDongtaiBean = data.mData.dongtai_bean;
            bindContent(mDongtaiBean);
        } else {
            mDongtaiBean = null;
            // Passing null clears the previous row's content into the loading state before the
            // fetch starts.
            bindContent(mDongtaiBean);
            if (!mDeleted) {
                fetchDongtaiBean(data.mUid);
            }
        }
        updateTextProfile();
    }

    /**
     * The deleted check comes first, so a deleted item collapses even when a bean is present.
     */
    void bindContent(DongtaiBean bean) {
        if (mDeleted || (bean != null && bean.dongtai_data == null)) {
            // Height 0 hides the row without removing it from the list. Every other branch sets
            // WRAP_CONTENT again so a recycled, collapsed holder becomes visible.
            itemView.getLayoutParams().height = 0;
            itemView.requestLayout();
            return;
        }

        if (bean == null) {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLoadingView.setVisibility(View.VISIBLE);
            mContentContainer.setVisibility(View.GONE);
            mErrorBtn.setVisibility(View.GONE);
        } else {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTextRemind.setText(bean.dongtai_data.user.name +
                    "更新了动态");
            mErrorBtn.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mContentContainer.setVisibility(View.VISIBLE);
            // Images are capped at two thirds of the screen width, for example 720 pixels on a
            // 1080-pixel screen.
            int maxImageWidth = DimensionUtils.getScreenWidth(mImageContainer.getContext()) * 2 / 3;
            switch (bean.dongtai_type) {
                case FEED_TYPE_IMPRESSION:
                    mTextContent.setText("收到印象“" + bean.dongtai_data.yinxiang.yinxiang_text + "”");
                    mImageContainer.setVisibility(View.GONE);
                    break;
                case FEED_TYPE_IMAGE:

                    if (TextUtils.isEmpty(bean.dongtai_data.content)) {
                        mTextContent.setText("发布了图片");
                    } else {
                        if (!TextUtils.isEmpty(bean.dongtai_data.content)) {
                            MessageUtil.linkifyWebUrl(mTextContent, bean.dongtai_data.content);
                        }
                    }

                    if (bean.dongtai_data.image_list == null || bean.dongtai_data.image_list.size() == 0) {
                        mImageContainer.setVisibility(View.GONE);
                    } else {
                        mImageContainer.setVisibility(View.VISIBLE);
                        mPlayIcon.setVisibility(View.GONE);
                        NightModeAsyncImageView[] imageViews = {mImage0, mImage1, mImage2};
                        int i = 0;
                        // Images fill the three slots in order and any beyond the third are
                        // ignored. With 2 images, slots 0 and 1 are shown and slot 2 becomes
                        // INVISIBLE.
                        for (DongtaiBean.DongtaiDataBean.ImageListBean image : bean.dongtai_data.image_list) {
                            if (i == imageViews.length) {
                                break;
                            };
                            NightModeAsyncImageView imageView = imageViews[i];
                            // a recycled holder may have hidden this slot before
                            imageView.setVisibility(View.VISIBLE);
                            bindImage(maxImageWidth, image.url, image.width, image.height, imageView);
                            ++i;
                        }
                        // Unused slots are made INVISIBLE rather than GONE, so they keep their
                        // space in the layout.
                        while (i < imageViews.length) {
                            imageViews[i].setVisibility(View.INVISIBLE);
                            ++i;
                        }
                    }
                    break;
                case FEED_TYPE_VIDEO:
                    if (TextUtils.isEmpty(bean.dongtai_data.content)) {
                        mTextContent.setText("发布了视频");
                    } else {
                        if (!TextUtils.isEmpty(bean.dongtai_data.content)) {
                            MessageUtil.linkifyWebUrl(mTextContent, bean.dongtai_data.content);
                        }
                    }
                    if (bean.dongtai_data.video == null) {
                        mImageContainer.setVisibility(View.GONE);
                    } else {
                        mImageContainer.setVisibility(View.VISIBLE);
                        // A video shows only its poster in the first slot, with the play icon over
                        // it. The other two slots are hidden but keep their space.
                        mPlayIcon.setVisibility(View.VISIBLE);

                        mImage1.setVisibility(View.INVISIBLE);
                        mImage2.setVisibility(View.INVISIBLE);
                        bindImage(maxImageWidth, bean.dongtai_data.video.poster_url,
                                bean.dongtai_data.video.width,
                                bean.dongtai_data.video.height, mImage0);
                    }
                    break;
                default:
                    mTextContent.setText(R.string.message_type_unknown);
                    mImageContainer.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @OnClick(R.id.content_container)
    void clickGotoDongtaiDetail(View view) {
        // Does nothing while the bean is still loading or after a failed fetch.
        if (mDongtaiBean != null) {
            if (isAttachWindow) {
                String dongtai_type = new String();
                // Same type mapping as the show event in fetchDongtaiBean.
                if (mDongtaiBean.dongtai_type == FEED_TYPE_IMAGE) {
                    if (mDongtaiBean.dongtai_data != null && mDongtaiBean.dongtai_data.image_list != null && mDongtaiBean.dongtai_data.image_list.size() != 0) {
                        dongtai_type = "image";
                    } else {
                        dongtai_type = "text";
                    }
                } else if (mDongtaiBean.dongtai_type == FEED_TYPE_VIDEO) {
                    dongtai_type = "video";
                }
                EventTracker.onEvent("dongtai_card_click", new JsonBuilder()
                        .put("dongtai_id", mDongtaiBean.dongtai_id)
                        .put("dongtai_type", dongtai_type)
                        .build());
            }
            AppNavigator.getInstance().openUserProfile(getContext(), mDongtaiBean.dongtai_id);
        }
    }

    @OnClick(R.id.text_profile)
    void clickGotoProfile(View view) {
        // Uses mUid rather than the bean, so this link works even while the content is loading or
        // failed.
        AppNavigator.getInstance().openGroupWithName(getContext(), mUid, "");
    }

    @Override
    protected void refreshTheme() {
        super.refreshTheme();
    }

    @OnClick(R.id.error_btn)
    void tryfetchDongtaiBean(View view) {
        // Retry handler; restarts the fetch for the uid the row currently shows.
        fetchDongtaiBean(mUid);
    }

}
