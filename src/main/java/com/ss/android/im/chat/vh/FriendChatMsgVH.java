/*
 * Shows a text message received from the other party, with their avatar and a long-press menu for
 * the text. Long-pressing the text logs an event, switches the bubble to its pressed background
 * and opens a popup just above it; the popup is built once per holder and reused, and dismissing
 * it restores the normal background. Clicks in the popup copy the text to the clipboard or, for
 * report and block, log a pop_menu event and forward to the MessageItemCallback, then close the
 * popup. Night-mode changes restyle the avatar and the bubble through refreshTheme.
 */
package com.ss.android.im.chat.vh;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.utils.DebouncingClickListener;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.common.event.EventLogger;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.FriendChatMsg;
import com.ss.android.im.chat.util.MessageUtil;
import com.ss.android.im.chat.util.PrivateLetterUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendChatMsgVH extends ChatMsgVH<FriendChatMsg> implements View.OnClickListener{
    private NightModeAsyncImageView avatar;
    TextView textContent;

    private PopupWindow popWindow;

    /**
     * Debounced avatar click: logs a user_picture dialog event and tells the callback, passing
     * false.
     */
    private DebouncingClickListener onClickListener = new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
            if (v.getId() == R.id.avatar) {
                onEvent("user_picture");
                if (mMessageItemCallback != null) {
                    mMessageItemCallback.onAvatarClick(false);
                }
            }
        }
    };

    public FriendChatMsgVH(View itemView) {
        super(itemView);
        // Views must be looked up before refreshTheme runs, because refreshTheme uses both the
        // avatar and the text view.
        bindCommonView();
        refreshTheme();
        showNorBackground();
    }

    private void adjustPopViewLocation(View v) {
        // measure(0, 0) passes unspecified specs, so the measured width is the view's natural
        // size. The margin centers it over the text: a 600 px wide text and a 40 px arrow give a
        // left margin of 280, and a view wider than the text gets 0.
        v.measure(0, 0);
        int viewWidth = v.getMeasuredWidth();
        int index = textContent.getWidth();
        int marLen = index > viewWidth ? (index - viewWidth) / 2 : 0;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.leftMargin = marLen;
        v.setLayoutParams(lp);
    }

    private void bindCommonView() {
        avatar = (NightModeAsyncImageView) findViewById(R.id.avatar);
        // Shows a placeholder built from a color resource until setAvatar supplies a real image
        // URI.
        avatar.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.color.default_photo_color));
        avatar.setOnClickListener(onClickListener);

        textContent = (TextView) findViewById(R.id.text_content);
        textContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onEvent("press_msg");
                showPopupWindow();
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
    }

    final void onEvent(String category) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("dialog", category);
            EventLogger.onEvent(getContext(), "private_letter", "dialog", 0, 0, extra);
        } catch (JSONException e) {
            PrivateLetterUtils.log(e);
        }
    }

    private void onPopEvent(String category) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("pop_menu", category);
            String eventCategory = "private_letter";
            String eventTag = "pop_menu";
            EventLogger.onEvent(getContext(), eventCategory, eventTag, 0, 0, extra);
        } catch (JSONException e) {
            PrivateLetterUtils.log(e);
        }
    }

    final void showNorBackground() {
        // 设置默认背景
        int per = R.drawable.bg_im_friend_text;
        DimensionUtils.setBackgroundRes(textContent, per);
    }

    final void showPopupWindow() {
        if (popWindow == null) {
            PrivateLetterUtils.log("create black background pop up window");
            View view = LayoutInflater.from(getContext()).inflate(R.layout.message_item_view_long_click_view, null);
            DimensionUtils.setVisibility(view.findViewById(R.id.report_item_divider), View.GONE);
            DimensionUtils.setVisibility(view.findViewById(R.id.report_item), View.GONE);
            DimensionUtils.setVisibility(view.findViewById(R.id.block_item_divider), View.GONE);
            DimensionUtils.setVisibility(view.findViewById(R.id.block_item), View.GONE);
            // Measured here so its height is known below when the window is placed above the text.
            view.measure(0, 0);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    showNorBackground();
                }
            });
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The report and block rows are hidden above but still wired to onClick.
            view.findViewById(R.id.copy_item_content).setOnClickListener(this);
            view.findViewById(R.id.report_item).setOnClickListener(this);
            view.findViewById(R.id.block_item).setOnClickListener(this);
        }
        // The pressed background stays until the popup's dismiss listener restores the normal one.
        showPressBackground();

        int[] location = new int[2];
        Rect rect = new Rect();
        textContent.getGlobalVisibleRect(rect);
        location[0] = rect.left;
        location[1] = rect.top;
        int x = location[0];
        // Placed so the popup's bottom meets the top of the text's visible rect: a text top at 400
        // and a popup 120 px tall give y = 280, with x at the text's left edge.
        int y = location[1] - popWindow.getContentView().getMeasuredHeight();
        popWindow.showAtLocation(textContent, Gravity.NO_GRAVITY, x, y);

        View view = popWindow.getContentView();
        // The arrow and the menu body are each centered over the text width through their left
        // margin.
        adjustPopViewLocation(view.findViewById(R.id.menu_arrow));
        adjustPopViewLocation(view.findViewById(R.id.menu_container));
    }

    private void showPressBackground() {
        int res;
        // The pressed background follows the cached night-mode flag.
        if (isNightMode) {
            res = R.drawable.night_other_pre;
        } else {
            res = R.drawable.day_other_pre;
        }
        DimensionUtils.setBackgroundRes(textContent, res);
    }

    @Override
    public void bind(FriendChatMsg chatMsg) {
        super.bind(chatMsg);

        String chatText = "";
        // bind requires a non-null message. With null or empty text the view is cleared.
        if (!TextUtils.isEmpty(chatMsg.getText())) {
            chatText = chatMsg.getText();
        }
        if (!TextUtils.isEmpty(chatText)) {
            // Non-empty text is set through MessageUtil.linkifyWebUrl rather than setText
            // directly.
            MessageUtil.linkifyWebUrl(textContent, chatText);
        } else {
            textContent.setText(chatText);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.copy_item_content) {
            PrivateLetterUtils.log("复制按钮被点击");
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies what the text view currently shows, not the bound message, with no clip
            // label.
            ClipData clipData = ClipData.newPlainText(null, textContent.getText().toString());
            clipboardManager.setPrimaryClip(clipData);
        } else if (id == R.id.report_item) {
            PrivateLetterUtils.log("举报按钮被点击");
            onPopEvent("report");
            if (mMessageItemCallback != null) {
                // Report passes 0 and the displayed text to the callback; with no callback set,
                // report and block only log.
                mMessageItemCallback.onReportClick(0, textContent.getText().toString());
            }
        } else if (id == R.id.block_item) {
            PrivateLetterUtils.log("拉黑按钮被点击");
            onPopEvent("block");
            if (mMessageItemCallback != null) {
                mMessageItemCallback.onBlock();
            }
        }
        // Every menu click ends by closing the popup if it is open, which also restores the normal
        // background.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    @Override
    public void refreshTheme() {
        super.refreshTheme();
        // Also called from the constructor, after bindCommonView has set avatar.
        avatar.onNightModeChanged(isNightMode);
        showNorBackground();
    }

    @Override
    public void setAvatar(Uri defaultAvatar, Uri avatar) {
        // A null URI keeps the current image; the default URI is not used here.
        if (avatar != null) {
            this.avatar.setImageURI(avatar);
        }
    }
}
