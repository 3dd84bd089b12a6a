package com.ss.android.article.base.feature.update.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.update.model.ActionModel;
import com.ss.android.article.base.feature.update.model.Detail;
import com.ss.android.article.base.feature.update.model.UpdateComment;
import com.ss.android.article.base.feature.update.model.UpdateItem;
import com.ss.android.common.dialog.AlertDialogs;

/**
 * Hears of the updates this device changed (a comment posted: nothing here keeps the new count), and
 * deletes the reader's own comment under an update's row.
 */
public class UpdateNotifier {
    private static UpdateNotifier instance;

    private UpdateNotifier(Context context) {
    }

    public static synchronized UpdateNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateNotifier(context);
        }
        return instance;
    }

    public void notifyItem(Detail detail) {
    }

    /**
     * The reader tapped their own comment under an update's row: asks, then deletes it (a
     * CommentActionTask) and counts one comment less.
     */
    public void handleOwnComment(Activity activity, final UpdateItem item, final UpdateComment comment, int pageType) {
        if (activity == null || item == null || comment == null) {
            return;
        }
        final Context context = activity.getApplicationContext();
        new AlertDialogs.DialogBuilder(activity)
                .setMessage(R.string.update_delete_comment_confirm)
                .setPositiveButton(R.string.update_delete_comment, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActionModel model = new ActionModel(4);
                        model.itemId = item.id;
                        model.commentId = comment.id;
                        new CommentActionTask(context, model).start();
                        if (item.commentCount > 0) {
                            item.commentCount--;
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
