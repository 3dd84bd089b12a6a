package com.ss.android.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.im.R;
import com.ss.android.im.model.SessionChatData;
import com.ss.android.im.vh.MessageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineMessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    private List<SessionChatData> items = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private boolean isClearCount = false;
    private Context mContext;

    public MineMessageAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void deleteItem(int pos) {
        notifyItemRemoved(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.refreshTheme();
        holder.setContent(isClearCount, items.get(position));
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder holder = new MessageViewHolder(mLayoutInflater.inflate(
                R.layout.item_mine_message_vholder, parent, false));
        return holder;
    }

    public void refreshTheme() {
        notifyDataSetChanged();
    }

    public void setClearCount(boolean isClear) {
        this.isClearCount = isClear;
        notifyDataSetChanged();
    }

    public void setData(List<SessionChatData> list) {
        this.items = list;
        notifyDataSetChanged();
    }
}
