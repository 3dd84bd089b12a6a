/*
 * Renders a system message announcing that a user raised a small task, as a header line naming the
 * sender above a task card. bind gives the card the task id, the task and the item callback,
 * records the sender uid, then refreshes the card and the header. It may also play a one-time
 * shake on the card. unbind releases the card.
 */
package com.ss.android.im.chat.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.account.utils.AnimationHelper;
import com.ss.android.account.model.UserModel;
import com.ss.android.alias.AliasStore;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.SysChatMsgTaskRaise;
import com.ss.android.zhenzhen.task.TaskCardLayout;

/**
 * 系统消息 task_raise
 *
 */

public class SysChatMsgTaskRaiseVH extends ChatMsgVH<SysChatMsgTaskRaise> {
    @BindView(R.id.text_raise_task)
    TextView mRaiseTaskText;
    @BindView(R.id.task_card_layout)
    TaskCardLayout mTaskCardLayout;

    /**
     * Sender uid of the last bound item; 0 means there is no sender, and the header is left blank.
     */
    long fromUid = 0;

    public SysChatMsgTaskRaiseVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        refreshTheme();
    }

    /**
     * Tries the AliasStore alias first, then the LettersIndexer user name, and falls back to a
     * single space when neither gives a name.
     */
    private void updateTaskRaiseTv() {
        if (fromUid == 0) {
            mRaiseTaskText.setText(" ");
            return;
        }

        if (AliasStore.getInstance().getAlias(fromUid) != null && AliasStore.getInstance().getAlias(fromUid).get() != null) {
            mRaiseTaskText.setText(((AliasStore.Alias) AliasStore.getInstance().getAlias(fromUid).get()).name + "发起了小任务");
            return;
        }

        UserModel model = LettersIndexer.inst(getContext()).query(fromUid);
        if (model != null) {
            mRaiseTaskText.setText(model.getUserName() + "发起了小任务");
        } else {
            mRaiseTaskText.setText(" ");
        }
    }

    private void updateUI() {
        mTaskCardLayout.attachModel();
        updateTaskRaiseTv();
    }

    /**
     * Shared by all holders. A bind shakes the card when its task id matches and it runs no later
     * than the deadline, compared against currentTimeMillis. It then resets the id to 0, so only
     * the first matching bind uses it.
     */
    public static long sPendingShakeTaskId = 0;
    public static long sPendingShakeDeadline = 0;

    @Override
    public void bind(SysChatMsgTaskRaise item) {
        super.bind(item);

        if (mMessageItemCallback != null && mMessageItemCallback.getTaskCallback() != null) {
            mMessageItemCallback.getTaskCallback();
        }
        mTaskCardLayout.setTaskArguments(item.mData == null ? 0 : item.mData.task_id, item.mData == null? null : item.mData.task, mMessageItemCallback);

        fromUid = item.mUid;
        updateUI();

        if (item.mData != null && sPendingShakeTaskId == item.mData.task_id && System.currentTimeMillis() <= sPendingShakeDeadline) {
            sPendingShakeTaskId = 0;

            // After the 50 ms delay, the parent check skips the shake if the row was detached in
            // the meantime; animator exceptions are swallowed.
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (itemView.getParent() == null) {
                        return;
                    }
                    try {
                        AnimationHelper.createErrorAnimator(mTaskCardLayout).start();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }, 50);
        }
    }

    @Override
    protected void refreshTheme() {
        super.refreshTheme();
    }

    @Override
    public void unbind() {
        super.unbind();
        mTaskCardLayout.release();
    }
}
