/*
 * Shows one task card inside a dialog. The constructor stores the task id and message callback;
 * onCreate inflates the card layout, binds it, gives TaskCardLayout the id and attaches its model,
 * then makes the window transparent and able to take keyboard input. When the dialog leaves the
 * window, the layout's release drops its model reference.
 */
package com.ss.android.zhenzhen.task;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.im.R;
import com.ss.android.im.chat.view.MessageItemCallback;

public class TaskCardDialog extends android.support.v7.app.AppCompatDialog {
    /**
     * 任务详情卡片
     */
    @BindView(R.id.task_card_layout)
    TaskCardLayout mTaskCardLayout;
    /**
     * 任务id
     */
    private long taskId;
    /**
     * 任务回调
     */
    private TaskJumper taskCallback;
    /**
     * 消息 item 回调
     */
    private MessageItemCallback callback;

    public TaskCardDialog(Context context, long taskId, MessageItemCallback callback) {
        super(context);
        this.taskId = taskId;
        this.callback = callback;
        // Reads the task callback at once, so callback must not be null.
        taskCallback = callback.getTaskCallback();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_task_card, null);
            // Binds against the inflated view rather than the dialog window, so the field is
            // filled before setContentView runs.
            ButterKnife.bind(this, contentView);
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Passing a null task makes the layout look up an existing holder by id instead of
        // creating one.
        mTaskCardLayout.setTaskArguments(taskId, null, callback);
        mTaskCardLayout.attachModel();

        Window window = getWindow();
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Clearing both flags makes the window focusable and able to use the input method, so
            // the card's text box can take focus and raise the keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTaskCardLayout != null) {
            mTaskCardLayout.release();
        }
    }
}
