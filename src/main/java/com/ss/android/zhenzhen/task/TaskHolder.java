/*
 * Keeps one Task together with observable form state (content, message, checked) and drives
 * loading, media picking and submission for it. Holders are cached per task id in a static map, so
 * getOrCreate returns the same holder, listeners and state for the same id. loadTask refreshes a
 * cached holder or starts a detail fetch, and uses pendingTaskIds to skip a second fetch for an id
 * already in flight. Submissions go through submitText or uploadImage, which set submitting; after
 * an upload, the upload callback calls submitTask with the image URI, and SubmitCallback clears
 * the flag and notifies listeners.
 */
package com.ss.android.zhenzhen.task;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.databinding.ObservableField;
import com.bytedance.common.utility.collection.ListenerContainer;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.base.utils.ViewUtils;
import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.im.richcontent.bean.ImageRequest;
import com.ss.android.newmedia.depend.DependLocator;

import java.util.HashMap;
import java.util.HashSet;

public class TaskHolder {
    ObservableField<Task> task;
    private ObservableField<String> content;
    private ObservableField<String> message;
    private ObservableField<Boolean> checked;
    /**
     * True from the start of a submission until its callback finishes; while it is set, submitText
     * and uploadImage refuse new work.
     */
    boolean submitting = false;
    ListenerContainer<Listener> listeners = new ListenerContainer<>();

    public TaskHolder(Task task) {
        this.task = new ObservableField<>(task);
        this.content = new ObservableField<>("");
        this.message = new ObservableField<>("");
        this.checked = new ObservableField<>(false);
    }

    public interface Listener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Ids with a detail request in flight; TaskDetailCallback removes its id on every outcome.
     */
    static HashSet<Long> pendingTaskIds = new HashSet<>();
    private static HashMap<Long, TaskHolder> taskCache = new HashMap<>();

    public static TaskHolder findByTaskId(long taskId) {
        return taskCache.get(taskId);
    }

    public static TaskHolder getOrCreate(Task task) {
        if (task == null) {
            return null;
        }
        // The first holder stored for an id wins; a later Task object with the same id is ignored,
        // not merged.
        TaskHolder taskHolder = taskCache.get(task.getTask_id());
        if (taskHolder == null) {
            taskHolder = new TaskHolder(task);
            taskCache.put(task.getTask_id(), taskHolder);
        }
        return taskHolder;
    }

    public static void loadTask(long taskId) {
        // An id of 0 is treated as no task, and nothing is loaded.
        if (taskId == 0) {
            return;
        }
        if (findByTaskId(taskId) != null) {
            findByTaskId(taskId).refreshTask();
        } else if (!pendingTaskIds.contains(taskId)) {
            pendingTaskIds.add(taskId);
            ZhenZhenAPiService.getZhenzhenApi().getTaskDetail(taskId).enqueue(new TaskFetchCallback(taskId));
        }

    }


    public void refreshTask() {
        long taskId = task.get().getTask_id();
        // Marks the id pending without checking it first, so a refresh always sends a request,
        // even if one is already running.
        pendingTaskIds.add(taskId);
        ZhenZhenAPiService.getZhenzhenApi().getTaskDetail(taskId).enqueue(new TaskDetailCallback(this, taskId));
    }

    public void pickImage(View view) {
        Activity activity = ViewUtils.getActivity(view);
        if (activity == null || task.get() == null) {
            return;
        }
        // The chooser is launched only from an activity that implements TaskIdSetter, and that
        // activity receives this task's id before the chooser opens.
        if (!(activity instanceof TaskIdSetter)) {
            return;
        }
        ((TaskIdSetter) activity).setTaskId(task.get().getTask_id());

        DependLocator.getOrCreateProxy(IMediaChooserLauncher.class)
                .from(activity, "//mediachooser/chooser")
                .withMode(1, 1)
                .withMaxCount(3)
                .forResult(10005);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setMessage(String message) {
        this.message.set(message);
    }

    public void setContent(String content) {
        this.content.set(content);
    }

    public void submitTask(String message, String imageUrl, boolean authorized) {
        Call<ZhenzhenResponse<Task>> call;
        // An empty message selects an image submission with imageUrl; otherwise the text is sent.
        // In both cases authorized becomes 1 or 0. This method neither checks nor sets submitting.
        if (TextUtils.isEmpty(message)) {
            call = ZhenZhenAPiService.getZhenzhenApi().submitImageTask(task.get().getTask_id(), imageUrl, authorized ? 1 : 0);
        } else {
            call = ZhenZhenAPiService.getZhenzhenApi().submitTextTask(task.get().getTask_id(), message, authorized ? 1 : 0);
        }

        call.enqueue(new SubmitCallback(this));
    }

    public void setChecked(boolean checked) {
        this.checked.set(checked);
    }

    public boolean submitText(String text, boolean checked) {
        if (submitting) {
            return false;
        }
        submitting = true;

        submitTask(text, "", checked);
        return true;
    }

    public ObservableField<Task> getTask() {
        return task;
    }

    public void pickVideo(View view) {
        Activity activity = ViewUtils.getActivity(view);
        if (activity == null || task.get() == null) {
            return;
        }
        if (!(activity instanceof TaskIdSetter)) {
            return;
        }
        ((TaskIdSetter) activity).setTaskId(task.get().getTask_id());

        DependLocator.getOrCreateProxy(IMediaChooserLauncher.class)
                .from(activity, "//mediachooser/chooser")
                .withMode(1, 1)
                .withMaxCount(3)
                .withVideo(true)
                .forResult(10006);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean uploadImage(String filePath, boolean checked) {
        if (submitting) {
            return false;
        }
        submitting = true;

        // The file path fills both path arguments of the request. ImageUploadCallback then either
        // continues with submitTask or clears submitting on failure.
        new ImageUploader2(new ImageUploadCallback(this, checked)).upload(new ImageRequest(filePath, null, null, filePath));
        return true;
    }

    public ObservableField<String> getContent() {
        return content;
    }

    public ObservableField<String> getMessage() {
        return message;
    }

    public ObservableField<Boolean> getChecked() {
        return checked;
    }

}
