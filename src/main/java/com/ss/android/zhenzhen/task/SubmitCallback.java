/*
 * Receives the outcome of a submission started by TaskHolder.submitTask and reports it to the
 * holder's listeners. Every path first clears the holder's submitting flag, which submitText and
 * uploadImage set, so another submission is accepted afterwards. API and network errors differ
 * only in their toast text. A success replaces the holder's task with the server's copy.
 */
package com.ss.android.zhenzhen.task;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.ToastUtils;

class SubmitCallback extends SingleResponseHandler<Task> {
    final TaskHolder holder;

    SubmitCallback(TaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Task>> call, Response<ZhenzhenResponse<Task>> response) {
        holder.submitting = false;
        for (TaskHolder.Listener listener : holder.listeners) {
            ToastUtils.showToastText(AppContextHolder.getContext(), "服务器开小差了，请稍后再试");
            listener.onFailure();
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Task>> call, Throwable t, String cause) {
        holder.submitting = false;
        for (TaskHolder.Listener listener : holder.listeners) {
            ToastUtils.showToastText(AppContextHolder.getContext(), "小任务提交失败，请检查网络连接");
            listener.onFailure();
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Task>> call, Response<ZhenzhenResponse<Task>> response) {
        holder.submitting = false;
        // A successful call whose body carries no task counts as a failure, and the holder's task
        // is left unchanged.
        if (response.body().data != null) {
            // Setting the observable field pushes the returned task to anything observing the
            // holder.
            holder.task.set(response.body().data);
            for (TaskHolder.Listener listener : holder.listeners) {
                ToastUtils.showToastText(AppContextHolder.getContext(), "小任务提交成功");
                listener.onSuccess();
            }
        } else {
            for (TaskHolder.Listener listener : holder.listeners) {
                ToastUtils.showToastText(AppContextHolder.getContext(), "小任务提交失败，请稍后再试");
                listener.onFailure();
            }
        }
    }

}
