package com.ss.android.article.base.feature.update.activity;

import com.ss.android.common.task.TaskRunner;

/**
 * Adapts DetailController to TaskRunner. run fetches data into the adapter through loadFromServer,
 * and onComplete passes that same adapter and the Boolean result to onLoadComplete.
 */
class LoadTaskCallback implements
        TaskRunner.TaskCallback<Long, DetailController.adapter, Void, Void, Boolean> {

    final DetailController owner;

    LoadTaskCallback(DetailController owner) {
        this.owner = owner;
    }

    @Override
    public Boolean run(Long id, DetailController.adapter ad, Void arg2) {
        return DetailController.loadFromServer(owner.activity, ad);
    }

    @Override
    public void onComplete(Long id, DetailController.adapter ad, Void arg2, Void args,
            Boolean result) {
        owner.onLoadComplete(ad, result);
    }

}
