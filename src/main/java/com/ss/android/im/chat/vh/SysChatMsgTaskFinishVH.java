/*
 * Shows a chat row saying a user finished a task, with the question shortened to eight characters.
 * On click it asks the task callback to jump to the task, or opens a task dialog if the jump
 * fails. It shares two static fields of SysChatMsgTaskRaiseVH. The task id is set before the jump
 * attempt and reset to 0 when the jump fails, and a deadline half a second ahead is set when the
 * jump succeeds.
 */
package com.ss.android.im.chat.vh;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.Logger;
import com.ss.android.account.listener.NoDoubleClickListener;
import com.ss.android.common.event.EventTracker;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.SysChatMsgTaskFinish;
import com.ss.android.im.model.TaskFinishObj;
import com.ss.android.zhenzhen.task.TaskCardDialog;

public class SysChatMsgTaskFinishVH extends ChatMsgVH<SysChatMsgTaskFinish> {
    @BindView(R.id.content)
    TextView mTextContent;

    public SysChatMsgTaskFinishVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        refreshTheme();
    }

    @Override
    public void bind(final SysChatMsgTaskFinish data) {
        super.bind(data);
        String userName = "";
        String question = "";
        // If mData is null, the catch leaves both strings empty, which leads to the fallback text
        // below.
        try {
            userName = data.mData.user_name;
            question = data.mData.question;
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(question)) {
            mTextContent.setText("完成了小任务");
        } else {
            // Example: a 12-character question becomes its first 8 characters plus an ellipsis,
            // while 8 or fewer characters stay whole.
            if (question.length() > 8) {
                question = question.substring(0, 8) + "…";
            }
            // The user name and question are formatted into the task_finish resource and parsed as
            // HTML.
            mTextContent.setText(Html.fromHtml(getContext().getString(R.string.task_finish, userName, question)));
        }
        // A new listener is set on each bind so it captures the current message.
        mTextContent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void doClick(View v) {
                TaskFinishObj taskFinish = data.mData;
                if (taskFinish == null) {
                    return;
                }
                EventTracker.onEvent("finish_task_click", new JsonBuilder()
                        .put("task_id", taskFinish.task_id)
                        .build());
                Logger.debug("FinishTask", "Click finished task: " + data.mData.task_id);
                // The click event is logged even when no task callback is available to act on it.
                if (mMessageItemCallback == null || mMessageItemCallback.getTaskCallback() == null) {
                    return;
                }
                // The task id is recorded before the jump attempt.
                SysChatMsgTaskRaiseVH.sPendingShakeTaskId = data.mData.task_id;
                if (mMessageItemCallback.getTaskCallback().tryJumpToTask(data.mData.task_id)) {
                    // Sets the deadline 500 ms after the successful jump.
                    SysChatMsgTaskRaiseVH.sPendingShakeDeadline = System.currentTimeMillis() + 500;
                } else {
                    new TaskCardDialog(getContext(), data.mData.task_id, mMessageItemCallback).show();
                    SysChatMsgTaskRaiseVH.sPendingShakeTaskId = 0;
                }
            }
        });
    }

    @Override
    protected void refreshTheme() {
        super.refreshTheme();
    }
}
