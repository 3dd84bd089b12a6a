/*
 * Fills a horizontal strip behind a SeekFrameLayout with frames taken from a video.
 * setVideoAttachment runs setupViews, which attaches a FrameAdapter over the shared thumbnails
 * list and starts a FrameExtractTask on a worker thread. That task sets duration and the real
 * frame size here, then calls loadFrame for each timestamp. loadFrame turns the pixels into a
 * bitmap and posts an AdapterNotifier, so the list only changes on the UI thread. release sets the
 * flag that makes late frames get recycled. The listener is read only when extraction ends.
 */
package com.bytedance.ugc.medialib.tt.cover;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.core.thread.ThreadExecutor;
import com.bytedance.ugc.medialib.tt.helper.DisplayUtils;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.bytedance.ugc.medialib.tt.MedialibResources;
import com.ss.android.medialib.FFMpegManager;

import java.util.ArrayList;

public class CoverThumbnailLoader {

    static final String TAG = CoverThumbnailLoader.class.getSimpleName();
    // 缩略图的宽，高，
    int thumbWidth;
    // 实际图片的宽，高
    int realThumbWidth;
    int realThumbHeight;
    /**
     * Width left for frames: the screen width minus one thumb width. The task divides it by
     * thumbWidth to get the frame count, e.g. a 1080 px screen and 120 px thumbs give 960, so 8
     * frames.
     */
    int screenWidth;

    Activity activity;
    private SeekFrameLayout seekFrameLayout;
    VideoAttachment videoAttachment;
    FrameCallback listener;
    RecyclerView recyclerView;
    private SeekFrameBackgroundView seekFrameBackgroundView;
    RecyclerView.Adapter adapter;

    /**
     * Read by the UI-thread adapter and changed only on the UI thread: each frame decoded in
     * loadFrame is appended there together with the notifyDataSetChanged.
     */
    final ArrayList<Bitmap> thumbnails = new ArrayList<>();

    /**
     * Filled from the task's init result. The last frame is requested at exactly this time.
     */
    long duration;

    /** Set by release; AdapterNotifier then recycles a frame that arrives instead of adding it. */
    boolean released;

    public interface FrameCallback {
        void onFramesLoaded(int size);
    }

    /**
     * thumbWidth comes from a dimension resource. It is used both as the requested frame box and
     * as the step when counting frames.
     */
    public CoverThumbnailLoader(Activity activity, @NonNull SeekFrameLayout seekFrameLayout) {
        this.activity = activity;
        this.seekFrameLayout = seekFrameLayout;
        thumbWidth = activity.getResources().getDimensionPixelSize(MedialibResources.dimen.cover_thumb_width);
        screenWidth = DimensionUtils.getScreenWidth(this.seekFrameLayout.getContext() == null ? null: this.seekFrameLayout.getContext().getApplicationContext()) - thumbWidth;
    }

    /**
     * Builds an ARGB_8888 bitmap of realThumbWidth by realThumbHeight, so those fields must be set
     * before the first call. It returns null for a null array or when creation throws, and
     * loadFrame then drops that frame.
     */
    private Bitmap createBitmap(int[] array) {
        Bitmap result = null;

        if (array != null) {
            try {
                result = Bitmap.createBitmap(array, realThumbWidth, realThumbHeight, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Runs on the worker thread inside the task's FFMpegManager lock. It never touches thumbnails
     * itself; it hands each bitmap to the UI thread, where it is appended in call order.
     */
    void loadFrame(int time) {
        long start = System.currentTimeMillis();
        Bitmap bitmap = null;

        bitmap = createBitmap(FFMpegManager.getInstance().getFrameThumbnail(time, 1));

        if (bitmap != null) {
            activity.runOnUiThread(new AdapterNotifier(this, bitmap));
        }

        Logger.debug(TAG, "parser image time = " + (System.currentTimeMillis() - start));
    }

    /**
     * Does nothing unless the background view is a RecyclerView, the seek background view exists
     * and an attachment is set. Each call that passes these checks builds a new adapter over the
     * same list and starts another extraction.
     */
    private void setupViews() {
        if (seekFrameLayout.getBackgroundView() instanceof RecyclerView) {
            recyclerView = (RecyclerView) seekFrameLayout.getBackgroundView();
        }
        this.seekFrameBackgroundView = seekFrameLayout.getSeekFrameBackgroundView();

        if (this.seekFrameBackgroundView != null && recyclerView != null && videoAttachment != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new FrameAdapter(thumbnails);
            recyclerView.setAdapter(adapter);
            seekFrameBackgroundView.setCoverWidth(DisplayUtils.dpToPx(62.0F));
            seekFrameBackgroundView.setCurrentPercent(0);
            extractFrames();
        }
    }

    private void extractFrames() {
        ThreadExecutor.getInstance().execute(new FrameExtractTask(this));
    }

    /**
     * The flag is set first, so frames already posted get recycled on arrival. The bitmaps already
     * in the list are recycled, but the list keeps its entries.
     */
    public void release() {
        released = true;
        for (Bitmap bitmap : thumbnails) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Holds the loader's own list object, so frames appended by AdapterNotifier appear after its
     * notifyDataSetChanged.
     */
    private class FrameAdapter extends RecyclerView.Adapter {

        private ArrayList<Bitmap> bitmaps;

        public FrameAdapter(ArrayList<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
        }

        @Override
        public int getItemCount() {
            return bitmaps == null ? 0 : bitmaps.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FrameViewHolder) {
                ((FrameViewHolder) holder).setBitmap(bitmaps.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(MedialibResources.layout.cover_frame_item, parent, false);
            return new FrameViewHolder(view);
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public FrameViewHolder(View itemView) {
                super(itemView);
                bindViews(itemView);
            }

            private void bindViews(View view) {
                imageView = (ImageView) view.findViewById(MedialibResources.id.cover_frame_image);
            }

            public void setBitmap(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    public void setListener(FrameCallback listener) {
        this.listener = listener;
    }

    /**
     * The attachment must be set before setupViews runs, because setupViews needs it non-null to
     * start extraction.
     */
    public void setVideoAttachment(VideoAttachment videoAttachment) {
        this.videoAttachment = videoAttachment;
        setupViews();
    }
}
