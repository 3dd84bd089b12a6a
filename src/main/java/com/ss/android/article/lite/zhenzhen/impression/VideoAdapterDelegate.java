/*
 * Renders feed items of type 2003 as video cells in a RecyclerView and drives inline playback
 * through the activity's video controller. onBindViewHolder fills a ViewHolder with the item, the
 * host's event helper and the controller context, sizes the poster to the screen width, and wires
 * the click and share listeners. The holder's tryPlay methods later read those fields to start or
 * resume the video. Attaching or detaching a holder releases the controller's media when it holds
 * that holder's video in the same category, and recycling a holder logs a cell_show event.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.base.utils.ActivityUtils;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.adapter.ItemViewDelegate;
import com.ss.android.common.dialog.ThemedAlertDialog;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.quanquan.R;

import java.util.List;

import org.json.JSONObject;

public class VideoAdapterDelegate extends ItemViewDelegate<List<DongtaiBean>> {

    private LayoutInflater inflater;

    /**
     * Shared across all binds. It is overwritten only when the context is a FeedFragmentHost, so
     * otherwise it keeps whatever an earlier bind left, which is null at first.
     */
    EventInfoProvider commentHelper;
    /**
     * Used for the screen width, the activity lookup and the FeedFragmentHost check.
     */
    Context context;

    public VideoAdapterDelegate(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.ju, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Runs each time a holder is recycled, so it fires one "cell_show" event per recycled
        // video cell, with the helper of the item that holder showed, once one has been set.
        EventInfoProvider helper = ((ViewHolder) holder).commentHelper;
        if (helper != null) {
            EventTracker.onEvent("cell_show", helper.getEventParams().build());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DongtaiBean> items, int position,
                                    @NonNull RecyclerView.ViewHolder h, @NonNull List<Object> payloads) {

        ViewHolder holder = ((ViewHolder) h);
        // Tagging the item view with its holder lets code that only has the view reach the holder
        // and its play methods.
        holder.itemView.setTag(holder);
        DongtaiBean item = items.get(position);
        holder.dongtaiBean = item;
        // Null when the activity behind the context does not implement IVideoControllerContext. In
        // that case tryPlay and tryPlayWithNetworkCheck return false and releaseIfPlaying returns
        // at once.
        holder.videoControllerContext = ActivityUtils.getActivity(context) instanceof IVideoControllerContext ?
                (IVideoControllerContext) ActivityUtils.getActivity(context) : null;

        if (context instanceof FeedFragmentHost) {
            commentHelper = ((FeedFragmentHost) context).getCommentHelper(item.dongtai_id);
        }

        // The category is the helper's event name, or empty when there is no helper. It is passed
        // to play and compared in releaseIfPlaying. An empty category never matches there, because
        // that check first requires the controller's category to be non-empty.
        holder.category = commentHelper == null ? "" : commentHelper.getEventName();
        holder.commentHelper = commentHelper;
        holder.mFeedItemView.setDate(item);

        // TextUtils.isEmpty also treats null content as empty, so the content view is hidden
        // rather than given null.
        if (TextUtils.isEmpty(item.dongtai_data.content)) {
            holder.mTvContent.setVisibility(View.GONE);
        } else {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setContent(item.dongtai_data.content,item.dongtai_id,item.dongtai_data.contentRichSpan);
        }

        holder.mImgVideoPreview.setUrl(item.dongtai_data.video.poster_url);

        // A fresh listener is built on each bind so it captures this holder and this item, not the
        // ones from an earlier bind of the same holder.
        holder.mImgVideoPreview.setOnClickListener(new VideoPlayClickListener(this, holder, item));

        // The poster always spans the full screen width, and its height follows the video's aspect
        // ratio.
        int screenWidth = DimensionUtils.getScreenWidth(context);
        int height;

        // Float division gives height over width. For a 1280-wide, 720-high video the ratio is
        // 0.5625, so on a 1080-pixel screen the height is 607. A zero width gives Infinity, which
        // is capped below, or NaN when the height is also zero, which fails the comparison and
        // casts to a height of 0.
        float ratio = ((float) item.dongtai_data.video.height) / item.dongtai_data.video.width;
        // Tall videos are capped at 1.05 times the width. A 720-wide, 1280-high video has ratio
        // 1.78, so on a 1080-pixel screen the height is 1134 instead of 1920.
        if (ratio > 1.05) {
            height = (int) (screenWidth * 1.05);
        } else {
            height = (int) (screenWidth * ratio);
        }

        // Replaces the poster's layout params with an exact pixel size, dropping any margins or
        // gravity set in the layout.
        holder.mImgVideoPreview.setLayoutParams(new FrameLayout.LayoutParams(screenWidth,
                height));

        holder.mCommentDiggShareView.setDate(item);
        // The share listener is given the delegate, not the holder, so all cells report to the
        // same object.
        holder.mCommentDiggShareView.setListener(new DongtaiShareListener(this));
        holder.mBoardsView.setData(item);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DongtaiBean> items, int position) {
        DongtaiBean item = items.get(position);
        // Only items whose dongtai_type is 2003 get this delegate's video layout.
        return item.dongtai_type == 2003;
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Both attach and detach call releaseIfPlaying. A cell scrolling in or out therefore stops
        // the controller's media when it holds this cell's video in the same category, unless the
        // player is full screen.
        super.onViewAttachedToWindow(holder);
        ((ViewHolder) holder).releaseIfPlaying();
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Detach follows the same release rule as attach, so a playing cell that scrolls off
        // screen does not keep the controller on its video.
        super.onViewDetachedFromWindow(holder);
        ((ViewHolder) holder).releaseIfPlaying();
    }

    /**
     * Holds the bound views plus the item, category, helper and controller context that
     * onBindViewHolder sets before any play or release call reads them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.aeh)
        NightModeAsyncImageView mImgVideoPreview;
        @BindView(R.id.a91)
        FeedItemTitle mFeedItemView;
        @BindView(R.id.ku)
        ZZFeedContentView mTvContent;
        @BindView(R.id.a94)
        CommentDiggShareView mCommentDiggShareView;
        @BindView(R.id.ae7)
        BoardsView mBoardsView;

        String category;
        DongtaiBean dongtaiBean;
        EventInfoProvider commentHelper;
        IVideoControllerContext videoControllerContext;
        /**
         * Passed to play as the start position. Nothing here changes it from 0, so new playback
         * starts from the beginning.
         */
        private int startPosition = 0;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        /**
         * Asks before playing on mobile data. The positive button goes to ConfirmClickListener and
         * the negative one to EmptyDialogClickListener. Because the dialog is not cancelable, back
         * or an outside touch cannot dismiss it, so one of the two buttons must be chosen.
         */
        private void showMobileDataDialog(Context context) {
            ThemedAlertDialog.Builder builder = AppContext.getInstance().createDialogBuilder(context);
            builder.setMessage(com.ss.android.im.R.string.video_mobile_play_dlg_content);
            builder.setPositiveButton(com.ss.android.im.R.string.video_mobile_play, new ConfirmClickListener(this));
            builder
                    .setNegativeButton(com.ss.android.im.R.string.video_mobile_stop, new EmptyDialogClickListener(this));
            builder.setCancelable(false);
            builder.show();
        }

        /**
         * Quiet autoplay attempt. It returns false without doing anything when the controller, the
         * item's video, its video_id, the stream tab, the network or Wi-Fi is missing. It returns
         * true once playback is running, resumed or started.
         */
        public boolean tryPlay() {
            if (videoControllerContext == null) {
                return false;
            }
            IVideoController videoController = videoControllerContext.getVideoController();
            if (videoController == null) {
                return false;
            }
            if (!(dongtaiBean != null
                    && dongtaiBean.dongtai_data != null
                    && dongtaiBean.dongtai_data.video != null)) {
                return false;
            }
            if (StringUtils.isEmpty(dongtaiBean.dongtai_data.video.video_id)) {
                return false;
            }
            boolean bShow = videoControllerContext.isStreamTab();
            if (!bShow) {
                return false;
            }

            String videoId = dongtaiBean.dongtai_data.video.video_id;
            // True when any video is playing, even another item's, so this method never interrupts
            // a running video.
            if (videoController.isVideoPlaying()) {
                return true;
            }
            if (!NetworkInfoUtils.isNetworkAvailable(mImgVideoPreview.getContext())) {
                return false;
            }
            // Unlike tryPlayWithNetworkCheck, this method never starts playback on mobile data,
            // whatever the app's setting.
            if (!NetworkInfoUtils.isWifi(mImgVideoPreview.getContext())) {
                return false;
            }
            // The video view is initialised before the poster's size is read and passed to play.
            videoControllerContext.initVideoView();
            int width = mImgVideoPreview.getWidth();
            int height = mImgVideoPreview.getHeight();
            // For the video the controller already holds, it resumes only if the video was paused
            // from the list. Otherwise nothing changes and the method still returns true.
            if (videoId.equals(videoController.getVideoId())) {
                if (videoController.isPauseFromList()) {
                    AppContext.getInstance().setCurrentVideoId(videoId);
                    videoController.resumeMedia(mImgVideoPreview, null);
                    videoController.continuePlay(true);
                }
            } else {
                // The item's event params, built and turned into a string, travel with play as its
                // event name argument.
                String eventName = "";
                if (dongtaiBean != null) {
                    DongtaiEventParams ben = new DongtaiEventParams(dongtaiBean);
                    eventName = ben.getEventParams().build().toString();
                }
                // The current video id is recorded app-wide before play starts.
                AppContext.getInstance().setCurrentVideoId(videoId);
                videoController.play(dongtaiBean.dongtai_data.video.local_video_play_url, category, "",
                        0, new Article(0, 0, 0), videoId, startPosition, width, height,
                        mImgVideoPreview, null, 0, "", false, "", eventName,
                        new JSONObject(), true);
            }
            return true;
        }

        /**
         * Variant that reports problems instead of giving up quietly. It releases a different
         * playing video, shows a toast when offline and asks before using mobile data. It returns
         * true whenever it has handled the request, even if it only showed a message.
         */
        public boolean tryPlayWithNetworkCheck() {
            if (videoControllerContext == null) {
                return false;
            }
            IVideoController videoController = videoControllerContext.getVideoController();
            if (null == videoController) {
                return false;
            }
            if (!(dongtaiBean != null
                    && dongtaiBean.dongtai_data != null
                    && dongtaiBean.dongtai_data.video != null)) {
                return false;
            }
            if (StringUtils.isEmpty(dongtaiBean.dongtai_data.video.video_id)) {
                return false;
            }
            if (!videoControllerContext.isStreamTab()) {
                return false;
            }

            String videoId = dongtaiBean.dongtai_data.video.video_id;
            // If the same video is already playing, it is left untouched. If another video is
            // playing, it is released so this one can take over.
            if (videoController.isVideoPlaying()) {
                if (TextUtils.equals(videoController.getVideoId(), videoId)) {
                    return true;
                } else {
                    videoController.releaseMedia();
                }
            }

            Context context = mImgVideoPreview.getContext();
            // Returns true although nothing plays, because showing the offline toast counts as
            // handling the request.
            if (!NetworkInfoUtils.isNetworkAvailable(context)) {
                DimensionUtils.displayToast(context, com.ss.android.im.R.drawable.close_popup_textpage, com.ss.android.im.R.string.network_unavailable);
                return true;
            }
            // Mobile data is used directly only when the app-wide setting allows it. Otherwise the
            // dialog decides what happens, and the method returns true at once.
            if (!NetworkInfoUtils.isWifi(context)
                    && !AppContext.getInstance().isAllowPlayWithMobile()) {
                showMobileDataDialog(context);
                return true;
            }
            videoControllerContext.initVideoView();
            int width = mImgVideoPreview.getWidth();
            int height = mImgVideoPreview.getHeight();
            // From here on it follows the same resume-or-start path as tryPlay.
            if (videoId.equals(videoController.getVideoId())) {
                if (videoController.isPauseFromList()) {
                    AppContext.getInstance().setCurrentVideoId(videoId);
                    videoController.resumeMedia(mImgVideoPreview, null);
                    videoController.continuePlay(true);
                }
            } else {
                String eventName = "";
                if (dongtaiBean != null) {
                    DongtaiEventParams ben = new DongtaiEventParams(dongtaiBean);
                    eventName = ben.getEventParams().build().toString();
                }
                AppContext.getInstance().setCurrentVideoId(videoId);
                videoController.play(dongtaiBean.dongtai_data.video.local_video_play_url, category, "",
                        0, new Article(0, 0, 0), videoId, startPosition, width, height,
                        mImgVideoPreview, null, 0, "", false, "", eventName,
                        new JSONObject(), true);
            }
            return true;
        }

        /**
         * Releases the controller's media only when it holds this holder's video_id in this
         * holder's category. It returns without acting when any prerequisite is missing, outside
         * the stream tab, or while the player is full screen.
         */
        public void releaseIfPlaying() {
            if (videoControllerContext == null) {
                return;
            }
            IVideoController videoController = videoControllerContext.getVideoController();
            if (videoController == null) {
                return;
            }
            if (!(dongtaiBean != null
                    && dongtaiBean.dongtai_data != null
                    && dongtaiBean.dongtai_data.video != null)) {
                return;
            }
            if (StringUtils.isEmpty(dongtaiBean.dongtai_data.video.video_id)) {
                return;
            }
            boolean bShow = videoControllerContext.isStreamTab();
            if (!bShow) {
                return;
            }

            // Full-screen playback is left alone, so scrolling the list cannot stop it.
            if (videoController.isFullScreen()) {
                return;
            }
            // A category match alone is not enough: the video id must also match, so another
            // cell's video in the same category keeps playing.
            if (!StringUtils.isEmpty(videoController.getCategory())
                    && videoController.getCategory().equals(category)) {
                String videoId = dongtaiBean.dongtai_data.video.video_id;
                if (TextUtils.equals(videoController.getVideoId(), videoId)) {
                    videoController.releaseMedia();
                }
            }
        }
    }
}
