/*
 * Queues UGC posts for upload and tracks their lifecycle through one process-wide instance.
 * publish turns a UgcPost into a PublishTask, logs analytics and puts the task on a blocking queue
 * that a single SendQueueThread drains. It also saves a draft in the background and notifies
 * listeners on the main thread. PublishResultCallback reports each commit; failed tasks are parked
 * in publishingTasks, from which enqueueTask or a new publish of the same draft takes them back.
 * The queue and both containers are static, so they are shared by whichever instance is used.
 */
package com.ss.android.publish.send;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.ItemContainer;
import com.bytedance.common.utility.io.FileUtils;
import com.ss.android.article.base.feature.ugc.EventLogBuilder;
import com.ss.android.article.common.model.Geography;
import com.ss.android.article.common.model.User;
import com.ss.android.article.common.model.UserRole;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcMarker;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.common.module.ISendPostListener;
import com.ss.android.common.log.EventLogger;
import com.ss.android.image.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishManager {
    private static PublishManager instance;

    /**
     * Shared with the worker thread created in startWorker, which consumes it. Producers here also
     * synchronize on it so that add, iterate and remove don't interleave.
     */
    private static final LinkedBlockingQueue<PublishTask> pendingQueue = new LinkedBlockingQueue<PublishTask>();
    final static ItemContainer<ISendPostListener> listeners = new ItemContainer<ISendPostListener>();
    /**
     * Holds tasks whose commit failed, added by PublishResultCallback. Lookup through takeTaskById
     * removes the match, so a parked task is reused at most once per failure.
     */
    final static ItemContainer<PublishTask> publishingTasks = new ItemContainer<PublishTask>();
    /**
     * Set once when the singleton is built and later copied into each draft's lastEditTime.
     */
    private long createdAt = 0;
    Context appContext;
    Handler mainHandler;

    private PublishManager(Context ctx) {
        if (ctx != null) {
            appContext = ctx.getApplicationContext();
        }
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds a UgcPost that can be shown while it sends. Each local path becomes a file-Uri Image,
     * typed 2 for a GIF and 0 otherwise, and one list instance backs the large, thumb and cut
     * lists; a null imgList leaves those lists unset. Booleans map to 1/0, categoryId is stored as
     * postId and imagePlugin as sortOrder.
     */
    public static UgcPost createDraft(String title, String content, ArrayList<String> imgList, PoiItem poiItem, User spipeUser, UserRole industry, String marker, HashMap<String, String> extra, String richText, String concernJson, String friendMarker, int imagePlugin, boolean isOverImage, long categoryId, boolean isInnerShow, String mSharerTag, String sharerName, String sharerUrl) {
        UgcPost postData = new UgcPost(System.currentTimeMillis());
        postData.postFlags = isOverImage ? 1 : 0;
        postData.postId = categoryId;
        postData.displayMode = isInnerShow ? 1 : 0;
        postData.content = content;
        if (poiItem != null) {
            // Longitude is passed before latitude, and each is narrowed from double to float.
            postData.position = new Geography((float) poiItem.getLatLonPoint().getLongitude(),
                    (float) poiItem.getLatLonPoint().getLatitude(),
                    poiItem.getTitle());
        }
        postData.createTimeSeconds = System.currentTimeMillis() / 1000;
        postData.createTime = System.currentTimeMillis();

        if (imgList != null) {
            List<Image> imgs = new ArrayList<Image>();
            for (String item : imgList) {
                int type = 0;
                File f = new File(item);
                if (FileUtils.isGif(f)) {
                    type = 2;
                }
                Image img = new Image(Uri.fromFile(f).toString(), type);
                imgs.add(img);
            }
            postData.largeImageList = imgs;
            postData.thumbImageList = imgs;
            postData.cutImageList = imgs;
        }
        postData.sourceTag = mSharerTag;
        postData.sourceName = sharerName;
        postData.sourceUrl = sharerUrl;

        postData.maxTextLine = 6;
        postData.defaultTextLine = 3;
        postData.isSending = true;
        postData.title = title;

        postData.extraText = marker;

        postData.extras = extra;

        postData.richText = richText;
        postData.richTextJson = concernJson;
        postData.mentionJson = friendMarker;
        postData.innerUiFlag = 1;
        postData.sortOrder = imagePlugin;
        return postData;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. ctx is used only by the
     * first call, and a null ctx there leaves appContext null for good.
     */
    public static synchronized PublishManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new PublishManager(ctx);
            instance.createdAt = System.currentTimeMillis();
        }

        return instance;
    }

    /**
     * Looks the task up by the draft's id. Because takeTaskById removes the match, a found task is
     * detached from publishingTasks before publish requeues it.
     */
    private PublishTask findTaskByDraft(UgcPost draftData) {
        PublishTask task = null;
        if (draftData != null) {
            task = takeTaskById(draftData.id);
        }
        return task;
    }

    /**
     * Copies selected keys from the log-extra JSON into a new object for analytics. Example:
     * {"entrance":"concern","concern_id":42,"hashtag_name":"x"} yields entrance "concern",
     * concern_id "42" as a string and hashtag_name "x". Without entrance, the default "others" is
     * never written and concern_id is dropped. Malformed JSON is swallowed, which leaves whatever
     * was copied so far, often an empty object.
     */
    private JSONObject buildTrackParams(String jsonStr) {
        JSONObject result = new JSONObject();
        try {
            JSONObject json;
            if (StringUtils.isEmpty(jsonStr)) {
                json = new JSONObject();
            } else {
                json = new JSONObject(jsonStr);
            }
            String entrance = "others";
            if (json.has("entrance")) {
                entrance = json.getString("entrance");
                result.put("entrance", entrance);
            }
            if (json.has("concern_id")) {
                if (StringUtils.equal(entrance, "concern")) {
                    result.put("concern_id", String.valueOf(json.get("concern_id")));
                }
            }
            if (json.has("hashtag_name")) {
                result.put("hashtag_name", json.get("hashtag_name"));
            }
            if (json.has("at_user_id")) {
                result.put("at_user_id", json.get("at_user_id"));
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 用于日志参数
     * */
    JSONObject parseExtraJson(String log_extra) {
        // A null or empty string gives a fresh object. Malformed JSON leaves jso null and null is
        // returned, so callers may pass null on to the logger. Every parsed result gets the fixed
        // __demandId__ key.
        JSONObject jso = null;
        try {
            if (StringUtils.isEmpty(log_extra)) {
                jso = new JSONObject();
            } else {
                jso = new JSONObject(log_extra);
            }

            jso.put("__demandId__", "100347");
        } catch (JSONException e) {
        }
        return jso;
    }

    /**
     * Returns null for a null or empty map, and otherwise a JSONObject holding the same pairs. A
     * failed put stops the copy and returns the pairs added so far.
     */
    JSONObject mapToJson(HashMap<String, String> draftExtras) {
        JSONObject jso = null;
        if (draftExtras != null && draftExtras.size() > 0) {
            jso = new JSONObject();
            Set<Map.Entry<String, String>> entrySet = draftExtras.entrySet();
            try {
                for (Map.Entry<String, String> entry : entrySet) {
                    jso.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jso;
    }

    final void onTaskDone(PublishTask task, UgcMarker post) {
    }

    /**
     * Scans the container under its lock for the first task with this draftId, then removes and
     * returns it; with no match the result is null.
     */
    private PublishTask takeTaskById(long id) {
        PublishTask task = null;

        synchronized (publishingTasks) {
            for (PublishTask t : publishingTasks) {
                if (t.draftId == id) {
                    task = t;
                    break;
                }
            }
            publishingTasks.remove(task);
        }

        return task;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Only a task parked after a failure can be retried this way, and an unknown id does nothing.
     * The worker is started through getInstance, so it runs on the singleton.
     */
    public void enqueueTask(long id) {
        PublishTask task = takeTaskById(id);
        if (task != null) {
            synchronized (pendingQueue) {
                pendingQueue.add(task);
            }

            getInstance(appContext).startWorker();
        }
    }

    /**
     * One callback instance is shared by every task this manager creates.
     */
    private PublishTask.CommitCallback callback = new PublishResultCallback(this);

    /**
     * Reuses a parked task for the same draft, so a retry keeps that task's original forumId,
     * voteId and other settings and ignores the arguments given here; otherwise it builds a new
     * task. localPost is applied in either case.
     */
    public void publish(UgcPost postData, boolean showToProfile, String voteId, long forumId, int createSource, String payload, boolean localPost) {
        if (postData != null) {
            PublishTask task = findTaskByDraft(postData);
            if (task == null) {
                task = new PublishTask(forumId, postData, showToProfile, voteId, createSource, payload, callback);
            }
            task.setLocalFlag(localPost);

            List<Image> thumbImageList = task.postData.thumbImageList;
            List<Image> imageList = task.postData.largeImageList;

            JSONObject jso = parseExtraJson(task.logExtra);
            // Posts with extras skip the post_topic events here and are reported through
            // MonitorUtils in the callback instead.
            boolean hasDraftExtras = task.postData.extras != null && task.postData.extras.size() > 0 ? true : false;

            if (!hasDraftExtras) {
                if (CollectionUtils.isEmpty(thumbImageList) && CollectionUtils.isEmpty(imageList)) { //纯文本
                    EventLogBuilder.create("post_topic").setParams(buildTrackParams(task.logExtra)).send();
                } else { //图文
                    EventLogBuilder.create("post_topic_pic").setParams(buildTrackParams(task.logExtra)).send();
                }
            }

            // Forward tasks also log syn_update with parseExtraJson's object, which may be null.
            if (task.isForward) {
                EventLogger.onEvent(appContext, "topic_post", "syn_update", 0, 0, jso);
            }
            // The sending state is set before queuing, so the draft saved below and the UI
            // notification show the post as in progress, not failed.
            postData.isSending = true;
            postData.isFailed = false;// 发表中状态
            // The queue add, the draft save and the notification are all issued under the queue
            // lock, so cancelTask can't run between them. The draft timestamp comes from
            // createdAt, the singleton's creation time, not the current time.
            synchronized (pendingQueue) {
                pendingQueue.add(task);
                postData.lastEditTime = createdAt;
                TTPostDraft dp = new TTPostDraft(postData, showToProfile, voteId, forumId, createSource);

                new SaveDraftTask2(this, dp).execute(new Void[0]);
                mainHandler.post(new DraftNotifier(this, localPost, dp));
            }
        }
    }

    public void addListener(ISendPostListener l) {
        listeners.add(l);
    }

    /**
     * Synchronized on the instance, so at most one SendQueueThread is started per manager. publish
     * only queues tasks; the thread starts when startWorker is called, either directly or from
     * enqueueTask.
     */
    public synchronized void startWorker() {
        if (worker == null) {
            worker = new SendQueueThread(pendingQueue);
            worker.start();
        }
    }

    private SendQueueThread worker;

    /**
     * Removes every queued task with this draftId. A task the worker has already taken from the
     * queue isn't affected.
     */
    public void cancelTask(long id) {
        synchronized (pendingQueue) {
            Iterator<PublishTask> it = pendingQueue.iterator();
            while (it.hasNext()) {
                PublishTask item = it.next();
                if (item.draftId == id) {
                    it.remove();
                }
            }
        }
    }

    public void removeListener(ISendPostListener l) {
        listeners.remove(l);
    }
}
