/*
 * Runs an anonymous one-to-one chat screen on an MVP base. The activity builds the views and sends
 * user input (text, gallery images, avatar taps, report and block) to an AnonymousChatPresenter,
 * which updates the screen back through the IChatActivity callbacks: draft, avatars, title, pull
 * state and dialogs. The history flag is read before super.onCreate, so it is already set for any
 * base-class setup that runs there, and history mode hides every input. The message list pages
 * through history by handing cursors to queryMessage, starting at -1. The title shows which side
 * is anonymous and offers a request to lift anonymity.
 */
package com.ss.android.im.chat.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.base.mvp.AbsMvpActivity;
import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.account.utils.DoClickListener;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.account.model.UserInfoModel;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.feed.activity.ChatTitleView;
import com.ss.android.article.base.ui.PublishEmojiEditTextView;
import com.ss.android.article.base.utils.keyboard.EmojiPanelView;
import com.ss.android.article.base.utils.keyboard.KeyboardPanel;
import com.ss.android.article.base.utils.keyboard.PanelSwitcher;
import com.ss.android.article.base.utils.keyboard.TextPanelView;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ChatSessionItem;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.ImLoginHelper;
import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.app.permission.PermissionResultCallback;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.emoji.view.EmojiBoard;
import com.ss.android.im.IMDepend;
import com.ss.android.im.R;
import com.ss.android.im.chat.list.ChatMessageListView;
import com.ss.android.im.chat.list.IChatMessageListView;
import com.ss.android.im.chat.more.MoreOptionCallBack;
import com.ss.android.im.chat.more.MoreOptionDialog;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.chat.presenter.AnonymousChatPresenter;
import com.ss.android.im.chat.presenter.IAnonyChatPresenter;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.im.chat.view.BottomToolBar;
import com.ss.android.im.chat.view.MessageItemCallback;
import com.ss.android.im.helper.ConversationHelper;
import com.ss.android.im.richcontent.ImageMessageObj;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.transition.RefreshMessagesParser;
import com.ss.android.zhenzhen.task.TaskJumper;

import org.json.JSONObject;

import java.util.ArrayList;

public class AnonymousChatActivity extends AbsMvpActivity<IAnonyChatPresenter>
        implements IChatActivity {
    /**
     * Boolean intent extra. When true, the screen only shows messages: the bottom tool bar is
     * hidden, and so are the extra and right title texts.
     */
    public static final String EXTRA_IS_HISTORY = "is_history";
    /**
     * Request code given to the media chooser and matched again in onActivityResult.
     */
    static final int REQUEST_FROM_GALLERY = 10003;
    static final int REQUEST_FROM_CAMERA = 10004;
    private View mTitleBar;
    /**
     * Holds the friend avatar uri most recently accepted by setFriendAvatarUri.
     */
    private Uri mFriendUri;
    private ChatTitleView mUserName;
    /**
     * Created lazily by the first showMoreOptionsView and reused after that; setNightMode
     * refreshes its theme when it exists.
     */
    private MoreOptionDialog mMoreOptionDialog;
    private TextView mRightText;
    private TextView mExtraText;

    /**
     * Opens a live chat with only the "uid" extra; no history flag is set.
     */
    public static void startActivity(Context context, String userId) {
        Intent intent = new Intent(context, AnonymousChatActivity.class);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
    }

    /**
     * Also passes "from" and "click". onCreate logs an extra event when "from" is "profile_enter"
     * or "mine_msg_enter".
     */
    public static void startActivity(Context context, String userId,
                                     String from, String click) {
        Intent intent = new Intent(context, AnonymousChatActivity.class);
        intent.putExtra("uid", userId);
        intent.putExtra("from", from);
        intent.putExtra("click", click);
        context.startActivity(intent);
    }

    private BottomToolBar bottomToolBar;
    private ImageView mImgEmoji;
    private EmojiBoard mEmojiboard;
    private KeyboardPanel mEmojiUtils;
    private IChatMessageListView chatMessageListView;
    private ImageView back;
    private TextView more;
    private View root;

    private boolean mIsHistory = false;

    public boolean isHistory() {
        return mIsHistory;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery code is handled. Each path in "extra_images" becomes one image message,
        // sent in list order. A cancelled result or null data sends nothing.
        switch (requestCode) {
            case REQUEST_FROM_GALLERY:
                if (resultCode != RESULT_CANCELED && data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("extra_images");
                    if (images != null) {
                        for (String path : images) {
                            getPresenter().sendImageMessage(ImageMessageObj.create(path));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initActions() {
    }

    @Override
    protected void initData() {
        // -1 is the starting cursor for the first page. Later pages use the cursor the list passes
        // to its load-more listener.
        getPresenter().queryMessage(-1);
    }

    @Override
    protected void bindViews() {
        root = findViewById(R.id.container);
        bottomToolBar = (BottomToolBar) findViewById(R.id.chat_activity_bottom_tool_bar);
        // Only the tool bar is hidden in history mode; its listeners below are still attached.
        if (isHistory()) {
            bottomToolBar.setVisibility(View.GONE);
        }
        bottomToolBar.setSendListener(sendListener);
        mTitleBar = findViewById(R.id.chat_title_bar);
        back = (ImageView) mTitleBar.findViewById(R.id.back);
        back.setOnClickListener(onClickListener);
        mUserName = (ChatTitleView) mTitleBar.findViewById(R.id.user_name);
        mExtraText = (TextView) mTitleBar.findViewById(R.id.extra_text);
        mRightText = (TextView) mTitleBar.findViewById(R.id.right_text);
        mImgEmoji = (ImageView) bottomToolBar.findViewById(R.id.img_chat_emoji);
        mEmojiboard = (EmojiBoard) findViewById(R.id.emojiboard_chat);
        final PublishEmojiEditTextView msgtextEdit = (PublishEmojiEditTextView) bottomToolBar.findViewById(R.id.edit_message);
        chatMessageListView = (IChatMessageListView) findViewById(R.id.chat_message_list);
        chatMessageListView.setLoadMoreListener(new ChatMessageListView.LoadMoreListener() {
            @Override
            public void onLoadMore(long cursor) {
                getPresenter().queryMessage(cursor);
            }
        });
        chatMessageListView.setCallbacks(itemCallback);
        // Gives the presenter the list's updater, so query results and sent messages reach the
        // list without going through this activity.
        getPresenter().setDataSetUpdater(chatMessageListView.getDataUpdater());
        // Lets the list ask whether the message edit text has focus; this answers false when the
        // view is absent.
        chatMessageListView.setInputViewFocusCallback(new ChatMessageListView.InputViewFocusCallback() {
            @Override
            public boolean hasFocus() {
                return msgtextEdit != null && msgtextEdit.isFocused();
            }
        });

        TextView vImgFaceBack = (TextView) findViewById(R.id.emojiboard_voice);
        ImageView mImgSoftInputSwitch = (ImageView) bottomToolBar.findViewById(R.id.img_chat_voice);
        // The text panel and the emoji panel wrap the same edit text, and the switcher alternates
        // between them. The same image is passed twice to each panel, in both of its view slots.
        TextPanelView textPanelView = new TextPanelView(this, msgtextEdit, vImgFaceBack,
                mImgSoftInputSwitch, mImgSoftInputSwitch, null);
        EmojiPanelView panelView = new EmojiPanelView(this, msgtextEdit,
                mEmojiboard, mImgEmoji, mImgEmoji, null);
        PanelSwitcher switcher = new PanelSwitcher.Builder()
                .addPanel(textPanelView)
                .addPanel(panelView)
                .build();

        // onKeyDown uses this KeyboardPanel so that back closes an open panel before it closes the
        // screen.
        mEmojiUtils = new KeyboardPanel.Builder()
                .withContext(this, switcher, "chat_window")
                .withViews(bottomToolBar, msgtextEdit, (ChatMessageListView) chatMessageListView)
                .build();

        ImageView task = (ImageView) bottomToolBar.findViewById(R.id.img_chat_task);
        // The task button is always hidden on this screen.
        task.setVisibility(View.GONE);
        ImageView photo = (ImageView) bottomToolBar.findViewById(R.id.img_chat_photo);
        photo.setOnClickListener(new DoClickListener() {
            @Override
            public void doClick(View v) {
                // Camera and storage permissions are requested together. The chooser opens only
                // when they are granted, and a denial does nothing.
                String[] writePerm = new String[]{Manifest.permission.CAMERA, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE};
                PermissionManager.getInstance().requestPermissions(AnonymousChatActivity.this,
                        writePerm, new PermissionResultCallback() {
                            @Override
                            public void onDenied(String perm) {
                            }
                            @Override
                            public void onGranted() {
                                IMediaChooserLauncher launcher = DependLocator.getService(IMediaChooserLauncher.class);
                                // The chosen media comes back to onActivityResult under
                                // REQUEST_FROM_GALLERY.
                                launcher.from(AnonymousChatActivity.this, "//mediachooser/chooser")
                                        .setMaxCount(9, 1)
                                        .setMediaType(3)
                                        .forResult(REQUEST_FROM_GALLERY);
                            }
                        });
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    @NonNull
    protected IAnonyChatPresenter createPresenter(Context context) {
        return new AnonymousChatPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so that isHistory() is correct for any view setup done
        // inside it.
        mIsHistory = getIntent().getBooleanExtra(EXTRA_IS_HISTORY, false);

        super.onCreate(savedInstanceState);
        ImLoginHelper.syncImAndWs(this);

        // Without a message helper the screen closes at once. bindUserInfoModel(String) calls
        // getMessageHelper() with no null check, so this guard has to stay.
        if (IMDepend.inst().getMessageHelper() == null) {
            finish();
            return;
        }
        // "enter_from" may be absent; the null is put into the event unchanged.
        String source = getIntent().getStringExtra("enter_from");
        JsonBuilder job = new JsonBuilder()
                .put("enter_from",source);
        EventTracker.onEvent("click_chat_with_friend", job.build());
        EventLogger.onEvent(this,"private_letter","enter");

        String from = getIntent().getStringExtra("from");
        if(!TextUtils.isEmpty(from)){
            if(from.equals("profile_enter")) {
                EventLogger.onEvent(this, "private_letter", "profile_enter");
            } else if(from.equals("mine_msg_enter")){
                EventLogger.onEvent(this,"private_letter","mine_msg_enter");
            }
        }
    }

    @Override
    public void bindUserInfoModel(UserInfoModel userInfoModel) {

    }

    @Override
    public void bindUserInfoModel(final String conversationId) {
        // The conversation comes from the helper's map; an unknown id yields null.
        final Conversation conversation =
                IMDepend.inst().getMessageHelper().getConversationMap().get(conversationId);
        // History mode updates the title from the conversation and hides both extra texts, whether
        // or not the conversation was found. In live mode a null conversation leaves the title
        // untouched.
        if(isHistory()) {
            mUserName.updateConversation(conversation);
            mExtraText.setVisibility(View.GONE);
            mRightText.setVisibility(View.GONE);
        } else if (conversation != null) {
            mExtraText.setVisibility(View.VISIBLE);
            mUserName.setConversation(conversation);
            // When selfAnony is false, the extra text shows the first label and the unlock button
            // is hidden. When it is true, it shows the second label and the unlock button is
            // visible.
            if(!ConversationHelper.selfAnony(conversation)){
                mExtraText.setText("你匿名中");
                mRightText.setVisibility(View.GONE);
            } else {
                mExtraText.setText("对方匿名中");
                mRightText.setVisibility(View.VISIBLE);
            }
            mRightText.setText("匿名解除");
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // vote_id is read from the conversation's ext JSON. A null ext, a missing key
                    // or malformed JSON leaves it at 0, and 0 is still sent. For example, ext
                    // {"vote_id":42} sends 42.
                    long vote_id = 0;
                    String ext = conversation.getExt();
                    try {
                        if (ext != null) {
                            JSONObject extObj = new JSONObject(ext);
                            vote_id = extObj.optLong("vote_id",0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventTracker.onEvent("click_remove_anonymity",
                            new JsonBuilder()
                                    .put("vote_id", vote_id)
                                    .put("friend_uid",conversationId)
                                    .build());
                    // The request result is only used to show a toast on success. Network errors
                    // and API errors are ignored.
                    ZhenZhenAPiService.getZhenzhenApi().sendUnlockAnonymous(vote_id, RefreshMessagesParser.get())
                            .enqueue(new SingleResponseHandler<ChatSessionItem>(){

                                @Override
                                public void onNetworkError(Call<ZhenzhenResponse<ChatSessionItem>> call, Throwable t,
                                                           String defaultMsg) {

                                }

                                @Override
                                public void onApiError(Call<ZhenzhenResponse<ChatSessionItem>> call,
                                                       Response<ZhenzhenResponse<ChatSessionItem>> response) {

                                }

                                @Override
                                public void onSuccess(Call<ZhenzhenResponse<ChatSessionItem>> call,
                                                      Response<ZhenzhenResponse<ChatSessionItem>> response) {
                                    ToastUtils.showToastText(getContext(),"已发送");
                                }
                            });
                }
            });
        }
    }

    @Override
    public boolean isViewValid() {
        // False once the activity is finishing. The presenter callbacks below check it so that
        // late results do not touch views of a closing screen.
        return !isFinishing();
    }

    @Override
    public void breakInit() {
        super.breakInit();
    }

    @Override
    public void onMessageSent(int length) {
        if (getPresenter() != null) {
            JsonBuilder job = new JsonBuilder()
                    .put("friend_uid", getPresenter().getChatToUid())
                    .put("window_type", getPresenter().selfAnony() ? "mine_anonymity" : "friend_anonymity")
                    .put("word_num", length);
            EventTracker.onEvent("send_message", job.build());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current draft is saved on every pause; the presenter later restores it through
        // setDraft.
        getPresenter().saveDraft(bottomToolBar.getDraft());
    }

    @Override
    public void setDraft(String text) {
        if (isViewValid()) {
            bottomToolBar.setDraft(text);
        }
    }

    @Override
    public void setNightMode(boolean isNightMode) {
        if (isViewValid()) {
            int titleTextColor = R.color.title_text_color;
            int bgDrawable = R.drawable.bg_titlebar;
            int btnBack = R.drawable.btn_back;
            // The background is always set from one colour resource; only the list receives the
            // isNightMode flag.
            root.setBackgroundColor(getResources().getColor(R.color.ssxinmian4));
            chatMessageListView.setNightMode(isNightMode);
            bottomToolBar.refreshTheme();

            Resources res = getResources();
            mUserName.setTextColor(res.getColor(titleTextColor));
            if (mTitleBar != null) {
                mTitleBar.setBackgroundDrawable(res.getDrawable(bgDrawable));
            }
            ImageView backView = this.back;
            if (backView != null) {
            }

            TextView moreText = this.more;
            if (moreText != null) {
                // Clears all compound drawables first, then sets only the end-side "more" icon.
                more.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
                more.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_more_title_detail), null);
            }

            if (mMoreOptionDialog != null) {
                mMoreOptionDialog.tryRefreshTheme();
            }

            if (getImmersedStatusBarHelper() != null) {
            }
        }
    }

    @Override
    public void setMyAvatarUri(final Uri uri) {
        if (isViewValid()) {
            chatMessageListView.setMyAvatarUri(uri);
        }
    }

    @Override
    public void setFriendAvatarUri(Uri uri) {
        if (isViewValid()) {
            mFriendUri = uri;
            chatMessageListView.setFriendAvatarUri(uri);
        }
    }

    @Override
    public void enablePullState(boolean canLoadMore) {
        // Pull state 2 is used when no older messages remain and 0 when more can be loaded.
        if (!canLoadMore) {
            chatMessageListView.setPullState(2);
        } else {
            chatMessageListView.setPullState(0);
        }
    }

    @Override
    public void showConfirmBlockView() {
        // Confirm dialog for blocking. OK logs "block_yes" and calls onConfirmBlock; Cancel only
        // logs "block_cancel". Touching outside the dialog does not close it.
        AlertDialogs.DialogBuilder dlg = AppContext.inst().createDialogBuilder((Context) this);
        dlg.setTitle(getString(R.string.dlg_block_title));
        dlg.setMessage(getString(R.string.dlg_block_content));
        dlg.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                MoreOptionDialog.onEvent("block_yes");
                getPresenter().onConfirmBlock();
            }
        });
        dlg.setNegativeButton(getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                MoreOptionDialog.onEvent("block_cancel");
            }
        });
        AlertDialogs alertDialog = dlg.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Routes clicks by view id: back finishes, and the "more" id logs an event and asks the
     * presenter to show the options.
     */
    private DoClickListener onClickListener = new DoClickListener() {

        @Override
        public void doClick(View v) {
            if (v.getId() == R.id.back) {
                finish();
            } else if (v.getId() == R.id.top_more_title) {
                EventLogger.onEvent(AnonymousChatActivity.this,"private_letter","more_menu");
                getPresenter().clickMore();
            }
        }

    };

    /**
     * Every text the tool bar sends goes to the presenter unchanged.
     */
    private BottomToolBar.SendListener sendListener = new BottomToolBar.SendListener() {
        @Override
        public void onSend(String text) {
            getPresenter().sendMessage(text);
        }
    };


    private MessageItemCallback itemCallback = new MessageItemCallback() {

        @Override
        public TaskJumper getTaskCallback() {
            // Returns null, so message items get no task jumper on this screen.
            return null;
        }

        @Override
        public void onAvatarClick(boolean isSelf) {
            PrivateLetterUtils.log( "onAvatarClick isSelf: " + isSelf );
            // Your own avatar always opens your home page. The friend's avatar opens their page
            // only when you are not the anonymous side.
            if (!getPresenter().selfAnony() || isSelf) {
                getPresenter().goToPersonalHomePage(isSelf);
            }
        }

        @Override
        public void onReportClick(long messageId, String reason) {
            // messageId is not used; only the reason reaches the presenter.
            getPresenter().report(reason);
        }

        @Override
        public void onBlock() {
            getPresenter().addToBlackList();
        }

        @Override
        public void onResendMessage(MineChatMsg msg) {
            PrivateLetterUtils.log( "resend message");
            getPresenter().resendMessage(msg);
        }
    };

    // A touch outside the bottom tool bar hides the keyboard
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN outside the tool bar. Moving focus to the tool bar takes it off
        // the edit text. The event is still dispatched as usual afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && bottomToolBar != null
                && !bottomToolBar.inThisView(ev.getRawX(), ev.getRawY())) {
            KeyboardUtils.hideKeyboard(AnonymousChatActivity.this);
            bottomToolBar.requestFocus();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventLogger.onEvent(this,"private_letter","return");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果已经选择了表情，选择返回的时候首先隐藏表情
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If a panel was open, back only closes it and the screen stays. Otherwise back
            // finishes the activity. Other keys go to the default handling.
            if (!mEmojiUtils.dismissPanelIfShown()) {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * isHome is not used. The reused dialog is cleared before the report and block entries are
     * added, so repeated calls do not stack duplicate entries.
     */
    @Override
    public void showMoreOptionsView(boolean isHome) {
        if (isViewValid()) {
            if (mMoreOptionDialog == null) {
                mMoreOptionDialog = new MoreOptionDialog(this, new MoreOptionCallBack() {
                    @Override
                    public void onReport() {
                        getPresenter().report();
                    }

                    @Override
                    public void onUserBlock() {
                        getPresenter().addToBlackList();
                    }

                    @Override
                    public void onPersonalHomePage() {
                        getPresenter().goToPersonalHomePage(false);
                    }
                });
            }

            MoreOptionDialog moreOptionDialog = mMoreOptionDialog;
            moreOptionDialog.clear();
            moreOptionDialog.addReport();
            moreOptionDialog.addBlock(false);
            moreOptionDialog.show();
        }
    }

}
