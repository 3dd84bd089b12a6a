/*
 * Shows an image message received from the other party next to their avatar. Each bind sizes the
 * image view from the message's width and height, loads the image whose URI is the message text at
 * that size, applies rounded corners with a placeholder, and sets a click that opens the image in
 * ThumbPreviewActivity. The avatar shows a color placeholder until setAvatar supplies a URI, and
 * its debounced click notifies the callback with false.
 */
package com.ss.android.im.chat.vh;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.DimensionUtils;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.account.utils.DebouncingClickListener;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.ThumbPreviewActivity;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.FriendImageChatMsg;
import com.ss.android.im.richcontent.ImageCropUtil;
import com.ss.android.image.Image;
import com.ss.android.image.loader.controller.ControllerFactory;

public class FriendImgMsgVH extends ChatMsgVH<FriendImageChatMsg> {

    private NightModeAsyncImageView avatar;
    private NightModeAsyncImageView imgContent;

    public FriendImgMsgVH(View itemView) {
        super(itemView);
        bindCommonView();
        refreshTheme();
    }

    private void bindCommonView() {
        avatar = (NightModeAsyncImageView) findViewById(R.id.avatar);
        avatar.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.color.default_photo_color));
        avatar.setOnClickListener(new DebouncingClickListener() {
            @Override

            public void doClick(View v) {
                if (mMessageItemCallback != null) {
                    mMessageItemCallback.onAvatarClick(false);
                }
            }
        });

        imgContent = (NightModeAsyncImageView) findViewById(R.id.img_friend);
    }

    @Override
    public void bind(final FriendImageChatMsg msg) {
        super.bind(msg);

        // Layout params come from ImageCropUtil.cropImage using the message's width and height,
        // and the resulting width and height also serve as the decode resize target below, so the
        // bitmap is requested at display size.
        final ViewGroup.LayoutParams layoutParams = ImageCropUtil.cropImage(imgContent.getLayoutParams(), msg.getWidth(), msg.getHeight());
        imgContent.setLayoutParams(layoutParams);

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(msg.getText()))
                .setResizeOptions(new ResizeOptions(layoutParams.width, layoutParams.height))
                .build();

        PipelineDraweeControllerBuilder controller = ControllerFactory.newBuilder().setImageRequest(imageRequest);

        // Passing the current controller lets the view reuse it when the holder is recycled for
        // another message.
        imgContent.setController(
                controller.setOldController(imgContent.getController()).build());

        final RoundingParams params = new RoundingParams();
        // Radii run top-left, top-right, bottom-right, bottom-left: 4 dp on the top-left corner
        // and 17 dp on the other three.
        params.setCornersRadii(
                DimensionUtils.dipToPx(getContext(), 4),
                DimensionUtils.dipToPx(getContext(), 17),
                DimensionUtils.dipToPx(getContext(), 17),
                DimensionUtils.dipToPx(getContext(), 17));

        // A new hierarchy is built on every bind, with a solid color as the placeholder while the
        // image loads.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setRoundingParams(params)
                .setPlaceholderImage(getResources().getDrawable(R.color.ssxinheihui11))
                .build();

        imgContent.setHierarchy(hierarchy);

        // The listener captures this bind's message, so a recycled holder opens the image of its
        // latest message.
        imgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Image i = new Image();
                i.url = msg.getText();
                ThumbPreviewActivity.launch(itemView.getContext(), i);
            }
        });
    }


    @Override
    public void refreshTheme() {
        super.refreshTheme();
        avatar.onNightModeChanged(isNightMode);
    }

    @Override
    public void setAvatar(Uri defaultAvatar, Uri url) {
        // A null URI keeps the current image; the default URI is not used here.
        if (url != null) {
            avatar.setImageURI(url);
        }
    }
}
