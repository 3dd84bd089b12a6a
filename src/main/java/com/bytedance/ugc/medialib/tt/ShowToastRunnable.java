/*
 * Shows the short delayed_tip toast in the fragment's context and clears its delayShowToast flag.
 * It differs from ShowToastAndResetRunnable only in the string and the toast length.
 */
package com.bytedance.ugc.medialib.tt;

import com.ss.android.common.util.ToastUtils;

//显示提示
class ShowToastRunnable implements Runnable
{
    final VideoPublishFragment owner;

    ShowToastRunnable(VideoPublishFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        ToastUtils.showToastRes(owner.getContext(), R.string.delayed_tip);
        owner.delayShowToast = false;
    }
}
