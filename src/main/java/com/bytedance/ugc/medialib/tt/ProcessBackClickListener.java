/*
 * Back button handler that logs the click and leaves all exit work to the activity's
 * cleanupAndExit.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.bytedance.common.utility.Logger;

class ProcessBackClickListener implements View.OnClickListener
{
    final VideoProcessActivity owner;

    ProcessBackClickListener(VideoProcessActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        Logger.e("VideoProcessActivity", "点击了返回键");
        owner.cleanupAndExit();
    }
}
