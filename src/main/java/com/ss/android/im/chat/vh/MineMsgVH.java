/*
 * Renders the user's own text message: bind updates the send-state indicators and fills the text
 * view with the message text, turning web addresses into links. A long press logs an event and
 * shows a popup copy menu above the bubble. While the popup is open the bubble shows a pressed
 * background, which the popup's dismiss listener turns back to the normal one. The popup is built
 * once per holder and reused, and this class handles its menu clicks, copying the shown text to
 * the clipboard. Retry and avatar taps share one listener that logs an event before calling the
 * item callback.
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
import com.ss.android.account.listener.ViewClickListener;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.common.event.EventLogger;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.chat.util.MessageUtil;
import com.ss.android.im.chat.util.PrivateLetterUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MineMsgVH extends ChatMsgVH<MineChatMsg> implements View.OnClickListener{
    private NightModeAsyncImageView retry;
    private View loading;
    TextView textContent;
    private PopupWindow popWindow;
    private NightModeAsyncImageView avatar;
    /**
     * One instance serves both the retry icon and the avatar, telling them apart by view id;
     * clicks on any other view do nothing.
     */
    private ViewClickListener onClickListener = new ViewClickListener() {

        @Override
        public void doClick(View v) {
            if (v.getId() == R.id.retry_icon) {
                onEvent("resent_msg");
                if (mMessageItemCallback != null) {
                    mMessageItemCallback.onResendMessage(getData());
                }
            } else if (v.getId() == R.id.avatar) {
                onEvent("user_picture");
                if (mMessageItemCallback != null) {
                    mMessageItemCallback.onAvatarClick(true);
                }
            }
        }
    };

    /**
     * bindCommonView must run first because refreshTheme and showNorBackground dereference the
     * views it looks up.
     */
    public MineMsgVH(View itemView) {
        super(itemView);
        bindCommonView();
        refreshTheme();
        showNorBackground();
    }

    // Centers the view horizontally over the text content
    private void adjustPopViewLocation(View view) {
        // A zero spec is an unspecified measure spec, letting the view report its natural width
        // even before it is laid out.
        view.measure(0, 0);
        int viewWidth = view.getMeasuredWidth();
        int textWith = textContent.getWidth();
        int leftMargin = 0;
        // Example: text 300px wide and a view 100px wide give a left margin of 100, centring the
        // view. If the text is not wider, the margin stays 0 and the view sits at the left edge.
        if (textWith > viewWidth) {
            leftMargin = (textWith - viewWidth) / 2;
        }
        // The cast requires the view's parent to hand out margin layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = leftMargin;
        view.setLayoutParams(lp);
    }

    private void bindCommonView() {
        retry = (NightModeAsyncImageView) findViewById(R.id.retry_icon);
        retry.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.retry));
        retry.setOnClickListener(onClickListener);

        avatar = (NightModeAsyncImageView) findViewById(R.id.avatar);
        avatar.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.color.default_photo_color));
        avatar.setOnClickListener(onClickListener);
        loading = findViewById(R.id.progress_bar);
        textContent = (TextView) findViewById(R.id.text_content);
        // Returning true consumes the long press so no click follows it.
        textContent.setOnLongClickListener(new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(View v) {
                onEvent("press_msg");
                showPopupWindow();
                return true;
            }

        });
    }

    /**
     * Sends one "private_letter"/"dialog" event whose extra JSON holds the action under the key
     * "dialog"; a JSON failure is only logged.
     */
    final void onEvent(String action){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("dialog", action);
            EventLogger.onEvent(getContext(), "private_letter", "dialog", 0L, 0L, jsonObject);
        } catch (JSONException e) {
            PrivateLetterUtils.log(e);
        }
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

    final void showNorBackground() {
        int bgId = R.drawable.bg_im_my_text;
        DimensionUtils.setViewBackgroundResource(textContent, bgId);
    }

    final void showPopupWindow() {
        // The window and its view are created only on the first long press and reused later, so
        // the hidden rows and listeners below are set once.
        if (popWindow == null) {
            PrivateLetterUtils.log("create black background pop up window");
            View view = LayoutInflater.from(getContext()).inflate(R.layout.message_item_view_long_click_view, null);
            View reportDividerView = view.findViewById(R.id.report_item_divider);
            DimensionUtils.setViewVisibility(reportDividerView, View.GONE);
            View reportView = view.findViewById(R.id.report_item);
            DimensionUtils.setViewVisibility(reportView, View.GONE);
            View blockDividerView = view.findViewById(R.id.block_item_divider);
            DimensionUtils.setViewVisibility(blockDividerView, View.GONE);
            View blockView = view.findViewById(R.id.block_item);
            DimensionUtils.setViewVisibility(blockView, View.GONE);
            // Measuring before the window is built gives the content a measured height, which the
            // y position below needs to place the popup above the text.
            view.measure(0, 0);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the normal bubble background that showPressBackground replaced when
                    // the popup opened.
                    showNorBackground();
                }
            });
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            view.findViewById(R.id.copy_item_content).setOnClickListener(this);
            view.findViewById(R.id.report_item).setOnClickListener(this);
        }
        // The press background is applied on every showing, including when the popup is reused.
        showPressBackground();
        int[] location = new int[2];
        Rect rect = new Rect();
        textContent.getGlobalVisibleRect(rect);
        location[0] = rect.left;
        location[1] = rect.top;
        // Takes the text view's on-screen top-left corner and subtracts the popup height, so the
        // menu sits directly above the bubble. For example, a top of 800 and a height of 120 show
        // it at y 680.
        popWindow.showAtLocation(textContent, Gravity.NO_GRAVITY,
                location[0], location[1] - popWindow.getContentView().getMeasuredHeight());
        View contentView = popWindow.getContentView();
        View arrowView = contentView.findViewById(R.id.menu_arrow);
        // Runs after showing and reads textContent's laid-out width to centre both the arrow and
        // the menu over the text.
        adjustPopViewLocation(arrowView);
        View menuContainer = contentView.findViewById(R.id.menu_container);
        adjustPopViewLocation(menuContainer);
    }

    private void showPressBackground() {
        int bgId = isNightMode ? R.drawable.night_me_pre : R.drawable.day_me_pre;
        DimensionUtils.setViewBackgroundResource(textContent, bgId);
    }

    @Override
    public void bind(MineChatMsg msg) {
        super.bind(msg);
        if (msg.sending()) {
            setStatusLoading();
        } else if (msg.failed()) {
            setStatusRetry();
        } else if (msg.successful()) {
            setStatusSuccess();
        } else {
            PrivateLetterUtils.log("unknown data status");
        }
        // A null or empty message text becomes "", so the branch below never receives null.
        String text = "";
        if (!TextUtils.isEmpty(msg.getText())) {
            text = msg.getText();
        }
        // With empty text, linkify is skipped and the view is cleared.
        if (!TextUtils.isEmpty(text)) {
            MessageUtil.linkifyWebUrl(textContent, text);
        } else {
            // Setting the empty string clears any text left from a previous message on a recycled
            // holder.
            textContent.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.copy_item_content) {
            PrivateLetterUtils.log("复制按钮被点击");
            ClipboardManager clip = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence charSequence = textContent.getText();
            // The clip has no label and holds the displayed text as plain text, so it copies what
            // linkify rendered rather than the raw message.
            ClipData clipData = ClipData.newPlainText(null,charSequence.toString());
            // 设置数据
            clip.setPrimaryClip(clipData);
        }
        // Every click on a menu row, including copy, closes the popup, which then resets the
        // bubble background through the dismiss listener.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    @Override
    public void refreshTheme() {
        super.refreshTheme();
        retry.onNightModeChanged(isNightMode);
        avatar.onNightModeChanged(isNightMode);
        // Re-applies the normal bubble background, so a theme refresh also replaces any pressed
        // background.
        showNorBackground();
    }

    @Override
    public void setAvatar(Uri myself, Uri other) {
        if (myself != null) {
            avatar.setImageURI(myself);
        }
    }
}
