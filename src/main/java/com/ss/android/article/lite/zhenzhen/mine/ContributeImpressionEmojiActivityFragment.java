/*
 * Shows a grid of emoji the user can tap, and lets the user replace the impression icon with a
 * picked photo that is uploaded in the background. When the view is created, the grid's column
 * count and side padding are computed from the screen width. The title is then filled from the
 * "extra_text" argument, and the emoji list is requested behind a loading dialog. Tapping the icon
 * opens the image picker with request code 1000. onActivityResult previews the chosen file, shows
 * a loading dialog and starts UploadImageTask, which reports back through the WeakHandler to
 * handleMsg. The host setters act only while the fragment sits in a ContributeImpressionActivity.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.WorkerThread;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.ImageModel;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.data.EmojiItem;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.image.AsyncImageView;
import com.ss.android.quanquan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContributeImpressionEmojiActivityFragment extends BaseFragment implements WeakHandler.IHandler {

    /**
     * Shared by the emoji list request and the image upload; each replaces it with a new dialog,
     * and handleMsg reacts to upload results only while it is non-null.
     */
    DialogUtils.ZZLoadingDialog loadingDialog;

    /**
     * Receives the message that UploadImageTask posts from its worker thread and hands it to
     * handleMsg.
     */
    WeakHandler handler = new WeakHandler(this);
    @BindView(R.id.a4z)
    RecyclerView mEmojiList;
    @BindView(R.id.a4x)
    NightModeAsyncImageView mImpressionIcon;
    @BindView(R.id.a4y)
    TextView mImpressionTitle;

    /**
     * Instances must come from here, because onViewCreated reads "extra_text" from the arguments
     * bundle without a null check.
     */
    public static ContributeImpressionEmojiActivityFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("extra_text", text);
        ContributeImpressionEmojiActivityFragment fragment = new ContributeImpressionEmojiActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a cancellable loading dialog first, then queues the request asynchronously; the
     * response goes to EmojiListRequestCallback.
     */
    private void loadEmojiList() {
        loadingDialog = DialogUtils.createLoadingDialog(getContext());
        loadingDialog.setOnCancelListener(new EmojiPickerCancelListener(this));
        loadingDialog.show();
        ZhenZhenAPiService.getZhenzhenApi().getEmojiList().enqueue(new EmojiListRequestCallback(this));
    }

    /**
     * Copies the items into a new list so the adapter holds its own list, and replaces any
     * previous adapter; taps go to EmojiSelectedHandler.
     */
    void showEmojis(Items<EmojiItem> emojis) {
        List<EmojiItem> emojiList = new ArrayList<>(emojis.items);
        mEmojiList.setAdapter(new EmojiAdapter(emojiList, new EmojiSelectedHandler(this)));
    }

    /**
     * Does nothing when hosted elsewhere or detached, since getActivity() is then not a
     * ContributeImpressionActivity.
     */
    void setHostLoading(boolean enable) {
        if (getActivity() instanceof ContributeImpressionActivity) {
            ((ContributeImpressionActivity) getActivity()).setSubmitEnabled(enable);
        }
    }

    public void setHostImpressionId(long impressionId) {
        if (getActivity() instanceof ContributeImpressionActivity) {
            ((ContributeImpressionActivity) getActivity()).setImpressionId(impressionId);
        }
    }

    /**
     * The null check covers calls made before the view is bound or after unbind.
     */
    public void setTitle(String imageUrl) {
        if (mImpressionTitle != null) {
            mImpressionTitle.setText(imageUrl);
        }
    }

    /**
     * handleMsg passes the uploaded image's URL here, which goes to the host's setImpressionStrId.
     */
    public void setHostTitle(String imageUrl) {
        if (getActivity() instanceof ContributeImpressionActivity) {
            ((ContributeImpressionActivity) getActivity()).setImpressionStrId(imageUrl);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.g6;
    }

    @OnClick
    void clickUploadImage(View view) {
        // Request code 1000 must match the check at the top of onActivityResult, or the picked
        // image is ignored.
        TTUtils.requestPickImage(getActivity(), this, 1000);
    }

    @Override
    public void handleMsg(Message msg) {
        // Results that arrive after the view is gone are dropped, since both branches touch views.
        if (isViewValid()) {
            switch (msg.what) {
                // On success the dialog closes and the remote URL goes to the host; the local
                // preview set in onActivityResult stays on the icon.
                case UploadImageTask.UPLOAD_SUCCESS:
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                        if (msg.obj instanceof ImageModel) {
                            setHostTitle(((ImageModel) msg.obj).getUrlStr());
                        }
                    }
                    break;
                // On failure setUrl(null) clears the preview, so the icon does not show a photo
                // that was never uploaded.
                case UploadImageTask.UPLOAD_ERROR:
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                        DimensionUtils.displayToastWithIcon(getContext(), com.ss.android.im.R.drawable.close_popup_textpage, R.string.mw);
                        mImpressionIcon.setUrl(null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker launched by clickUploadImage is handled here.
        if (requestCode != 1000) {
            return;
        }
        // RESULT_CANCELED means the user backed out of the picker.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (data == null) {
            return;
        }

        Uri uri = data.getData();
        // If the content URI resolves to an empty path, or to a file that does not exist, the
        // no-photo toast shows and the icon is left unchanged.
        String uri_str = TTUtils.getPathFromUri(getActivity(), uri);
        if (StringUtils.isEmpty(uri_str)) {
            DimensionUtils.displayToastWithIcon(getActivity(), com.ss.android.im.R.drawable.close_popup_textpage, com.ss.android.im.R.string.photo_error_no_photo);
        } else {
            File file = new File(uri_str);
            if (!file.exists()) {
                DimensionUtils.displayToastWithIcon(getActivity(), com.ss.android.im.R.drawable.close_popup_textpage, com.ss.android.im.R.string.photo_error_no_photo);
            } else {
                String path = file.getAbsolutePath();
                // Previews the local file at once, so the icon changes before the upload finishes.
                mImpressionIcon.setUrl("file://" + path);
                loadingDialog = DialogUtils.createLoadingDialog(getContext());
                // This dialog uses EmojiDialogCancelListener, unlike the one created in
                // loadEmojiList.
                loadingDialog.setOnCancelListener(new EmojiDialogCancelListener(this));
                loadingDialog.show();
                // The upload runs on a WorkerThread, and its result comes back through handler.
                new UploadImageTask(handler, uri_str).start();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fit as many 48dp cells as the width minus the 36dp side margins allows, then center the grid
        int screenWidth = DimensionUtils.getScreenWidth(getContext());
        float emojiLeftRightPadding = DimensionUtils.dip2Px(getContext(), 36);
        // Example: a 1080px screen at density 3 gives 108px margins and 144px cells, so (1080 -
        // 216) / 144 = 6 columns.
        int spanCount = Math.round((screenWidth - 2 * emojiLeftRightPadding) / DimensionUtils.dip2Px(getContext(), 48));
        // The width the cells leave over is halved with >> 1 and used as left and right padding;
        // in the example above, (1080 - 6 * 144) >> 1 = 108px.
        int itemGap = (screenWidth - (int) DimensionUtils.dip2Px(getContext(), 48) * spanCount) >> 1;
        mEmojiList.setPadding(itemGap, mEmojiList.getPaddingTop(), itemGap, mEmojiList.getPaddingBottom());
        mEmojiList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        mImpressionTitle.setText(getArguments().getString("extra_text"));
        loadEmojiList();
    }

    /**
     * Keeps the emoji it was last bound to, so a click reports the item currently shown even after
     * the holder is recycled.
     */
    private class EmojiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        EmojiItem emoji;
        EmojiClickListener listener;
        AsyncImageView emojiImage;

        public EmojiViewHolder(View itemView, EmojiClickListener listener) {
            super(itemView);
            emojiImage = (AsyncImageView) itemView.findViewById(R.id.a9r);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public void bind(EmojiItem emoji) {
            this.emoji = emoji;
            emojiImage.setUrl(emoji.getEmoji_url());
        }

        @Override
        public void onClick(View v) {
            listener.onEmojiClick(emoji);
        }
    }

    /**
     * A raw RecyclerView.Adapter, so the two overrides cast and delegate to the typed helpers. The
     * list is only read here, and showEmojis installs a new adapter each time.
     */
    private class EmojiAdapter extends RecyclerView.Adapter {
        final List<EmojiItem> emojis;
        final EmojiClickListener listener;

        public EmojiAdapter(List<EmojiItem> emojis, EmojiClickListener listener) {
            this.emojis = emojis;
            this.listener = listener;
        }

        public EmojiViewHolder createEmojiViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.hw, parent, false);
            return new EmojiViewHolder(item, listener);
        }

        public void bindEmojiViewHolder(EmojiViewHolder holder, int position) {
            holder.bind(emojis.get(position));
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            bindEmojiViewHolder((EmojiViewHolder) vh, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createEmojiViewHolder(parent, viewType);
        }
    }

    interface EmojiClickListener {

        void onEmojiClick(EmojiItem emoji);
    }

    /**
     * Uploads the file on a background thread, then posts one message to handler, UPLOAD_SUCCESS
     * or UPLOAD_ERROR. The message's obj is an ImageModel with the local file URI, the server's
     * web_uri and the first url_list URL, or empty strings where none were read.
     */
    static class UploadImageTask extends WorkerThread {
        static final int UPLOAD_SUCCESS = 1023;
        static final int UPLOAD_ERROR = 1024;
        WeakHandler handler;
        String imagePath;

        public UploadImageTask(WeakHandler handler, String imagePath) {
            this.handler = handler;
            this.imagePath = imagePath;
        }

        @Override
        public void run() {
            // Defaults to UPLOAD_ERROR. Any Throwable below is logged, and the code still falls
            // through to send the message.
            int what = UPLOAD_ERROR;
            String image_web_uri = "";
            String image_url = "";
            try {
                Map<String, String> params = new HashMap<>();
                params.put("watermark", String.valueOf(0));
                String response = NetworkInfoUtils.uploadFile(4194304, AccountManager2.UPLOAD_IMAGE_URL, "image", imagePath, params, null);
                if (! StringUtils.isEmpty(response)) {
                    JSONObject origin = new JSONObject(response);
                    // Success needs a non-empty response whose top-level "message" is exactly
                    // "success"; the URL comes from the first entry of data.url_list.
                    if ("success".equals(origin.optString("message"))) {
                        what = UPLOAD_SUCCESS;
                        JSONObject data = origin.optJSONObject("data");
                        image_web_uri = data.optString("web_uri");
                        JSONArray image_url_list = data.optJSONArray("url_list");

                        JSONObject cover_url_json = image_url_list.getJSONObject(0);
                        image_url = cover_url_json.optString("url");
                    }  else {
                        what = UPLOAD_ERROR;
                    }
                } else {
                    what = UPLOAD_ERROR;
                }
            } catch (Throwable e) {
                Logger.error("upload error", e.toString());
            }
            Message msg = handler.obtainMessage(what);
            ImageModel imageModel = new ImageModel();
            // The local URI is set whatever the outcome, so the receiver knows which file the
            // message concerns.
            imageModel.setLocalUri(Uri.parse("file://" + imagePath));
            imageModel.setUriStr(image_web_uri);
            imageModel.setUrlStr(image_url);
            msg.obj = imageModel;
            handler.sendMessage(msg);
        }
    }
}
