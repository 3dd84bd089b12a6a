/*
 * Digg button handler. It marks the bound item as selected and passes a fresh ActionModel to the
 * holder's updateDigg, together with the selection state before the click and the current digg
 * count.
 */
package com.ss.android.article.base.feature.update.task;

import android.view.View;

import com.ss.android.article.base.feature.update.model.ActionModel;
import com.ss.android.article.base.res.Ids;

class DiggClickListener implements View.OnClickListener {

    final UpdateItemViewHolder holder;
    DiggClickListener(UpdateItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.item != null) {
            if (v.getId() == Ids.digg) {
                holder.sendStat("top_digg_click");
            }

            ActionModel model = new ActionModel(0);
            model.setItemId(holder.item.itemId);
            // updateDigg uses the pre-click state to decide whether to play the digg animation.
            boolean older = holder.item.selected;
            holder.item.selected = true;
            holder.updateDigg(model, older, holder.item.diggCount);
        }
    }
    
}
