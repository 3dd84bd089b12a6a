/*
 * Hosts a give-up/retry dialog for a failed post in its own activity, so it can be opened from a
 * background callback over any screen. createIntent packs the post id and an optional message, and
 * onCreate reads them back and builds the dialog. The button and dismiss listeners receive this
 * activity.
 */
package com.ss.android.publish.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.app.BaseActivity;
import com.ss.android.common.dialog.AlertDialogs.DialogBuilder;
import com.ss.android.publish.PublishResources;

public class TTDialogHolderActivity extends BaseActivity {

    long taskId;

    private String errorMsg;

    /**
     * An empty message is left out of the intent, so onCreate reads null and shows the generic
     * post_failed text.
     */
    public static Intent createIntent(Context ctx, long id, String errorMsg) {
        Intent it = new Intent(ctx, TTDialogHolderActivity.class).putExtra("extra_task_id", id);
        if (!StringUtils.isEmpty(errorMsg)) {
            it.putExtra("extra_error_msg", errorMsg);
        }
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id reads as 0.
        taskId = getIntent().getLongExtra("extra_task_id", 0);
        errorMsg = getIntent().getStringExtra("extra_error_msg");
        // Zero animation resources turn off the enter transition, so only the dialog appears to
        // open.
        overridePendingTransition(0, 0);

        DialogBuilder builder = AppContext.getInstance().createDialogBuilder((Context) this);
        if (!StringUtils.isEmpty(errorMsg)) {
            builder.setMessage(errorMsg);
        } else {
            builder.setMessage(PublishResources.string.post_failed);
        }
        builder.setNegativeButton(PublishResources.string.give_up, new CancelDialogListener(this));
        builder.setPositiveButton(PublishResources.string.retry, new ConfirmDialogListener(this));
        builder.setOnDismissListener(new DialogDismissListener(this));
        builder.show();
    }


}
