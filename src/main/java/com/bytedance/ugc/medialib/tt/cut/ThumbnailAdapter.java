/*
 * Adapter for a horizontal strip of thumbnails, each itemHeight tall. Each full unit of
 * totalLength gets a square cell, and the last cell is shrunk to the remaining fraction. The
 * constructor writes itemHeight into the holder's static itemSize, so holders created later start
 * at that size, and the last adapter built sets it for all. The strip is padded by half an item at
 * each end.
 */
package com.bytedance.ugc.medialib.tt.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.ugc.medialib.tt.MedialibResources;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    private List<Bitmap> bitmaps;
    private int itemHeight;
    /**
     * Must be non-zero, because bindHolder takes totalLength modulo it. With the default of 1 the
     * remainder is always 0, so the last cell is 0 wide until setUnitLength is called.
     */
    private long unitLength = 1L;
    private long totalLength;

    public ThumbnailAdapter(Context context, List<Bitmap> bitmaps, int itemHeight, long totalLength) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.itemHeight = itemHeight;
        inflater = LayoutInflater.from(context);
        ThumbViewHolder.itemSize = this.itemHeight;
        this.totalLength = totalLength;
    }

    public ThumbViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(inflater.inflate(MedialibResources.layout.thumbnail_item, parent, false));
    }

    public void setUnitLength(long unitLength) {
        this.unitLength = unitLength;
    }

    /**
     * Positions whose bitmap is null are skipped, so a reused holder keeps what it showed before.
     * Example for the last cell: totalLength 10500, unitLength 1000 and itemHeight 100 give 500 /
     * 1000 × 100 = 50 px.
     */
    public void bindHolder(ThumbViewHolder holder, int position) {

        if (bitmaps.get(position) != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            params.height = itemHeight;
            // A single item is both first and last, so it gets the shortened width and padding on
            // both sides.
            if (position == bitmaps.size() - 1 && position == 0) {
                params.width = (int) ((totalLength % unitLength * 1.0 / unitLength) * itemHeight);
                holder.container.setPadding(itemHeight / 2, 0, itemHeight / 2, 0);
            } else if (position == 0) {
                params.width = itemHeight;
                holder.container.setPadding(itemHeight / 2, 0, 0, 0);
            } else if (position == bitmaps.size() - 1) {
                params.width = (int) ((totalLength % unitLength * 1.0 / unitLength) * itemHeight);
                holder.container.setPadding(0, 0, itemHeight / 2, 0);
            } else {
                params.width = itemHeight;
                // Padding is reset here because holders are reused across positions.
                holder.container.setPadding(0, 0, 0, 0);
            }

            holder.imageView.setLayoutParams(params);
            holder.imageView.setImageBitmap(bitmaps.get(position));
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public int getItemCount() {
        return bitmaps == null ? 0 : bitmaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ThumbViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * itemSize is static and is set by the adapter constructor before any holder is created, so
     * new cells start square.
     */
    public static class ThumbViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RelativeLayout container;
        public static int itemSize;

        ThumbViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(MedialibResources.id.thumbnail_image);
            container = (RelativeLayout) itemView.findViewById(MedialibResources.id.thumbnail_container);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.height = itemSize;
            params.width = itemSize;
            imageView.setLayoutParams(params);

            itemView.setOnClickListener(new PositionClickListener(this));
        }

    }
}
