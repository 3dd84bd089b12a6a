/*
 * Network callback for the content check done before publishing. Both outcomes dismiss the
 * fragment's loading dialog. A successful answer then opens the title overstate dialog, publishes
 * right away, or shows the server's tip.
 */
package com.bytedance.ugc.medialib.tt;

import android.text.TextUtils;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.ugc.medialib.tt.upload.SpammerEntity;
import com.ss.android.common.util.ToastUtils;

// 检查发布内容回调
class SpammerCheckCallback implements Callback<SpammerEntity>
{
    final VideoPublishFragment owner;
    final String content;

    SpammerCheckCallback(VideoPublishFragment owner, String content)
    {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onFailure(Call<SpammerEntity> c, Throwable t)
    {
        // A failed request only closes the dialog; no message is shown and publishing does not
        // continue.
        owner.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call<SpammerEntity> c, Response<SpammerEntity> response)
    {
        owner.loadingDialog.dismiss();
        SpammerEntity entity = response.body();
        // A null body or a nonzero error code is ignored. Status 1 shows the dialog with the tip,
        // status 2 goes on to checkAndPublish, and any other status toasts the tip when it is not
        // empty.
        if (entity != null && entity.getErrorCode() == 0) {
            switch (entity.getStatus()) {
                case 1:
                    owner.showTitleOverstateDialog(content, entity.getStatusTips());
                    break;
                case 2:
                    owner.checkAndPublish(content);
                    break;
                default:
                    if (!TextUtils.isEmpty(entity.getStatusTips())) {
                        ToastUtils.showToastText(owner.getContext(), entity.getStatusTips());
                    }
                    break;
            }
        }
    }
}
