package com.ss.android.article.base.feature.detail2.video.header;

import android.view.View;

import com.ss.android.article.base.feature.pgc.PgcActivity;
import com.ss.android.res.R;

/**
 * The header's clicks: the title and the arrow expand or fold the source line, digg and bury
 * vote, the subscribe label and button follow the author, the avatar and name open the author's
 * page, and more, comment, share, the banner and the panel's views go to the header's listener.
 */
class HeaderClickListener implements View.OnClickListener {
    final VideoDetailHeader header;

    HeaderClickListener(VideoDetailHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title || id == R.id.expand_icon) {
            header.setExpanded(!header.expanded);
        } else if (id == R.id.digg) {
            header.onDiggClick(true);
        } else if (id == R.id.bury) {
            header.onDiggClick(false);
        } else if (id == R.id.subscribe_label || id == R.id.subscribe_button || id == R.id.panel_subscribe) {
            header.togglePgcSubscribe();
        } else if (id == R.id.avatar || id == R.id.name || id == R.id.author_avatar) {
            if (header.item != null && header.item.getMediaId() > 0) {
                header.logEvent("detail_enter_pgc");
                PgcActivity.start(header.context, header.item.getMediaId(), "video_detail");
            }
        } else if (header.listener != null) {
            header.listener.onActionView(v);
        }
    }
}
