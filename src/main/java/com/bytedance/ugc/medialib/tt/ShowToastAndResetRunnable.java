/*
 * Shows the long delayed_long_tip toast in the fragment's context, then clears the fragment's
 * delayShowToast flag.
 */
package com.bytedance.ugc.medialib.tt;

import com.ss.android.common.util.ToastUtils;

// 显示提示,重置状态
class ShowToastAndResetRunnable implements Runnable
{
    final VideoPublishFragment owner;

    ShowToastAndResetRunnable(VideoPublishFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        ToastUtils.showLongToastRes(owner.getContext(), R.string.delayed_long_tip);
        owner.delayShowToast = false;
    }
}
