/*
 * Renders the user's own image message in a chat list. The constructor looks up the retry icon,
 * avatar, progress bar and image view once, and bind then updates them for each message. bind
 * switches the retry and progress indicators by send state and sizes the image view from the
 * message's width and height. It then loads either the still-present local file or the remote
 * address held in the message text into a rounded image. Tapping the image opens a full preview of
 * the same source, tapping retry asks the item callback to resend, and tapping the avatar reports
 * an avatar click.
 */
package com.ss.android.im.chat.vh;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bytedance.common.utility.DimensionUtils;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.ThumbPreviewActivity;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.MineImageChatMsg;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.im.richcontent.ImageCropUtil;
import com.ss.android.image.Image;
import com.ss.android.image.loader.controller.ControllerFactory;

import java.io.File;

public class MineImgMsgVH extends ChatMsgVH<MineImageChatMsg> {
    private NightModeAsyncImageView retry;
    private View loading;
    private PopupWindow popWindow;
    private NightModeAsyncImageView avatar;
    private NightModeAsyncImageView imgContent;

    /**
     * bindCommonView must run before refreshTheme, since refreshTheme dereferences the retry and
     * avatar views it assigns.
     */
    public MineImgMsgVH(View itemView) {
        super(itemView);
        bindCommonView();
        refreshTheme();
        showNorBackground();
    }

    private void bindCommonView() {
        retry = (NightModeAsyncImageView) findViewById(R.id.retry_icon);
        retry.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.retry));
        retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mMessageItemCallback != null) {
                    // Resends whatever message is bound at click time, so the one listener stays
                    // correct when the holder is reused for another message.
                    mMessageItemCallback.onResendMessage(getData());
                }
            }
        });

        avatar = (NightModeAsyncImageView) findViewById(R.id.avatar);
        // The avatar starts as a flat placeholder colour and keeps it until setAvatar supplies a
        // non-null URI for the current user.
        avatar.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.color.default_photo_color));
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessageItemCallback != null) {
                    mMessageItemCallback.onAvatarClick(true);
                }
            }
        });

        loading = findViewById(R.id.progress_bar);
        imgContent = (NightModeAsyncImageView) findViewById(R.id.img_mine);
    }

    private void setStatusLoading() {
        DimensionUtils.setViewVisibility(retry, View.GONE);
        DimensionUtils.setViewVisibility(loading, View.VISIBLE);
    }

    private void setStatusRetry() {
        DimensionUtils.setViewVisibility(retry, View.VISIBLE);
        DimensionUtils.setViewVisibility(loading, View.GONE);
    }

    private void setStatusSuccess() {
        DimensionUtils.setViewVisibility(retry, View.GONE);
        DimensionUtils.setViewVisibility(loading, View.GONE);
    }

    private void showNorBackground() {

    }

    @Override
    public void bind(final MineImageChatMsg msg) {
        super.bind(msg);
        // Each known status sets both indicators. For an unrecognised status only a log line is
        // written, so a recycled holder keeps the indicators from its previous message.
        if (msg.sending()) {
            setStatusLoading();
        } else if (msg.failed()) {
            setStatusRetry();
        } else if (msg.successful()) {
            setStatusSuccess();
        } else {
            PrivateLetterUtils.log("unknown data status");
        }

        ViewGroup.LayoutParams  params = imgContent.getLayoutParams();
        // The returned params set the view size and, below, the decode size, so the bitmap is
        // downsampled to the cropped box rather than kept at full size.
        params = ImageCropUtil.cropImage(params, msg.getWidth(), msg.getHeight());
        imgContent.setLayoutParams(params);
        // Prefer the local file while it still exists, otherwise fall back to the remote url
        Uri uri = null;
        // An empty path means only the remote copy exists. A non-empty path whose file is gone,
        // such as a deleted "/sdcard/x.jpg", also falls back to the text, which holds the remote
        // address.
        if (TextUtils.isEmpty(msg.getLocalFilePath())) {
            uri = Uri.parse(msg.getText());
        } else {
            File file = new File(msg.getLocalFilePath());
            if (file.exists()) {
                uri = Uri.fromFile(file);
            } else {
                uri = Uri.parse(msg.getText());
            }
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(params.width, params.height)).build();
        PipelineDraweeControllerBuilder controller = ControllerFactory.newBuilder().setImageRequest(request);
        // Passing the current controller lets the pipeline reuse it instead of allocating a new
        // one on every bind.
        controller = controller.setOldController(imgContent.getController());
        DraweeController imageResult = controller.build();
        imgContent.setController(imageResult);
        RoundingParams roundingParams = new RoundingParams();
        // Radii are given as top-left, top-right, bottom-right, bottom-left, so every corner is
        // 17dp except the top-right, which is 4dp.
        roundingParams.setCornersRadii(DimensionUtils.dip2Px(getContext(), 17.0F), DimensionUtils.dip2Px(getContext(), 4.0F)
                , DimensionUtils.dip2Px(getContext(), 17.0F), DimensionUtils.dip2Px(getContext(), 17.0F));
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setRoundingParams(roundingParams)
                .setPlaceholderImage(getResources().getDrawable(R.color.ssxinheihui11)).build();
        // The hierarchy is rebuilt on every bind, with a solid colour placeholder shown until the
        // request completes.
        imgContent.setHierarchy(hierarchy);
        imgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the local-or-remote choice at tap time, so a file deleted after binding
                // makes the preview use the remote url. Exactly one of url or local_uri is set.
                Image image = new Image();
                if (TextUtils.isEmpty(msg.getLocalFilePath())) {
                    image.url = msg.getText();
                } else {
                    File file = new File(msg.getLocalFilePath());
                    if (file.exists()) {
                        image.local_uri = Uri.fromFile(file).toString();
                    } else {
                        image.url = msg.getText();
                    }
                }
                ThumbPreviewActivity.launch(itemView.getContext(), image);
            }
        });
    }

    @Override
    public void refreshTheme() {
        super.refreshTheme();
        retry.onNightModeChanged(isNightMode);
        avatar.onNightModeChanged(isNightMode);
        showNorBackground();
    }

    @Override
    public void setAvatar(Uri myself, Uri other) {
        if (myself != null) {
            avatar.setImageURI(myself);
        }
    }
}
