/*
 * Dialog button handler for accepting the title overstate prompt. It reports
 * "title_overstate_confirm" and then continues publishing the stored content through
 * checkAndPublish.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.DialogInterface;

// 确认标题过长
class TitleOverstateConfirmListener implements DialogInterface.OnClickListener
{
    final VideoPublishFragment owner;
    final String content;

    TitleOverstateConfirmListener(VideoPublishFragment owner, String content)
    {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.reportPublishClick("title_overstate_confirm");
        owner.checkAndPublish(content);
    }
}
