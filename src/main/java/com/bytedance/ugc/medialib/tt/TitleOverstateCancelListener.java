/*
 * Dialog button handler for declining the title overstate prompt; it only reports
 * "title_overstate_cancel" and does not publish.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.DialogInterface;

// 取消标题过长
class TitleOverstateCancelListener implements DialogInterface.OnClickListener
{
    final VideoPublishFragment owner;

    TitleOverstateCancelListener(VideoPublishFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.reportPublishClick("title_overstate_cancel");
    }
}
