package com.ss.android.zhenzhen.task;

import com.bytedance.retrofit2.ac;
import com.bytedance.retrofit2.b_2;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/**
 * Every outcome removes the id from pendingTaskIds so a later load can fetch it again. Only a
 * success whose response carries data replaces the holder's task.
 */
class TaskDetailCallback extends SingleResponseHandler<Task> {
    final TaskHolder holder;
    final long taskId;

    TaskDetailCallback(TaskHolder holder, long taskId) {
        this.holder = holder;
        this.taskId = taskId;
    }

    @Override
    public void onApiError(b_2<ZhenzhenResponse<Task>> call, ac<ZhenzhenResponse<Task>> response) {
        TaskHolder.pendingTaskIds.remove(taskId);

    }

    @Override
    public void onNetworkError(b_2<ZhenzhenResponse<Task>> call, Throwable t, String cause) {
        TaskHolder.pendingTaskIds.remove(taskId);

    }

    @Override
    public void onSuccess(b_2<ZhenzhenResponse<Task>> call, ac<ZhenzhenResponse<Task>> response) {
        TaskHolder.pendingTaskIds.remove(taskId);
        if (response.e().data != null) {
            holder.task.set(response.e().data);
        }
    }
}
