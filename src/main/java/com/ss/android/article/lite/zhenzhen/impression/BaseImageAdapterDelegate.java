/*
 * Binds feed items that carry text and a grid of image thumbnails to a RecyclerView row, as an
 * abstract base for item delegates. onCreateViewHolder inflates the row, and the ViewHolder binds
 * its subviews. onBindViewHolder fetches the item's EventInfoProvider from the host, fills the
 * title, text, images, action bar and board tags, and hands that provider to the holder. On
 * recycle, the holder's provider reports a cell_show event and the thumbnails are cleared. The
 * context must implement FeedFragmentHost, since host is dereferenced on every bind.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.ThumbGridLayout;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.ImageConverter;
import com.ss.android.article.lite.zhenzhen.util.adapter.ItemViewDelegate;
import com.ss.android.common.event.EventTracker;
import com.ss.android.image.Image;
import com.ss.android.image.loader.controller.ControllerFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.quanquan.R;

import java.util.List;

public abstract class BaseImageAdapterDelegate extends ItemViewDelegate<List<DongtaiBean>> {
    protected Context context;
    protected LayoutInflater inflater;
    protected FeedFragmentHost host;
    /**
     * Overwritten on every bind, so it holds the provider of the most recently bound item rather
     * than that of any particular row. Per-row providers live in ViewHolder.tracker.
     */
    EventInfoProvider tracker;

    BaseImageAdapterDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // host stays null for any other context, and onBindViewHolder calls it without a check.
        if (this.context instanceof FeedFragmentHost) {
            host = (FeedFragmentHost) this.context;
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return new ViewHolder(inflater.inflate(R.layout.jq, parent, false));
    }

    /**
     * tracker is assigned only in onBindViewHolder, so a bind must come before the first recycle.
     * The event uses the provider fetched when the recycled holder was bound. Every thumbnail is
     * then reset with a null URI, as the holder is bound again before it is shown. Each child must
     * contain an R.id.image NightModeAsyncImageView, or the cast or the call fails.
     */
    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        EventTracker.onEvent("cell_show", ((ViewHolder) holder).tracker.getEventParams().build());
        ViewHolder viewHolder = (ViewHolder) holder;
        for (int i = 0; i < viewHolder.mThumbContainer.getChildCount(); i++) {
            View child = viewHolder.mThumbContainer.getChildAt(i);
            NightModeAsyncImageView imageView = (NightModeAsyncImageView)child.findViewById(com.tt.appbrand.R.id.image);
            imageView.setImageURI((String)null);
        }
    }

    protected void bindContent(ViewHolder holder, final DongtaiBean dongtaiBean) {
        // 文字内容
        if (TextUtils.isEmpty(dongtaiBean.dongtai_data.content)) {
            holder.mTvContent.setVisibility(View.GONE);
        } else {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setContent(
                    dongtaiBean.dongtai_data.content, dongtaiBean.dongtai_id,
                    dongtaiBean.dongtai_data.contentRichSpan);
        }
    }

    protected void bindImages(ViewHolder holder, final List<DongtaiBean.DongtaiDataBean.ImageListBean> imageList, int maxWidth) {
        // Hides the grid for a null or empty list without removing its children, which are reused
        // if a later item has images.
        if (imageList == null || imageList.size() == 0) {
            holder.mThumbContainer.setVisibility(View.GONE);
        } else {
            holder.mThumbContainer.setVisibility(View.VISIBLE);
            holder.mThumbContainer.setSingleImageUiType(0);
            int oldCount = holder.mThumbContainer.getChildCount();
            final int newCount = imageList.size();
            // Adds or removes children at the end so the grid holds exactly one child per image,
            // keeping earlier children for reuse. For example, 2 old children and 5 images
            // inflates 3 more. getChildAt(index) below relies on this count.
            if (newCount > oldCount) {
                for (int i = oldCount; i < newCount; i++) {
                    View itemView = inflater.inflate(R.layout.s8, holder.mThumbContainer, false);
                    holder.mThumbContainer.addView(itemView);
                }
            } else if (newCount < oldCount) {
                // Removes from the highest index down so the indices still to be removed stay
                // valid.
                for (int i = oldCount - 1; i >= newCount; i--) {
                    holder.mThumbContainer.removeViewAt(i);
                }
            }

            if (imageList.size() == 1) {
                holder.mThumbContainer.setSingleImageSize(imageList.get(0).width, imageList.get(0).height);
                holder.mThumbContainer.requestLayout();
            }
            int index = 0;
            for (DongtaiBean.DongtaiDataBean.ImageListBean image : imageList) {
                View itemView = holder.mThumbContainer.getChildAt(index++);
                NightModeAsyncImageView thumbImage = (NightModeAsyncImageView) itemView.findViewById(com.tt.appbrand.R.id.image);
                TextView tvLarge = (TextView) itemView.findViewById(com.ss.android.im.R.id.large_image_overlay);
                TextView tvGif = (TextView) itemView.findViewById(com.ss.android.im.R.id.gif_overlay);
                NightModeAsyncImageView iiv = thumbImage;
                // Images no wider than maxWidth load at full size. For example, with maxWidth 720,
                // a 600 px image loads directly, while a 1440x960 image is requested resized to
                // 720x480. A width of 0 also lands here, so the division below never sees a zero
                // width.
                if (maxWidth >= image.width) {
                    iiv.setUrl(image.url);
                } else {
                    // wider than maxWidth: request a downscaled image keeping the aspect ratio
                    ImageRequest request = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(image.url))
                            .setResizeOptions(new ResizeOptions(maxWidth, (int) (1.0f * maxWidth / image.width * image.height)))
                            .build();
                    iiv.setController(ControllerFactory.newBuilder()
                            .setImageRequest(request)
                            .setOldController(iiv.getController())
                            .build());
                }

                // The overlay checks run in this order, so a GIF shows only the GIF label even if
                // it is also large or wide, and a large image takes the first text label over a
                // wide one. Each branch sets both overlays because the child may have shown
                // another image before.
                Image img = ImageConverter.toImage(image);
                if (img.isGif()) {
                    tvGif.setVisibility(View.VISIBLE);
                    tvLarge.setVisibility(View.GONE);
                } else if (img.isLarge()) {
                    tvGif.setVisibility(View.GONE);
                    tvLarge.setVisibility(View.VISIBLE);
                    tvLarge.setText("长图");
                } else if (img.isWidth()) {
                    tvGif.setVisibility(View.GONE);
                    tvLarge.setVisibility(View.VISIBLE);
                    tvLarge.setText("横图");
                } else {
                    tvGif.setVisibility(View.GONE);
                    tvLarge.setVisibility(View.GONE);
                }
                // Replaced on every bind, so a reused child never opens the image list of an
                // earlier item.
                itemView.setOnClickListener(new ThumbPreviewListener(this, imageList, image));
            }
        }
    }


    @Override
    protected void onBindViewHolder(@NonNull final List<DongtaiBean> items, int position, @NonNull RecyclerView.ViewHolder holder1, @NonNull List<Object> payloads) {
        ViewHolder holder = (ViewHolder) holder1;
        final DongtaiBean dongtaiBean = items.get(position);
        // Two thirds of the screen width in pixels, using integer division; for example, 1080
        // gives 720.
        int maxWidth = DimensionUtils.getScreenWidth(holder.itemView.getContext()) * 2 / 3;
        // The provider is fetched before the bind calls. The holder keeps its own copy, so
        // onViewRecycled reports this item even after the shared field has moved on to another
        // one.
        tracker = host.getCommentHelper(dongtaiBean.dongtai_id);
        holder.tracker = tracker;
        holder.mFeedItemView.setDate(dongtaiBean);
        bindContent(holder, dongtaiBean);
        bindImages(holder, dongtaiBean.dongtai_data.image_list, maxWidth);
        holder.mCommentDiggShareView.setDate(dongtaiBean);
        holder.mCommentDiggShareView.setListener(new BaseImageShareListener(this));
        holder.mBoardsView.setData(dongtaiBean);
    }

    /**
     * Holds one row's subviews, filled by ButterKnife.bind through the matching ViewBinding class,
     * plus the event provider of the item last bound to it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ae6)
        ThumbGridLayout mThumbContainer;
        @BindView(R.id.a91)
        FeedItemTitle mFeedItemView;
        @BindView(R.id.ku)
        ZZFeedContentView mTvContent;
        @BindView(R.id.a94)
        CommentDiggShareView mCommentDiggShareView;
        @BindView(R.id.ae7)
        BoardsView mBoardsView;
        /**
         * Null until the first onBindViewHolder, yet onViewRecycled dereferences it.
         */
        EventInfoProvider tracker;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
