/*
 * Fills the rows of a notice list from ZZNoticeBean items. The base ViewHolderAdapter gets the row
 * layout from getItemLayout and the holder from onCreateViewHolder, and holds the items list.
 * bindViewHolder passes each position to bindNotice. A divider item shows only its title view. Any
 * other item shows the content block: avatar, name, body text or like icon, a referenced image or
 * text, and a relative time, and several of these get a click listener built from the adapter and
 * the item. Visibility is set in both branches so that state left from an earlier bind of the same
 * holder does not show through.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.ZZNoticeBean;
import com.ss.android.article.lite.zhenzhen.util.TimeUtils;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public class NoticeListAdapter extends ViewHolderAdapter<ZZNoticeBean, NoticeListAdapter.ViewHolder> {
    /**
     * Kept so bindNotice can resolve the background colors for read and unread notices.
     */
    final Context context;

    public NoticeListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemLayout() {
        // Layout resource the base adapter uses for each row.
        return R.layout.kh;
    }


    /**
     * Builds this adapter's own ViewHolder.
     */
    public ViewHolder createViewHolder(View itemView) {

        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(int position, ViewHolder viewHolder) {
        bindNotice(position,viewHolder);
    }

    /**
     * Reads items.get(position), so position must be inside the items range. The divider branch
     * only switches visibility: it leaves the listeners and the texts inside the hidden content
     * block as they were.
     */
    public void bindNotice(int position, final ViewHolder viewHolder) {
        final ZZNoticeBean data = items.get(position);
        if (data.isDivider) {
            viewHolder.mTvDividerTile.setVisibility(View.VISIBLE);
            viewHolder.mLlContent.setVisibility(View.GONE);
        } else {
            // Listeners are created again on each bind so that each click refers to the item bound
            // here.
            viewHolder.mLlContent.setOnClickListener(new NoticeBodyClickListener(this, data));
            viewHolder.mUserAuthView.setUrl(data.user.avatar);
            viewHolder.mUserAuthView.setOnClickListener(new NoticeProfileClickListener(this, data));
            viewHolder.mTvName.setUser(data.user.uid, data.user.name);
            viewHolder.mTvName.setOnClickListener(new NoticeListProfileClickListener(this, data));

            viewHolder.mTvDividerTile.setVisibility(View.GONE);
            viewHolder.mLlContent.setVisibility(View.VISIBLE);
            // Unread notices get a white background, read ones the default color
            if (data.is_new == 1) {
                viewHolder.mLlContent.setBackgroundColor(context.getResources().getColor(com.tt.appbrand.R.color.white));
            } else if (data.is_new == 0) {
                viewHolder.mLlContent.setBackgroundColor(context.getResources().getColor(R.color.o1));
            }
            // An is_new value other than 1 or 0 skips both branches above and keeps whatever
            // background the container already had.
            viewHolder.mTvName.setText(data.user.name);
            // Style 1 shows a text body, style 2 shows the like icon
            if (data.style == 1) {
                viewHolder.mTvBody.setVisibility(View.VISIBLE);
                viewHolder.mImgLike.setVisibility(View.GONE);
                viewHolder.mTvBody.setText(data.content.body_text);
            } else if (data.style == 2) {
                viewHolder.mTvBody.setVisibility(View.GONE);
                viewHolder.mImgLike.setVisibility(View.VISIBLE);
            }
            // A style other than 1 or 2 changes neither mTvBody nor mImgLike. A non-empty
            // ref_img_url takes priority over ref_text, and TextUtils.isEmpty also treats null as
            // empty. With no URL the text view is shown even when ref_text is empty.
            if (!TextUtils.isEmpty(data.content.ref_img_url)) {
                viewHolder.mImgContent.setUrl(data.content.ref_img_url);
                viewHolder.mImgContent.setVisibility(View.VISIBLE);
                viewHolder.mTvContent.setVisibility(View.GONE);
            } else {
                viewHolder.mImgContent.setVisibility(View.GONE);
                viewHolder.mTvContent.setVisibility(View.VISIBLE);
                viewHolder.mTvContent.setText(data.content.ref_text);
            }
            // Both listeners are attached whichever of the two views is visible.
            viewHolder.mImgContent.setOnClickListener(new NoticeRefUrlClickListener(this, data));
            viewHolder.mTvContent.setOnClickListener(new NoticeLinkClickListener(this, data));
            viewHolder.mTvTime.setText(TimeUtils.formatRelativeTime(data.create_time));
        }
    }

    /**
     * Hands the base class its holder type by delegating to createViewHolder.
     */
    public com.ss.android.article.lite.zhenzhen.base.ViewHolder onCreateViewHolder(View itemView) {
        return createViewHolder(itemView);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its enclosing adapter. Its
     * annotated fields are filled by ButterKnife.bind through
     * NoticeListAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends
            com.ss.android.article.lite.zhenzhen.base.ViewHolder {

        @BindView(R.id.afg)
        TextView mTvDividerTile;

        @BindView(R.id.a95)
        NightModeAsyncImageView mUserAuthView;

        @BindView(R.id.a8x)
        UserNameView mTvName;
        @BindView(R.id.afi)
        TextView mTvBody;
        @BindView(R.id.a8y)
        ImageView mImgLike;
        @BindView(R.id.l7)
        TextView mTvTime;
        @BindView(R.id.uu)
        TextView mTvContent;
        @BindView(R.id.mo)
        NightModeAsyncImageView mImgContent;

        @BindView(R.id.afh)
        LinearLayout mLlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field. An id that is missing from itemView throws here, when
            // the holder is created.
            ButterKnife.bind(this, itemView);
        }

    }

}
