/*
 * Drag listener for the preview activity's draggable layout. During a drag it fades the black
 * backdrop by how far the content has moved down. On close it clears the backdrop, finishes the
 * activity and plays drag_close. Restore and start do nothing.
 */
package com.bytedance.ugc.medialib.tt;

import android.graphics.Color;

import com.ss.android.article.base.ui.DragableRelativeLayout;

// 拖拽回调
class PreviewDragCallback implements DragableRelativeLayout.DragListener
{
    final VideoPreviewActivity owner;

    PreviewDragCallback(VideoPreviewActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDragClose()
    {
        owner.dragLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
        owner.finish();
        owner.overridePendingTransition(R.anim.drag_close, R.anim.drag_close);
    }

    @Override
    public void onDragRestore()
    {

    }

    @Override
    public void onDragStart()
    {

    }

    @Override
    public void onDragTouch()
    {
        int y = owner.contentView.getTop();
        // Top 600 of height 1200 gives percent 0.5 and alpha (int) 63.75 = 63.
        float percent = 1 - (float) (y * 1.0d / owner.contentView.getHeight());
        int alpha = (int) (255 * percent * 0.5f);
        owner.dragLayout.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }
}
