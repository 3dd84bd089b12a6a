/*
 * Handles the detail response for a TaskHolder.refreshTask call. Each outcome removes the id from
 * pendingTaskIds, which loadTask checks before fetching, so the id can be requested again later.
 */
package com.ss.android.zhenzhen.task;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class TaskDetailCallback extends SingleResponseHandler<Task> {
    final TaskHolder holder;
    final long taskId;

    TaskDetailCallback(TaskHolder holder, long taskId) {
        this.holder = holder;
        this.taskId = taskId;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Task>> call, Response<ZhenzhenResponse<Task>> response) {
        TaskHolder.pendingTaskIds.remove(taskId);

    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Task>> call, Throwable t, String cause) {
        TaskHolder.pendingTaskIds.remove(taskId);

    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Task>> call, Response<ZhenzhenResponse<Task>> response) {
        TaskHolder.pendingTaskIds.remove(taskId);
        // Null data keeps the current task, and errors leave it untouched too; in no case is any
        // listener notified.
        if (response.body().data != null) {
            holder.task.set(response.body().data);
        }
    }
}
