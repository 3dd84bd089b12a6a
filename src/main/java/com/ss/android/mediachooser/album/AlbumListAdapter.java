/*
 * Binds album buckets into list rows that show a thumbnail, a name, an item count and a check mark
 * on the one selected row. onCreateViewHolder inflates a row and caches its child views in an
 * AlbumViewHolder, and onBindViewHolder fills them from the bucket at that position. The selected
 * index is the only mutable state. setSelectedPosition stores it and redraws every row. Thumbnails
 * load through Fresco at a fixed decode size, and each bind attaches an AlbumThumbnailCallback
 * that swaps in a fallback icon when loading fails.
 */
package com.ss.android.mediachooser.album;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.common.adapter.BaseListAdapter;
import com.ss.android.common.adapter.BaseViewHolder;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.image.DraweeViewHelper;
import com.ss.android.image.drawee.controller.ControllerBuilder;
import com.ss.android.image.drawee.controller.DraweeControllers;
import com.ss.android.mediachooser.MediaChooserResources;
import com.ss.android.ui.util.InflateUtils;

import java.io.File;

public class AlbumListAdapter extends BaseListAdapter<AlbumHelper.BucketInfo> {
    /**
     * Index of the row that shows the check mark; -1 matches no position, so no row is marked
     * until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    /**
     * Thumbnail width and height in pixels, computed once from 57 dp and used both as the bind
     * size and as the Fresco resize target.
     */
    private int thumbSize;

    public AlbumListAdapter() {
        super();
        thumbSize = (int) DimensionUtils.dip2Px(AppContextHolder.getAppContext(), 57f);
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        // Child views are looked up once here and kept on the holder, so binding does no
        // findViewById calls.
        View itemView = InflateUtils.inflate(parent, MediaChooserResources.LayoutIds.album_list_item);
        AlbumViewHolder holder = new AlbumViewHolder(itemView);
        holder.thumbnail = (SimpleDraweeView) itemView.findViewById(MediaChooserResources.IdRes.album_thumbnail);
        holder.nameView = (TextView) itemView.findViewById(MediaChooserResources.IdRes.album_name);
        holder.countView = (TextView) itemView.findViewById(MediaChooserResources.IdRes.album_count);
        holder.checkView = (ImageView) itemView.findViewById(MediaChooserResources.IdRes.album_selected);
        return holder;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the newly selected row and the previously selected
        // one change.
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(int position, final BaseViewHolder baseHolder) {
        AlbumViewHolder h = (AlbumViewHolder) baseHolder;
        AlbumHelper.BucketInfo bucket = getItem(position);
        h.rootView.getResources();
        h.nameView.setText(bucket.getName());
        h.countView.setText("" + bucket.getCount());
        // Only the row whose index equals selectedPosition shows the check; every other row hides
        // it with GONE, which also removes it from layout.
        if (position == selectedPosition) {
            h.checkView.setVisibility(View.VISIBLE);
        } else {
            h.checkView.setVisibility(View.GONE);
        }
        String uri = bucket.getImgPath();
        DraweeViewHelper.bindImage(h.thumbnail, Uri.fromFile(new File(uri)).toString(), thumbSize, thumbSize);
        int w = thumbSize;
        int height = thumbSize;
        String frescoUri = Uri.fromFile(new File(uri)).toString();
        // The guard skips the request when the view is missing, the URI is empty or the size is
        // not positive.
        if (h.thumbnail != null && !StringUtils.isEmpty(frescoUri) && w > 0 && height > 0) {
            // ResizeOptions makes Fresco decode at thumbSize by thumbSize instead of the full
            // image size, and local thumbnail previews are enabled for the file.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(frescoUri)).setResizeOptions(new ResizeOptions(w, height)).setLocalThumbnailPreviewsEnabled(true).build();

            ControllerBuilder imageRequestBuilder =
                    (ControllerBuilder) DraweeControllers.newControllerBuilder().setImageRequest(request);
            // Passing the current controller lets Fresco reuse it when a recycled row is bound
            // again.
            imageRequestBuilder = (ControllerBuilder) imageRequestBuilder.setOldController(h.thumbnail.getController());
            DraweeController controller = ((ControllerBuilder) imageRequestBuilder
                    .setControllerListener(new AlbumThumbnailCallback(this, h))).build();
            h.thumbnail.setController(controller);
        }
    }

    /**
     * Holds one row's child views; onCreateViewHolder assigns the fields, not the constructor.
     */
    class AlbumViewHolder extends BaseViewHolder {

        SimpleDraweeView thumbnail;
        TextView nameView;
        TextView countView;
        ImageView checkView;

        private AlbumViewHolder(View itemView) {
            super(itemView);
        }
    }
}
