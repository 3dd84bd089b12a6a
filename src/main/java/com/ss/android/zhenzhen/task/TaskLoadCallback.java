/*
 * Handles the reply to the task request made for one TaskCardLayout. A success binds the layout to
 * the shared TaskHolder for that task; a network or API error shows a failure toast and swaps the
 * loading icon for the error button. The taskId captured at request time keeps replies for a task
 * the layout no longer shows from changing it.
 */
package com.ss.android.zhenzhen.task;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.ZhenzhenCallback;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.util.ToastUtils;

class TaskLoadCallback extends ZhenzhenCallback<Task> {
    final long taskId;
    final TaskCardLayout layout;

    TaskLoadCallback(TaskCardLayout layout, long taskId) {
        this.layout = layout;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Task>> call, Response<ZhenzhenResponse<Task>> response) {
        // Compares the returned task's id with the layout's current id, so a late reply for an
        // earlier task is dropped.
        if (response.body().data != null && response.body().data.getTask_id() == layout.taskId) {
            layout.model = TaskHolder.getOrCreate(response.body().data);

            // When the holder already holds this exact instance, nothing is set on it and the
            // layout attaches the model itself.
            if (layout.model.getTask().get() != response.body().data) {
                layout.model.getTask().set(response.body().data);
            } else {
                layout.attachModel();
            }
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Task>> call, Throwable throwable, String errorMessage) {
        // Example: request made for task 5, layout since switched to task 7; the error for 5
        // changes nothing on screen.
        if (taskId == layout.taskId) {
            ToastUtils.showToastText(layout.getContext(), "获取任务失败");
            layout.mErrorBtn.setVisibility(View.VISIBLE);
            layout.mLoadingIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Task>> call, Response<ZhenzhenResponse<Task>> response) {
        if (taskId == layout.taskId) {
            ToastUtils.showToastText(layout.getContext(), "获取任务失败");
            layout.mErrorBtn.setVisibility(View.VISIBLE);
            layout.mLoadingIcon.setVisibility(View.GONE);
        }
    }
}
