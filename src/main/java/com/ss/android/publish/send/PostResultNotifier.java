package com.ss.android.publish.send;

import com.ss.android.article.common.module.ISendPostListener;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;

/**
 * Runnable that reports one commit outcome to each listener in PublishManager.listeners, passing
 * the result code, the task's concernId and postData, and the DongtaiBean returned by the server,
 * which may be null.
 */
class PostResultNotifier implements Runnable {
    final PublishResultCallback parent;
    final int result;
    final PublishTask task;
    final DongtaiBean bean;

    PostResultNotifier(PublishResultCallback parent, int result, PublishTask task,
                              DongtaiBean bean) {
        this.parent = parent;
        this.result = result;
        this.task = task;
        this.bean = bean;
    }

    @Override
    public void run() {
        for (ISendPostListener listener : PublishManager.listeners) {
            listener.onPostResult(this.result, this.task.concernId,
                    this.task.postData, this.bean);
        }
    }
}
