/*
 * Displays and drives one two-person task card: each side's answer as text or image, plus input
 * for the signed-in user's own answer. setTaskArguments picks a shared TaskHolder by task or by
 * id. attachModel then either starts a network load or subscribes four observers to the holder's
 * fields, copies their values into task, imagePath, draftText and addToProfile, and renders them
 * through refreshTaskView. Clicks and text edits write into the holder rather than into these
 * fields. Submissions show a loading dialog that the holder's onSuccess or onFailure callbacks
 * dismiss, and detaching from the window removes every observer and the listener.
 */
package com.ss.android.zhenzhen.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.databinding.Observable;
import com.bytedance.common.databinding.ObservableField;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.article.base.feature.feed.activity.ChatTitleView;
import com.ss.android.article.common.ThumbPreviewActivity;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.common.event.EventTracker;
import com.ss.android.im.R;
import com.ss.android.im.chat.view.MessageItemCallback;
import com.ss.android.image.AsyncImageView;
import com.ss.android.image.Image;
import com.ss.android.user.UserManager;

/**
 * 任务卡片布局
 */
public class TaskCardLayout extends FrameLayout implements TaskHolder.Listener {

    /**
     * Set only through setTaskArguments; used to load the task when no holder exists.
     */
    long taskId;
    /**
     * 数据模型
     */
    TaskHolder model;

    /**
     * Local copies of the holder's fields, taken in attachModel; refreshTaskView renders from
     * these copies, not from the holder.
     */
    Task task;
    String imagePath;
    String draftText;
    /**
     * Also re-read from the holder in updateAddToProfileView; both toggle handlers write the
     * negation of this value into the holder.
     */
    boolean addToProfile;
    TaskJumper taskCallback;
    MessageItemCallback messageCallback;
    /**
     * At most one is kept, because showLoading dismisses any previous dialog before creating a new
     * one.
     */
    DialogUtils.ZZLoadingDialog loadingDialog;

    /**
     * 数据监听
     */
    Observable.OnPropertyChangedCallback taskObserver = new TaskDataListener(this);
    /**
     * Each observer is built with this view and paired with one holder field in attachModel: text
     * with content, image path with message, add-to-profile with checked. The same instances must
     * be removed on detach, which is why they are fields.
     */
    Observable.OnPropertyChangedCallback textObserver = new ContentTextListener(this);
    Observable.OnPropertyChangedCallback imagePathObserver = new ExtraTextListener(this);
    Observable.OnPropertyChangedCallback addToProfileObserver = new RefreshListener(this);

    @BindView(R.id.img_taken)
    AsyncImageView mImgTaken;
    @BindView(R.id.btn_choose_pic)
    ImageView mBtnChoosePic;
    @BindView(R.id.task_text_input)
    EditText mTaskTextInput;
    @BindView(R.id.task_text_input_container)
    RelativeLayout mTaskTextInputContainer;
    @BindView(R.id.task_input)
    LinearLayout mTaskImagePickContainer;
    @BindView(R.id.btn_take_shot)
    ImageView mBtnTakeShot;
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;
    @BindView(R.id.error_btn)
    TextView mErrorBtn;
    @BindView(R.id.dongtai_container)
    FrameLayout mDongtaiContainer;
    @BindView(R.id.task_confirm)
    RelativeLayout mTaskImageConfirmContainer;
    @BindView(R.id.content_container)
    LinearLayout mContentContainer;
    @BindView(R.id.img_add_to_profile_text)
    ImageView mAdd2ProfileTextImageView;
    @BindView(R.id.btn_submit_text)
    TextView mBtnSubmitText;
    @BindView(R.id.chb_add_to_profile_text)
    LinearLayout mChbAddToProfileText;
    @BindView(R.id.my_text)
    TextView mMyText;
    @BindView(R.id.opposite_img_taken)
    AsyncImageView mOppositeImgTaken;
    @BindView(R.id.opposite_text)
    TextView mOppositeText;
    @BindView(R.id.opposite_username)
    ChatTitleView mOppositeUsername;
    @BindView(R.id.my_username)
    ChatTitleView mMyUsername;
    @BindView(R.id.my_avatar_view)
    ChatAvatarView mMyAvatarView;
    @BindView(R.id.opposite_avatar_view)
    ChatAvatarView mOppositeAvatarView;
    @BindView(R.id.task_detail_container)
    LinearLayout mTaskDetailContainer;
    @BindView(R.id.chb_add_to_profile)
    LinearLayout mChbAddToProfile;
    @BindView(R.id.img_add_to_profile_img)
    ImageView mAdd2ProfileImageImageView;
    @BindView(R.id.opposite_waiting)
    TextView mOppositeWaiting;
    @BindView(R.id.loading_icon)
    LottieAnimationView mLoadingIcon;
    @BindView(R.id.title)
    TextView mTitleText;

    /**
     * The constructors only pass through; views are bound in onFinishInflate, and no task exists
     * until setTaskArguments.
     */
    public TaskCardLayout(@NonNull Context context) {
        super(context);
    }

    public TaskCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TaskCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 加载任务信息
     */
    private void loadTaskDetail() {
        // Shows the spinner and hides the error button and details while the request runs;
        // TaskLoadCallback receives this view together with the requested id.
        mErrorBtn.setVisibility(GONE);
        mLoadingIcon.setVisibility(VISIBLE);
        mTaskDetailContainer.setVisibility(GONE);
        ZhenZhenAPiService.getZhenzhenApi().getTaskDetail(taskId).enqueue(new TaskLoadCallback(this, taskId));
    }

    /**
     * 刷新是否添加到个人主页按钮的显示状态
     */
    final void updateAddToProfileView() {
        // Without a holder the current addToProfile value is shown unchanged; resource 0 clears
        // the check mark image.
        if (model != null) {
            addToProfile = model.getChecked().get();
        }
        mAdd2ProfileTextImageView.setSelected(addToProfile);
        mAdd2ProfileTextImageView.setImageResource(addToProfile ? R.drawable.ic_task_check_mark : 0);
        mAdd2ProfileImageImageView.setSelected(addToProfile);
        mAdd2ProfileImageImageView.setImageResource(addToProfile ? R.drawable.ic_task_check_mark : 0);
    }

    /**
     * 绑定用户信息信息
     */
    private void bindUserInfo() {
        // Nothing is bound until a task is present.
        if (task != null) {

            Task.AnswersBean mine = null;
            if (task.getAnswers().size() > 0) {
                mine = task.getAnswers().get(0);
            }


            Task.AnswersBean yours = null;
            if (task.getAnswers().size() > 1) {
                yours = task.getAnswers().get(1);
            }
            //第一个回答是自己的时，取另一个作为对方
            if (mine != null && mine.getUser().getUid() == AccountManager2.getInstance().getUserId()) {
                mine = yours;
            }
            // With no partner answer, the opposite avatar and name keep whatever they showed
            // before.
            if (mine != null) {
                mOppositeAvatarView.setUserId(mine.getUser().getUid());
                mOppositeUsername.setText(mine.getUser().getName());
            }
            // The user's own side always comes from the account and user managers, not from the
            // answers.
            mMyAvatarView.setUserId(AccountManager2.getInstance().getUserId());
            mMyUsername.setText(UserManager.getInstance().getCurrentUser().getUsername());
        }
    }

    /**
     * 显示加载对话框
     */
    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = DialogUtils.createLoadingDialog(getContext());
        loadingDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    private void hideLoading() {
        // Nulling the field makes a repeated call do nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 重新绑定Model的listener
     */
    public void attachModel() {
        if (model == null) {
            // The error state set here is at once replaced by loadTaskDetail's loading state.
            mErrorBtn.setVisibility(VISIBLE);
            mLoadingIcon.setVisibility(GONE);
            mTaskDetailContainer.setVisibility(GONE);
            loadTaskDetail();
        } else {
            // The listener and observers are registered before the current values are copied, so a
            // change arriving after this point is still reported.
            model.addListener(this);
            ObservableField<Task> taskField = model.getTask();
            ObservableField<String> msgField = model.getMessage();
            ObservableField<String> contentField = model.getContent();
            ObservableField<Boolean> checkedField = model.getChecked();
            taskField.addOnPropertyChangedCallback(taskObserver);
            msgField.addOnPropertyChangedCallback(imagePathObserver);
            contentField.addOnPropertyChangedCallback(textObserver);
            checkedField.addOnPropertyChangedCallback(addToProfileObserver);
            task = taskField.get();
            imagePath = msgField.get();
            draftText = contentField.get();
            // Unboxes a Boolean, so the holder's checked field must not be null.
            addToProfile = checkedField.get();
            refreshTaskView();
            //绑定用户信息
            bindUserInfo();
        }
    }

    /**
     * @param taskId    任务 id
     * @param task      任务
     * @param callback  回调 listener
     */
    public void setTaskArguments(long taskId, Task task, MessageItemCallback callback) {
        // Must run before attachModel, which reads model.
        this.taskId = taskId;
        this.messageCallback = callback;
        // callback must be non-null, since its task callback is read at once.
        taskCallback = callback.getTaskCallback();
        // A given task gets a holder through getOrCreate; when findByTaskId yields no holder,
        // attachModel loads the task over the network instead.
        if (task != null) {
            model = TaskHolder.getOrCreate(task);
        } else {
            model = TaskHolder.findByTaskId(taskId);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clearing the tags makes the image click handlers ignore taps, since they open a preview
        // only for a non-null tag.
        mOppositeImgTaken.setTag(null);
        mImgTaken.setTag(null);
        if (model != null) {
            model = null;
        }
    }


    /**
     * 刷新任务内容的显示
     */
    void refreshTaskView() {
        // Without a task the title shows a loading text, but the error button is visible so the
        // user can retry.
        if (task == null) {
            mTitleText.setText("加载中...");
            mErrorBtn.setVisibility(VISIBLE);
            mLoadingIcon.setVisibility(GONE);
            mTaskDetailContainer.setVisibility(GONE);
        } else {
            mErrorBtn.setVisibility(GONE);
            mLoadingIcon.setVisibility(GONE);
            mTaskDetailContainer.setVisibility(VISIBLE);
            Task.AnswersBean me = null;
            if (task.getAnswers().size() > 0) {
                me = task.getAnswers().get(0);
            }
            Task.AnswersBean you = null;
            if (task.getAnswers().size() > 1) {
                you = task.getAnswers().get(1);
            }

            //第一个回答不是自己的时，交换双方
            if (me == null || me.getUser().getUid() != AccountManager2.getInstance().getUserId()) {
                Task.AnswersBean tmp = you;
                you = me;
                me = tmp;
            }

            // Partner status 0 shows the waiting text; otherwise task type 0 shows the partner's
            // text, type 1 their first image, and any other type hides all partner content.
            if (you == null || you.getStatus() == 0) {
                mOppositeWaiting.setVisibility(VISIBLE);
                mOppositeImgTaken.setVisibility(GONE);
                mOppositeImgTaken.setTag(null);
                mOppositeText.setVisibility(GONE);
            } else if (task.getTask_type() == 0) {
                mOppositeWaiting.setVisibility(GONE);
                mOppositeImgTaken.setVisibility(GONE);
                mOppositeImgTaken.setTag(null);
                mOppositeText.setVisibility(VISIBLE);
                mOppositeText.setText(you.getDongtai().content);
            } else if (task.getTask_type() == 1) {
                mOppositeWaiting.setVisibility(GONE);
                mOppositeImgTaken.setVisibility(VISIBLE);
                mOppositeText.setVisibility(GONE);
                mOppositeImgTaken.setUrl(you.getDongtai().image_list.get(0).url);
                // The tag holds the URL that onClickOppositeImage opens in the preview.
                mOppositeImgTaken.setTag(you.getDongtai().image_list.get(0).url);
            } else {
                mOppositeWaiting.setVisibility(GONE);
                mOppositeImgTaken.setVisibility(GONE);
                mOppositeImgTaken.setTag(null);
                mOppositeText.setVisibility(GONE);
            }

            // A missing own answer or an unknown task type shows an empty own-text line and hides
            // every input.
            if (me == null || (task.getTask_type() != 0 && task.getTask_type() != 1)) {
                mMyText.setVisibility(VISIBLE);
                mMyText.setText("");

                mTaskTextInputContainer.setVisibility(GONE);
                mImgTaken.setVisibility(GONE);
                mImgTaken.setTag(null);
                mTaskImagePickContainer.setVisibility(GONE);
                mTaskImageConfirmContainer.setVisibility(GONE);
            } else if (me.getStatus() == 0) {
                if (task.getTask_type() == 0) {
                    mImgTaken.setVisibility(GONE);
                    mImgTaken.setTag(null);
                    mTaskImagePickContainer.setVisibility(GONE);
                    mTaskImageConfirmContainer.setVisibility(GONE);
                    mMyText.setVisibility(GONE);
                    mTaskTextInputContainer.setVisibility(VISIBLE);
                    mTaskTextInput.setText(draftText);
                    // Puts the cursor after the draft; draftText must not be null here.
                    mTaskTextInput.setSelection(draftText.length());
                    updateAddToProfileView();
                } else if (task.getTask_type() == 1) {
                    mMyText.setVisibility(GONE);
                    mTaskTextInputContainer.setVisibility(GONE);
                    if (TextUtils.isEmpty(imagePath)) {
                        mImgTaken.setVisibility(GONE);
                        mImgTaken.setTag(null);
                        mTaskImagePickContainer.setVisibility(VISIBLE);
                        mTaskImageConfirmContainer.setVisibility(GONE);
                    } else {
                        mImgTaken.setVisibility(VISIBLE);
                        // The tag stays null for a locally picked image, so tapping it opens no
                        // preview.
                        mImgTaken.setTag(null);
                        mImgTaken.setUrl(!imagePath.startsWith("file://")? "file://" + imagePath : imagePath);
                        mTaskImagePickContainer.setVisibility(GONE);
                        mTaskImageConfirmContainer.setVisibility(VISIBLE);
                        updateAddToProfileView();
                    }
                }
            } else {
                // Any other status shows the first image of the user's posted content if it has
                // one, otherwise its text.
                if (me.getDongtai().image_list != null && me.getDongtai().image_list.size() != 0) {
                    mTaskTextInputContainer.setVisibility(GONE);
                    mTaskImagePickContainer.setVisibility(GONE);
                    mImgTaken.setVisibility(VISIBLE);
                    mTaskImageConfirmContainer.setVisibility(GONE);
                    mMyText.setVisibility(GONE);
                    mImgTaken.setUrl(me.getDongtai().image_list.get(0).url);
                    mImgTaken.setTag(me.getDongtai().image_list.get(0).url);
                } else {
                    mTaskTextInputContainer.setVisibility(GONE);
                    mTaskImagePickContainer.setVisibility(GONE);
                    mImgTaken.setVisibility(GONE);
                    mImgTaken.setTag(null);
                    mTaskImageConfirmContainer.setVisibility(GONE);
                    mMyText.setVisibility(VISIBLE);
                    mMyText.setText(me.getDongtai().content);
                }
            }
            // Wraps the task content in hash marks, e.g. run becomes #run#.
            mTitleText.setText("#"+ task.getContent() + "#");
        }
    }

    /**
     * 隐藏加载对话框
     */
    @Override
    public void onFailure() {
        hideLoading();
    }

    /***
     * 提交成功后上报事件，并跳到列表底部
     */
    @Override
    public void onSuccess() {
        // The task type is reported as image for 1, text for 0 and empty otherwise; the owner is
        // mine when the task came from the signed-in user, else partner.
        String task_type = new String();
        if (task.getTask_type() == 1) {
            task_type = "image";
        } else if (task.getTask_type() == 0) {
            task_type = "text";
        }
        String content_owner = new String();
        content_owner = task.getFrom_uid() == AccountManager2.getInstance().getUserId() ? "mine" : "partner";
        EventTracker.onEvent("post_task_content", new JsonBuilder()
                .put("task_id", task.getTask_id())
                .put("task_type", task_type)
                .put("with_homepage", addToProfile ? 1 : 0)
                .put("task_content_owner", content_owner).build());

        hideLoading();
        if (taskCallback != null) {
            taskCallback.tryJumpToListBottom();
        }
    }

    /**
     * 切换是否添加到个人主页
     * @param view  被点击的控件
     */
    @OnClick
    void onClickAdd2ProfileImage(View view) {
        // Writes the negated local value into the holder; this view is not redrawn here.
        model.setChecked(!addToProfile);
    }

    @OnClick
    void onClickAdd2ProfileText(View view) {
        // Same toggle as the image variant, for the text input's checkbox.
        model.setChecked(!addToProfile);
    }

    @OnClick
    void onClickChooseImage(View view) {
        model.pickImage(view);
    }

    @OnClick
    void onClickClearImage(View view) {
        // Empties the holder's message, the field that imagePath is copied from.
        model.setMessage("");
    }

    @OnClick
    void onClickErrorBtn(View view) {
        // With a holder, asks it to refresh and shows the spinner; without one, loads the task by
        // id directly.
        if (model != null) {
            model.refreshTask();
            mErrorBtn.setVisibility(GONE);
            mLoadingIcon.setVisibility(VISIBLE);
            mTaskDetailContainer.setVisibility(GONE);
        } else {
            loadTaskDetail();
        }
    }

    @OnClick
    void onClickFriendAvatar(View view) {
        if (messageCallback != null) {
            // false marks the partner's avatar; onClickMyAvatar passes true.
            messageCallback.onAvatarClick(false);
        }
    }

    @OnClick
    void onClickMyAvatar(View view) {
        if (messageCallback != null) {
            messageCallback.onAvatarClick(true);
        }
    }

    @OnClick
    void onClickMyImage(View view) {
        // Only a tag set by refreshTaskView, the URL of a posted image, opens the preview.
        if (mImgTaken.getTag() != null) {
            String task_type = new String();
            // task_type stays empty unless the task type is 1.
            if (task.getTask_type() == 1) {
                task_type = "image";
            }
            EventTracker.onEvent("view_task_content", new JsonBuilder()
                    .put("task_id", task.getTask_id())
                    .put("task_type", task_type)
                    .put("task_content_owner", "mine").build());

            Image image = new Image();
            image.url = (String) mImgTaken.getTag();
            ThumbPreviewActivity.launch(getContext(), image);
        }
    }

    @OnClick
    void onClickOppositeImage(View view) {
        // Opens the preview only when refreshTaskView stored the partner's image URL in the tag.
        if (mOppositeImgTaken.getTag() != null) {
            String task_type = new String();
            if (task.getTask_type() == 1) {
                task_type = "image";
            }
            EventTracker.onEvent("view_task_content", new JsonBuilder()
                    .put("task_id", task.getTask_id())
                    .put("task_type", task_type)
                    .put("task_content_owner", "partner").build());

            Image image = new Image();
            image.url = (String) mOppositeImgTaken.getTag();
            ThumbPreviewActivity.launch(getContext(), image);
        }
    }

    @OnClick
    void onClickSubmitImage(View view) {
        // The loading dialog shows only when the holder accepts the submission. onSuccess or
        // onFailure hides it.
        if (model.uploadImage(imagePath, addToProfile)) {
            showLoading();
        }
    }

    @OnClick
    void onClickSubmitText(View view) {
        // As with images, the loading dialog shows only when the holder accepts the submission.
        if (model.submitText(draftText, addToProfile)) {
            showLoading();
        }
    }

    @OnClick
    void onClickTakeShot(View view) {
        model.pickVideo(view);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes exactly the observer instances added in attachModel; model is kept, so a later
        // attachModel can subscribe again.
        super.onDetachedFromWindow();
        if (model != null) {
            model.getTask().removeOnPropertyChangedCallback(taskObserver);
            model.getMessage().removeOnPropertyChangedCallback(imagePathObserver);
            model.getContent().removeOnPropertyChangedCallback(textObserver);
            model.getChecked().removeOnPropertyChangedCallback(addToProfileObserver);
            model.removeListener(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding after the children are inflated fills every @BindView field and wires the click
        // and text handlers.
        ButterKnife.bind(this, this);
    }

    @OnTextChanged
    void onTextDraftChanged(Editable s) {
        // Each edit is mirrored into the holder, including edits made by refreshTaskView's
        // setText; the submit button is enabled only for non-empty input.
        if (model != null) {
            model.setContent(s.toString());
        }
        mBtnSubmitText.setEnabled(mTaskTextInput.getText().length() > 0);
    }
}
