/*
 * A bottom-anchored comment and reply input dialog with per-mode drafts that outlive any one
 * dialog instance. The flow runs showWithComment → show → populate (hint, restored draft, cursor,
 * keyboard) → typing updates the counter and the send button → onSubmitClick forces login or calls
 * submit. submit starts a CommentTask that reports back through the weak handler, so onMessage can
 * route the result to onSubmitSuccess or onSubmitError. Dismissing the dialog stores any unsent
 * text through saveDraft, keyed by the comment id. The dialog registers itself as an account
 * callback, so a successful login calls submit again.
 */
package com.ss.android.article.base.feature.update.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.TextCodec;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.account.v2.LoginService;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.account.AccountBundles;
import com.ss.android.article.base.feature.update.model.Comment;
import com.ss.android.article.base.feature.update.task.CommentTask;
import com.ss.android.article.base.ui.ImeFrameLayout;
import com.ss.android.common.analytics.EventLogger;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.transition.DialogEventAdapter;
import com.ss.android.newmedia.transition.DialogStateListener;
import com.ss.android.settings.AppSettings;
import com.ss.android.theme.NightModeResources;

import java.lang.ref.WeakReference;

public class CommentDialog extends Dialog implements ImeFrameLayout.ImeEventListener, ResultCallback {

    /**
     * Called at the start of saveDraft whenever replyMode is not 0, before the text is read.
     */
    public interface SaveCallback {
        public void save();
    }

    /**
     * Gets the Comment that comes back in a successful submit message; the constructor fills it in
     * when the owner activity implements it.
     */
    public interface SubmitListener {
        public void onSubmitted(Comment comment);
    }

    private SubmitListener submitListener;

    /**
     * Set to false in onStop once the owner activity is finishing; after that, onMessage only
     * resets the progress state and ignores results.
     */
    private boolean active = true;

    private Context context;

    private AppContext appConfig;

    protected AccountManager2 accountManager;

    private Comment comment;

    private InputMethodManager inputMethodManager;

    /**
     * Set for replies by showWithComment; populate reads it to put the cursor at index 0, then
     * clears it.
     */
    private boolean cursorAtStart = false;

    private EditText editText;

    private View progressView;

    private TextView sendButton;

    private TextView countView;

    private boolean nightMode;

    private ImeFrameLayout imeFrame;

    private SaveCallback callback;

    private DialogStateListener dialogListener;

    /**
     * 0 means no draft handling, 1 is set by showWithComment when isFromTitle is true, and 2 when
     * it is false; it picks which static draft slot restoreDraft, saveDraft and clearDraft use.
     */
    private int replyMode = 0;

    private ViewGroup inputContainer;

    private View divider;

    /**
     * the resource of current activity.
     */
    private Resources resources;

    /**
     * Static, so a draft survives this dialog and can be restored by a later instance; one slot
     * for mode 1 and replyDraft for mode 2, each holding the TextCodec-encoded comment id, then
     * "---", then the text.
     */
    private static String commentDraft = null;

    private static String replyDraft = null;

    /**
     * Receives the CommentTask result messages and passes them to onMessage.
     */
    protected Handler handler = new WeakHandler2(this);

    /**
     * Holds the dialog only weakly, so a pending task message does not keep it reachable; if the
     * dialog is gone, the message is dropped.
     */
    private static class WeakHandler2 extends Handler {

        WeakReference<CommentDialog> activityRef;

        public WeakHandler2(CommentDialog activity) {
            this.activityRef = new WeakReference<CommentDialog>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommentDialog activity = activityRef.get();
            if (activity != null) {
                activity.onMessage(msg);
            }
        }
    }

    /**
     * Registers this dialog with AccountManager2 so onResult runs after a login. It also wraps
     * CommentDialogListener in one DialogEventAdapter used for both show and dismiss.
     */
    public CommentDialog(Activity activity) {
        super(activity);
        appConfig = AppContext.getInstance();
        this.context = activity;
        this.dialogListener = new CommentDialogListener(this);
        accountManager = AccountManager2.getInstance();
        accountManager.addCallback(this);
        resources = context.getResources();
        setOwnerActivity(activity);
        if (activity instanceof SubmitListener) {
            submitListener = (SubmitListener)activity;
        }
        DialogEventAdapter listener = new DialogEventAdapter(dialogListener);
        setOnShowListener(listener);
        setOnDismissListener(listener);
    }

    /**
     * Returns the saved text only when the draft for the current mode begins with this comment's
     * encoded id plus "---"; otherwise content is returned unchanged. Example: with id 42 in mode
     * 1 and commentDraft = encode("42") + "---hi", it returns "hi". A draft saved for id 43, or
     * for mode 2, gives back the passed-in content.
     */
    private String restoreDraft(String content, Comment comment) {
        if (comment != null) {
            switch (replyMode) {
                case 1: {
                    long id = comment.id;
                    String encodeId = TextCodec.encode(String.valueOf(id));
                    String commentDraft = getCommentDraft();
                    if (!StringUtils.isEmpty(commentDraft) && commentDraft.startsWith(encodeId + "---")) {
                        content = commentDraft.substring((encodeId + "---").length());
                    }
                    break;
                }
                case 2: {
                    String replyDraft = getReplyDraft();
                    String encodeId = TextCodec.encode(String.valueOf(comment.id));
                    if (!StringUtils.isEmpty(replyDraft) && replyDraft.startsWith(encodeId + "---")) {
                        content = replyDraft.substring((encodeId + "---").length());
                    }
                    break;
                }
            }
        }
        return content;
    }

    private static void setCommentDraft(String draft) {
        commentDraft = draft;
    }

    private static void setReplyDraft(String draft) {
        replyDraft = draft;
    }

    private static String getCommentDraft() {
        return commentDraft;
    }

    private static String getReplyDraft() {
        return replyDraft;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_dialog_layout);
        getWindow().setBackgroundDrawableResource(R.drawable.main_content_filter);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Asks for the soft keyboard whenever the window gets focus; populate also requests it
        // explicitly.
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        initInputMethod();
        initViews();
    }

    private void initInputMethod() {
        inputMethodManager = (InputMethodManager)getOwnerActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        imeFrame = (ImeFrameLayout)findViewById(R.id.keyboard_layout);
        imeFrame.setOnImeEventListener(this);
        inputContainer = (ViewGroup)findViewById(R.id.comment_edit_inner);
        countView = (TextView)findViewById(R.id.count);
        editText = (EditText)findViewById(R.id.comment_edit);
        editText.addTextChangedListener(new CommentTextWatcher(this));
        // On create, an empty hint leaves the field blank, but populate runs on every show and may
        // replace it with the default hint from AppSettings.
        if (comment != null) {
            if (!TextUtils.isEmpty(comment.hint)) {
                editText.setHint(String.format(resources.getString(R.string.comment_hint), comment.hint));
            } else {
                editText.setHint("");
            }
        }
        progressView = findViewById(R.id.loading_frame);
        divider = findViewById(R.id.divider);

        sendButton = (TextView)findViewById(R.id.confirm);
        sendButton.setOnClickListener(new SubmitClickListener(this));
        // Sets the counter and the send button for whatever text the field holds when the views
        // are built.
        updateCounter();

        updateNightMode();
    }

    /**
     * Repaints only when the app's night mode differs from the last applied value; imeFrame is
     * null before onCreate, so calls made earlier do nothing.
     */
    private void updateNightMode() {
        if (imeFrame == null)
            return;
        boolean newMode = AppContext.getInstance().isNightMode();
        // nightMode starts false, so day mode relies on the colours from the layout, and night
        // mode is applied on the first call.
        if (nightMode != newMode) {
            nightMode = newMode;
            applyThemeColors();
        }
    }

    @SuppressWarnings("deprecation")
    private void applyThemeColors() {
        Resources res = context.getResources();

        imeFrame.setBackgroundColor(res.getColor(NightModeResources.getResId(R.color.bottom_ime_bg, nightMode)));
        editText.setHintTextColor(res.getColor(NightModeResources.getResId(R.color.list_ramder_rephase_search_coloer,
                nightMode)));
        editText.setTextColor(res.getColor(NightModeResources.getResId(R.color.ssxinzi3, nightMode)));
        DimensionUtils.setBackgroundRes(inputContainer,
                NightModeResources.getResId(R.drawable.editor_solid_round_big_selector, nightMode));
        DimensionUtils.setBackgroundRes(sendButton,
                NightModeResources.getResId(R.drawable.detail_send_btn_selector, nightMode));
        DimensionUtils.setBackgroundRes(divider, NightModeResources.getResId(R.color.ssxinxian0_selector, nightMode));
        sendButton.setTextColor(res.getColorStateList(NightModeResources.getResId(R.color.confirm_text_color_selector,
                nightMode)));
        countView
                .setTextColor(res.getColor(NightModeResources.getResId(R.color.list_read_rephase_search_coloer, nightMode)));
    }

    /**
     * Uses the trimmed text, so a field holding only spaces keeps the button disabled.
     */
    private void updateSendButton() {
        sendButton.setEnabled(editText.getText().toString().trim().length() > 0);
    }

    private void onSubmitSuccess(Comment comment) {
        this.setCancelable(true);
        progressView.setVisibility(View.GONE);
        if (comment != null) {
            // The text is cleared before dismiss, so the saveDraft that the dismiss listener
            // triggers finds nothing to store.
            editText.setText("");
            updateSendButton();
            if (isShowing())
                this.dismiss();
            ToastUtils.showToastResWithIcon(context, R.string.post_suc, R.drawable.close_popup_textpage);
            // Any exception thrown by the listener is swallowed, so the toast and dismiss above
            // still stand.
            try {
                if (null != submitListener && comment != null) {
                    submitListener.onSubmitted(comment);
                }
            } catch (Exception e) {

            }
        }
    }

    private void onSubmitError(Comment comment) {
        this.setCancelable(true);
        progressView.setVisibility(View.GONE);
        if (comment != null) {
            int resultCode = comment.resultCode;
            ToastUtils.showToastResWithIcon(context, R.string.tip_update_comment_fail, R.drawable.topic_warning);
            updateSendButton();
        }
    }

    /**
     * Checks are made in order: network, then comment, then non-empty trimmed text, then the
     * 400-character limit. Only after all of them pass does the dialog lock itself and send.
     */
    private void submit() {
        if (!NetworkInfoUtils.isNetworkAvailable(context)) {
            DimensionUtils.showIconToast(context, R.drawable.topic_warning, R.string.tip_has_no_network);
            return;
        }
        if (comment == null) {
            this.dismiss();
            return;
        }
        String text = editText.getText().toString();
        if (text != null) {
            text = text.trim();
        }
        if (text == null || text.length() == 0) {
            editText.setText("");
            DimensionUtils.showIconToast(context, R.drawable.topic_warning, R.string.warn_no_content);
            return;
        }
        // The limit applies to trimmed text, while updateCounter counts raw length. So 398 letters
        // plus 3 trailing spaces show -1 on the counter but still pass here.
        if (text.length() > 400) {
            DimensionUtils.showIconToast(context, R.drawable.topic_warning, R.string.comment_overflow);
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        // Stays non-cancelable until onMessage, onSubmitSuccess or onSubmitError restores it.
        setCancelable(false);
        comment.content = text;
        EventLogger.logEvent(context, "xiangping", "update_write_confirm");

        // For quoteType 1, the new text is prepended to the existing quote before sending.
        if (comment.quoteType == 1) {
            comment.quote = text + comment.quote;
        }

        new CommentTask(context, handler, comment).start();
        // The draft slot is cleared as soon as the task starts, whether it later succeeds or not.
        clearDraft();
        // Unregistering here stops a later login result from reaching onResult and submitting
        // again.
        accountManager.removeCallback(this);
    }

    private void clearDraft() {
        if (appConfig != null) {
            switch (replyMode) {
                case 1:
                    setCommentDraft(null);
                    break;
                case 2:
                    setReplyDraft(null);
                    break;
            }
        }
    }

    /**
     * Runs on every dismiss. With a non-empty text, it writes the slot for the current mode and
     * resets replyMode to 0, so a second dismiss writes nothing. An empty text leaves any stored
     * draft as it is.
     */
    void saveDraft() {
        if (replyMode == 0)
            return;
        if (callback != null)
            callback.save();
        String draft = null;
        if (editText != null) {
            draft = editText.getText().toString();
        }
        if (!StringUtils.isEmpty(draft)) {
            switch (replyMode) {
                case 1:
                    // Example: id 42 with text "hi" stores encode("42") + "---hi", the form
                    // restoreDraft looks for.
                    setCommentDraft(TextCodec.encode(String.valueOf(comment.id)) + "---" + draft);
                    break;
                case 2:
                    setReplyDraft(TextCodec.encode(String.valueOf(comment.id)) + "---" + draft);
                    break;
            }
            replyMode = 0;
        }
    }

    /**
     * A null obj, an inactive dialog, or an unrecognised what only re-enables cancel and hides the
     * progress view.
     */
    void onMessage(Message msg) {
        if (!active) {
            setCancelable(true);
            progressView.setVisibility(View.GONE);
            return;
        }
        if (msg.obj == null) {
            setCancelable(true);
            progressView.setVisibility(View.GONE);
            return;
        }
        Comment comment = null;
        if (msg.obj instanceof Comment)
            comment = (Comment)msg.obj;
        switch (msg.what) {
            // 1005 is routed to the success path and 1006 to the error path; both also reset
            // cancelability and the progress view.
            case 1005:
                onSubmitSuccess(comment);
                break;
            case 1006:
                onSubmitError(comment);
                break;
            default:
                setCancelable(true);
                progressView.setVisibility(View.GONE);
                break;
        }
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    /**
     * isFromTitle=true gives mode 1 with the cursor at the end; false gives mode 2 with the cursor
     * at the start. populate then runs from the show listener.
     */
    public void showWithComment(Comment comment, boolean isFromTitle) {
        this.comment = comment;
        this.cursorAtStart = !isFromTitle;
        this.replyMode = isFromTitle ? 1 : 2;
        show();
    }

    public void setCallback(SaveCallback callback) {
        this.callback = callback;
    }

    public void setSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    @Override
    public void onImeShown() {

    }

    @Override
    public void onImeHidden() {

    }

    @Override
    public void onImeBack() {
        if (isShowing())
            this.dismiss();
    }

    /**
     * Called through the account callback registered in the constructor; a successful login
     * continues straight into submit.
     */
    @Override
    public void onResult(boolean result, int which) {
        if (result) {
            submit();
        }
    }

    /**
     * Runs on each show. It sets the hint, loads the draft for this comment or null, applies the
     * theme, and places the cursor before showing the keyboard.
     */
    protected void populate() {
        if (editText != null && comment != null) {
            if (!TextUtils.isEmpty(comment.hint)) {
                editText.setHint(String.format(resources.getString(R.string.comment_hint), comment.hint));
            } else {
                // Used only when the comment has no hint; if the default is empty too, the
                // previous hint stays.
                String hint = AppSettings.getInstance().getDefaultHint();
                if (!StringUtils.isEmpty(hint))
                    editText.setHint(hint);
            }
            String content = null;
            editText.setText(restoreDraft(content, comment));
        }
        updateNightMode();
        if (editText != null) {
            editText.requestFocus();
            int pos = 0;
            String draft = editText.getText().toString();
            if (!StringUtils.isEmpty(draft)) {
                pos = editText.getText().length();
            }
            // Example: a restored draft "hi" puts the cursor at 2, but a reply (cursorAtStart
            // true) puts it at 0.
            pos = cursorAtStart ? 0 : pos;
            editText.setSelection(pos);
            inputMethodManager.showSoftInput(editText, 0);
        }
        cursorAtStart = false;
    }

    /**
     * Shows the counter only once the limit is passed. For example, 405 characters give 400 - 405
     * = -5, while 400 or fewer hide it.
     */
    void updateCounter() {
        int count = 400 - editText.getText().length();
        if (count < 0) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(count));
        } else {
            countView.setVisibility(View.GONE);
        }
        updateSendButton();
    }

    /**
     * When not logged in, this starts a login instead of sending, and onResult resumes the submit
     * afterwards.
     */
    public void onSubmitClick() {
        if (!accountManager.isLogin()) {
            if (context instanceof Activity) {
                Bundle bundle = AccountBundles.create("title_post", "post_comment");
                AccountManager2.getInstance().login((Activity) context, bundle);
            } else {
                ServiceRouter.getService(LoginService.class).login(context);
            }
        } else {
            submit();
        }
    }

    /**
     * Casts context to Activity, which holds because the constructor only accepts an Activity.
     */
    @Override
    public void onStop() {
        if (((Activity)context).isFinishing()) {
            active = false;
        }
    }
}
