/*
 * Coordinates video upload tasks. Callers submit tasks to a blocking queue, a worker thread
 * started in the constructor takes them and runs uploads on a five-thread pool, and tasks report
 * back through this class's UploadListener methods. Most callbacks are passed on to every
 * registered listener, and for video entities they also queue a draft operation so the saved draft
 * follows the task's state. Futures and running tasks are tracked per task id under a static lock
 * shared by stopTask, cancelAll, success handling and the worker. Toasts and entity refreshes go
 * through a handler on the main looper.
 */
package com.ss.android.videoupload;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.common.utility.MediaStringUtil;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.videoupload.task.BaseUploadTask;
import com.ss.android.videoupload.task.DraftOperationTask;
import com.ss.android.videoupload.task.VideoUploadTask;
import com.ss.android.videoupload.entity.MediaDraftEntity;
import com.ss.android.videoupload.entity.MediaVideoEntity;
import com.ss.android.videoupload.entity.UploadTaskInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public class VideoUploadManager implements UploadListener {

    /**
     * Delays only video entities that ask for a Wi-Fi check while the device is on a mobile
     * network.
     */
    boolean shouldDelayForWifi(VideoUploadTask task) {
        if (task.getEntity() instanceof MediaVideoEntity && isMobileNetwork()) {
            return ((MediaVideoEntity) task.getEntity()).isNeedCheckWifi();
        }
        return false;
    }

    public static boolean isMobileNetwork() {
        // Mobile means connected but not on Wi-Fi. With no connection the device counts as not
        // mobile, so such tasks go straight to the pool.
        return NetworkInfoUtils.getNetworkType(NetworkInfoUtils.getContext()) != NetworkUtils.NetworkType.WIFI &&
                NetworkInfoUtils.getNetworkType(NetworkInfoUtils.getContext()) != NetworkUtils.NetworkType.NONE;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UPLOAD_TYPE {
    }

    /**
     * Static, so one value is shared by every manager instance and caller.
     */
    protected static int uploadType = 0;

    public static void setUploadType(@UPLOAD_TYPE int type) {
        uploadType = type;
    }

    public static int getUploadType() {
        return uploadType;
    }
    BlockingQueue<BaseUploadTask> taskQueue = new LinkedBlockingQueue<>();
    /**
     * Static, so all instances serialize their bookkeeping on the same monitor.
     */
    static protected final Object lock = new Object();

    /**
     * The entity waiting to be pushed to listeners by a refresh message. UploadHandler clears it
     * after delivery.
     */
    protected UploadTaskInfo currentEntity;
    protected long sequence = 0;

    protected Handler handler = new UploadHandler(this, Looper.getMainLooper());
    protected ConcurrentHashMap<Long, Future> futures = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<Long, BaseUploadTask> runningTasks = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Long, String> taskNames = new ConcurrentHashMap<>();
    /**
     * At most five uploads run at once, and further submissions wait in the pool's queue.
     */
    ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Used as a concurrent set of listeners; the Integer value carries nothing.
     */
    protected ConcurrentHashMap<UploadListener, Integer> listeners = new ConcurrentHashMap<>();
    protected HashSet<String> ownerKeys = new HashSet<>();
    /**
     * The worker starts in the constructor, so tasks are taken as soon as they are queued.
     */
    private Thread worker = new UploadWorker(this);

    protected VideoUploadManager() {
        worker.start();

    }


    @Override
    public void cancelTask(long taskId) {

        Log.e("MediaTaskManager", taskId + " cancel");
        // Only drops the bookkeeping. The actual cancellation of the future and the task happens
        // in stopTask.
        synchronized (lock) {
            if (futures.get(taskId) != null) {
                futures.remove(taskId);

            }
            if (runningTasks.get(taskId) != null) {
                runningTasks.remove(taskId);
            }

        }

        for (UploadListener entry : listeners.keySet()) {
            if (entry != null) {
                entry.cancelTask(taskId);
            }
        }

        // Ids that are not positive get no draft operation. This id-only form with code 3 is the
        // same one queued after a successful upload.
        if (taskId > 0) {
            enqueueDraftTask(new DraftOperationTask(taskId, 3));
        }
    }

    @Override
    public void onUploadStart(long taskId, UploadTaskInfo info) {
        for (UploadListener entry : listeners.keySet()) {
            if (entry != null) {
                entry.onUploadStart(taskId, info);
            }
        }
        if (info instanceof MediaVideoEntity) {
            // The entity form with code 2 is queued on start, progress, error and finish, so the
            // draft follows each state change.
            enqueueDraftTask(new DraftOperationTask((MediaVideoEntity) info, 2));
        }
    }

    @Override
    public void onUploadProgress(long taskId, UploadTaskInfo info, int progress) {
        for (UploadListener entry : listeners.keySet()) {
            if (entry != null) {
                entry.onUploadProgress(taskId, info, progress);
            }
        }
        if (info instanceof MediaVideoEntity) {
            enqueueDraftTask(new DraftOperationTask((MediaVideoEntity) info, 2));
        }

    }

    @Override
    public void onUploadError(long taskId, UploadTaskInfo info, Exception e) {
        Log.e("MediaTaskManager", taskId + " error " + e.toString());
        // The error toast is posted to the main looper, so it shows whichever thread reports the
        // error.
        handler.sendEmptyMessage(UploadHandler.SEND_ERROR);
        for (UploadListener entry : listeners.keySet()) {
            if (entry != null) {
                entry.onUploadError(taskId, info, e);
            }
        }
        if (info instanceof MediaVideoEntity) {
            enqueueDraftTask(new DraftOperationTask((MediaVideoEntity) info, 2));
        }
    }

    public void submitTask(BaseUploadTask task) {

        synchronized (lock) {
            if (task != null) {
                // The task reports back to this manager. The start callback fires as soon as the
                // task is queued, before the worker takes it, and listeners run while the lock is
                // held.
                task.setCallback(this);
                taskQueue.add(task);
                onUploadStart(task.getTaskId(), task.getEntity());
            }
        }

    }

    public void startTask(BaseUploadTask task) {
        submitTask(task);
    }

    public void updateTask(long taskId, UploadTaskInfo info, int progress) {
        onUploadProgress(taskId, info, progress);
    }

    public void removeTask(long taskId) {
        stopTask(taskId);
    }

    /**
     * Draft operations share the upload queue, so they run in order with the uploads being
     * dispatched.
     */
    public void enqueueDraftTask(DraftOperationTask task) {
        synchronized (lock) {
            if (task != null) {
                task.setCallback(this);
                taskQueue.add(task);
            }
        }
    }


    @Override
    public void onEntityUpdate(MediaVideoEntity pack) {

    }

    @Override
    public void onDraftsLoaded(List<MediaDraftEntity> drafts) {
        for (UploadListener entry : listeners.keySet()) {
            if (entry != null) {
                entry.onDraftsLoaded(drafts);
            }
        }
    }

    @Override
    public void onUploadFinish(long taskId, UploadTaskInfo info) {
        for (UploadListener entry : listeners.keySet()) {
            if (entry != null) {
                entry.onUploadFinish(taskId, info);
            }
        }

        if (info instanceof MediaVideoEntity) {
            enqueueDraftTask(new DraftOperationTask((MediaVideoEntity) info, 2));
        }

    }


    @Override
    public void onAllCancelled() {
        for (UploadListener entry : listeners.keySet()) {
            if (entry != null) {
                entry.onAllCancelled();
            }
        }
    }

    @Override
    public void onUploadSuccess(long taskId, UploadTaskInfo info) {
        synchronized (lock) {
            handler.sendEmptyMessage(UploadHandler.SEND_SUCCESS);
            if (futures.get(taskId) != null) {
                futures.remove(taskId);

            }
            // A task that is already cancelled is left in runningTasks, and isTaskInProgress still
            // reports it as not in progress.
            if (runningTasks.get(taskId) != null) {
                if (!runningTasks.get(taskId).isCancelled()) {
                    runningTasks.remove(taskId);
                }
            }
        }
        for (UploadListener entry : listeners.keySet()) {
            if (entry != null) {
                entry.onUploadSuccess(taskId, info);
            }
        }

        if (info instanceof MediaVideoEntity) {
            // Success queues the id-only draft operation with code 3, not the entity form used for
            // the other states.
            enqueueDraftTask(new DraftOperationTask(taskId, 3));
        }
    }

    @Override
    public void onUploadStopped(long taskId, UploadTaskInfo info) {

    }

    /**
     * Cancels the future with interruption and marks the task cancelled. Then cancelTask removes
     * the entries, notifies listeners and queues the draft operation, and its nested synchronized
     * block re-enters the same lock.
     */
    public void stopTask(long taskId) {
        synchronized (lock) {
            if (futures.get(taskId) != null) {
                if (!futures.get(taskId).isCancelled()) {
                    futures.get(taskId).cancel(true);
                }

            }
            if (runningTasks.get(taskId) != null) {
                if (!runningTasks.get(taskId).isCancelled()) {
                    runningTasks.get(taskId).cancel();
                }
            }
            cancelTask(taskId);
        }
    }

    @Override
    public void onUploadSkipped(long task, UploadTaskInfo info) {

    }

    public boolean isTaskInProgress(long taskId) {
        synchronized (lock) {
            boolean inprogress = runningTasks.get(taskId) != null;
            return inprogress && !runningTasks.get(taskId).isCancelled();
        }
    }

    /**
     * If the pending entity belongs to this owner key, a refresh is posted so the new listener
     * receives it.
     */
    public void addListener(UploadListener listener, String ownerKey) {
        listeners.put(listener, 1);
        ownerKeys.add(ownerKey);
        if (currentEntity instanceof MediaVideoEntity) {
            if (MediaStringUtil.equal(ownerKey, currentEntity.getOwnerKey())) {
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(UploadHandler.SEND_REFRESH));
                }
            }
        }

    }

    public void removeListener(UploadListener listener, String ownerKey) {
        listeners.remove(listener);
        ownerKeys.add(ownerKey);
    }

    /**
     * Stops every tracked upload and empties both maps. Unlike stopTask, no per-task callbacks or
     * draft operations follow.
     */
    public void cancelAll(boolean needNotify) {
        synchronized (lock) {
            for (Map.Entry<Long, Future> entry : futures.entrySet()) {

                if (entry.getValue() != null && !entry.getValue().isCancelled()) {
                    entry.getValue().cancel(true);
                }

            }
            for (Map.Entry<Long, BaseUploadTask> entry : runningTasks.entrySet()) {

                if (entry.getValue() != null && !(entry.getValue()).isCancelled()) {
                    entry.getValue().cancel();
                }

            }

            runningTasks.clear();
            futures.clear();
            if (needNotify) {
                onAllCancelled();
            }

        }
    }


    /**
     * Resets a video to progress 0 and status 2, reports it to listeners through onUploadFinish,
     * and keeps it as the pending entity. A refresh is posted only if a recorded owner key
     * matches; otherwise the entity waits for a matching addListener.
     */
    public void startUploadTask(long taskId, MediaVideoEntity media) {
        if (media != null) {
            media.setProgress(0);
            media.setStatus(2);
            for (UploadListener entry : listeners.keySet()) {
                if (entry != null) {
                    entry.onUploadFinish(taskId, media);
                }
            }
            currentEntity = media;

            if (ownerKeys.contains(media.getOwnerKey())) {
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(UploadHandler.SEND_REFRESH));
                }
            }
        }
    }


    public void release() {

    }
}
