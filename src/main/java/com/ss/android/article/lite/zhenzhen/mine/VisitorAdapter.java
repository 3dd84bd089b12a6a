/*
 * Shows visitor users in a RecyclerView, one row per entry of an internal list that setUsers
 * replaces as a whole. Each row is created by inflating a single item layout into a MyViewHolder,
 * whose fields are filled from the row view when it is constructed. Each bind writes the user's
 * name, avatar, school and formatted visit time into the row and attaches a click listener that
 * carries that user.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.VistorBean;
import com.ss.android.article.lite.zhenzhen.util.TimeUtils;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class VisitorAdapter extends RecyclerView.Adapter{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Owned by the adapter and never replaced. setUsers copies the entries into it, so later
     * changes to the caller's list do not appear until setUsers is called again.
     */
    private List<VistorBean.User> users;
    OnVisitorClickListener listener;

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.k_)
        ConstraintLayout mRoot;
        @BindView(R.id.a8x)
        TextView mTvName;
        @BindView(R.id.l7)
        TextView mTvTime;
        @BindView(R.id.a95)
        NightModeAsyncImageView mUserAuthView;
        @BindView(R.id.acq)
        TextView mTvSchool;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public VisitorAdapter(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.users = new ArrayList<>();
    }

    /**
     * index must lie in 0..getItemCount()-1; otherwise List.get throws IndexOutOfBoundsException.
     */
    public String formatVisitTime(int index){
        return TimeUtils.formatDate(users.get(index).visit_time, "MM月dd日");
    }

    public void bindViewHolder(MyViewHolder viewHolder, int position){
        VistorBean.User user = users.get(position);
        viewHolder.mTvName.setText(user.name);
        viewHolder.mUserAuthView.setUrl(user.avatar);
        viewHolder.mTvSchool.setText(user.school);
        viewHolder.mTvTime.setText(TimeUtils.formatTime(user.visit_time));
        // A new listener on every bind ties a recycled row to the user it now shows, not to the
        // user it showed before.
        viewHolder.mRoot.setOnClickListener(new VisitorItemClickListener(this, user));
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to the RecyclerView.
        return new MyViewHolder(inflater.inflate(R.layout.j5, parent, false));
    }

    public void setListener(OnVisitorClickListener listener) {
        this.listener = listener;
    }

    /**
     * users must not be null, because addAll would then throw NullPointerException after clear has
     * already emptied the list.
     */
    public void setUsers(List<VistorBean.User> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a MyViewHolder.
        bindViewHolder((MyViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public interface OnVisitorClickListener{
        void onVisitorClick(VistorBean.User user);
    }
}
