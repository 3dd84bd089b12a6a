/*
 * Dialog button handler whose only effect is to report a "3g_cancel" publish click through the
 * owning fragment.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.DialogInterface;

// 3g网络确认取消
class CellularCancelListener implements DialogInterface.OnClickListener
{
    final VideoPublishFragment owner;

    CellularCancelListener(VideoPublishFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.reportPublishClick("3g_cancel");
    }
}
