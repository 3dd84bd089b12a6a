/*
 * Click handler on the publish screen. It records an "import_at" analytics event and then asks
 * MentionRouter to open the mention picker, with the owning fragment as host and the value 1234.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.analytics.EventTracker;
import com.ss.android.mention.MentionRouter;

//@ 好友
class AtClickListener implements View.OnClickListener
{
    final VideoPublishFragment owner;

    AtClickListener(VideoPublishFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // The event marks the mention as started from the publish screen by a click, as opposed to
        // another mode.
        JsonBuilder json = new JsonBuilder()
                .put("at_position", "publish")
                .put("at_mode", "click_charater");
        EventTracker.onEvent("import_at", json.build());
        MentionRouter.getInstance().openMentionPicker(
                owner, 1234);
    }
}
