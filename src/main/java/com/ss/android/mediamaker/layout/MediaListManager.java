/*
 * Keeps the pending uploads of one send layout, both videos and text posts, together with their
 * row views. Entities sit in an ordered list, and each maps to the row inflated for it.
 * addOrUpdateEntity adds rows to the MediaMakerSendLayout, while refreshItem and the bulk status
 * methods rebind rows through ViewHolder. restoreDrafts rebuilds rows from stored drafts, and the
 * retry methods restart work through MediaUploadManager or DraftPostUtils depending on the network
 * type. pauseUploads marks videos with status 6; retryFailedVideos restarts those videos,
 * resetUploadingItems fails them, and removeItem refuses to remove them.
 */
package com.ss.android.mediamaker.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.ui.NightModeImageView;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.exposed.publish.ErrorTipsHolder;
import com.ss.android.common.callback.EventDispatcher;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.mediamaker.R;
import com.ss.android.mediamaker.draft.DraftPostUtils;
import com.ss.android.mediamaker.entity.MediaPostEntity;
import com.ss.android.mediamaker.upload.MediaSendException;
import com.ss.android.mediamaker.upload.MediaUploadManager;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.videoupload.DraftStore;
import com.ss.android.videoupload.entity.MediaDraftEntity;
import com.ss.android.videoupload.entity.MediaVideoEntity;
import com.ss.android.videoupload.entity.UploadTaskInfo;
import com.ss.android.videoupload.task.VideoUploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaListManager {

    /**
     * updateEmptyState reports the empty state only when the manager's category equals this value.
     */
    private static final String FOLLOW_CATEGORY = "关注";
    private Context context;
    //save the view by entity
    private HashMap<UploadTaskInfo, View> viewsByEntity;
    /**
     * Receives the row views: addMediaItem when a row is created and removeMediaItem when one is
     * removed.
     */
    private MediaMakerSendLayout listener;
    /**
     * Display order of the rows; the positions that refreshItem and removeItem take index into
     * this list.
     */
    private List<UploadTaskInfo> entities;
    /**
     * Captured once in the constructor and applied to every row bound afterwards.
     */
    private boolean nightMode;

    /**
     * Owner key that restoreDrafts compares with each draft's video entity; it also decides
     * whether the empty-state event is sent.
     */
    private String category;

    public MediaListManager(Context context, String category, MediaMakerSendLayout listener) {
        this.context = context;
        this.viewsByEntity = new HashMap<>();
        this.listener = listener;
        this.entities = new ArrayList<>();
        nightMode = AppContext.getInstance().isNightMode();
        this.category = category;
    }

    /**
     * Inflates a row for the entity at position, binds it, and stores the holder as the view's tag
     * and the pair in viewsByEntity. An out-of-range position returns null and leaves the map
     * untouched.
     */
    private View createItemView(LayoutInflater inflater, int position) {
        if (position < 0 || position >= entities.size()) {
            return null;
        }
        final UploadTaskInfo entity = entities.get(position);
        final View itemView = inflater.inflate(R.layout.media_upload_item, null, false);
        ViewHolder viewHolder = new ViewHolder(context, itemView);
        viewHolder.bind(entity);
        viewHolder.applyNightMode(nightMode);
        itemView.setTag(viewHolder);
        viewsByEntity.put(entity, itemView);
        return itemView;
    }

    /**
     * Writes the report fields into params, creating a new object when none is given. status is 0
     * when manually is true and 1 otherwise; type is 1 for video and 0 for posts. For example,
     * deleting a video whose view status is 2 passes manually true and yields status 0, type 1. A
     * JSONException is only printed.
     */
    public static void reportPublishEvent(Context context, String action, boolean isVideo,
                                                   boolean manually, JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put("status", manually?0:1);
            params.put("type", isVideo?1:0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the list itself, not a copy; a caller that changes it bypasses viewsByEntity and the
     * layout.
     */
    public List<UploadTaskInfo> getEntities() {
        return entities;
    }

    /**
     * Rebinds the row of the entity at position. Nothing happens when the position is out of range
     * or the entity has no row. A missing ViewHolder tag is recreated and stored.
     */
    public void refreshItem(int position) {
        if (position < 0 || position >= entities.size()) {
            return;
        }
        final UploadTaskInfo entity = entities.get(position);
        View itemView = viewsByEntity.get(entity);
        if (itemView != null) {
            ViewHolder viewHolder = (ViewHolder) itemView.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder(context, itemView);
                itemView.setTag(viewHolder);
            }
            viewHolder.bind(entity);
            viewHolder.applyNightMode(nightMode);
        }
    }

    /**
     * Matches on task id rather than object identity, so a fresh entity object for an existing
     * upload replaces the old one in place.
     */
    public void addOrUpdateEntity(UploadTaskInfo entity) {
        int pos = -1;
        UploadTaskInfo oldEntity = null;
        for (int i = 0; i < entities.size(); i++) {
            UploadTaskInfo e = entities.get(i);
            if (e != null && e.getTaskId() == entity.getTaskId()) {
                oldEntity = e;
                pos = i;
                break;
            }

        }
        // The new entity replaces the old one both as the map key and as the list element at the
        // same index, so later lookups with the new object find the row. The row count does not
        // change on this path, so it returns without updateEmptyState.
        if (oldEntity != null) {
            View itemView = viewsByEntity.get(oldEntity);
            if (itemView != null) {
                ViewHolder viewHolder = (ViewHolder) itemView.getTag();
                if (viewHolder == null) {
                    viewHolder = new ViewHolder(context, itemView);
                    itemView.setTag(viewHolder);
                }
                viewHolder.bind(entity);
                viewHolder.applyNightMode(nightMode);
                viewsByEntity.remove(oldEntity);
                viewsByEntity.put(entity, itemView);
                entities.remove(pos);
                entities.add(pos, entity);
                return;
            }
        }
        // unknown entity, or a known one without a view: append a new item
        entities.add(entity);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The entity was just appended, so size - 1 is its index and createItemView always gets an
        // in-range position.
        View itemView = createItemView(inflater, entities.size() - 1);
        viewsByEntity.put(entity, itemView);
        if (itemView != null) {
            listener.addMediaItem(itemView);
        }
        updateEmptyState();
    }

    /**
     * Rebuilds rows from stored drafts, keeping only drafts that have a video entity whose owner
     * key equals this manager's category. Null elements fail the instanceof test and are skipped,
     * and a null list is ignored.
     */
    public void restoreDrafts(List<MediaDraftEntity> entities) {
        if (entities != null) {
            for (MediaDraftEntity entity : entities) {
                if (entity instanceof MediaDraftEntity
                        && entity.getVideoEntity() != null
                        && StringUtils.equal(entity.getVideoEntity().getOwnerKey(), category)) {
                    // A draft whose video status is 0 is deleted from DraftStore and gets no row.
                    if (entity.getVideoEntity().getStatus() == 0) {
                        DraftStore.getInstance().removeDraft(entity.getTaskId());
                        continue;
                    }
                    // an upload left over from an earlier session can't still be running
                    if (entity.getVideoEntity().getTimeStamp() != MediaUploadManager.getInstance().getStartTime()
                            && entity.getVideoEntity().getStatus() == 2) {
                        // Example: a video saved at status 2 with timestamp T1 and restored when
                        // the manager's start time is T2 becomes -1. bind then shows the failure
                        // text and wires the retry button instead of showing the uploading label.
                        entity.getVideoEntity().setStatus(-1);
                    }
                    // Goes through addOrUpdateEntity, so a draft whose task id already has a row
                    // replaces that row's entity instead of adding a second row.
                    addOrUpdateEntity(entity.getVideoEntity());
                    // Auto-retry runs only on Wi-Fi, only when getAutoRetryTime is positive, and
                    // only for drafts from an earlier session. autoRetryOnce is called on the
                    // entity before the VideoUploadTask is started with DraftRetryRequestFactory.
                    if (NetworkInfoUtils.getNetworkType(NetworkInfoUtils.getAppContext()) == NetworkUtils.NetworkType.WIFI
                            && entity.getVideoEntity().getAutoRetryTime() > 0
                            && entity.getVideoEntity().getTimeStamp() != MediaUploadManager.getInstance().getStartTime()) {
                        entity.getVideoEntity().autoRetryOnce();
                        MediaUploadManager.getInstance().startTask(
                                new VideoUploadTask(entity.getVideoEntity(), new DraftRetryRequestFactory(this), true));
                    }
                }
            }
        }
    }

    /**
     * Restarts work after connectivity returns, in two passes. With any network, each post entity
     * whose draft autoRetryCount is above 0 has the count decremented and is resent; a count of 2
     * becomes 1 with one resend, and a count of 0 is left alone. On Wi-Fi, a second pass restarts
     * each video entity with a positive auto-retry time, so both passes run on Wi-Fi.
     */
    public void retryOnNetworkRestored() {
        boolean reConcern = NetworkInfoUtils.getNetworkType(NetworkInfoUtils.getAppContext()) != NetworkUtils.NetworkType.NONE;
        if (reConcern) {
            for (int i = 0; i < entities.size(); i++) {
                UploadTaskInfo entity = entities.get(i);
                if (entity instanceof MediaPostEntity) {
                    if (((MediaPostEntity) entity).getDraftTTPost().autoRetryCount > 0) {
                        ((MediaPostEntity) entity).getDraftTTPost().autoRetryCount = ((MediaPostEntity) entity).getDraftTTPost().autoRetryCount - 1;
                        DraftPostUtils.resendPost(context, ((MediaPostEntity) entity).getDraftTTPost());
                    }
                }
            }
        }

        if (NetworkInfoUtils.getNetworkType(NetworkInfoUtils.getAppContext()) == NetworkUtils.NetworkType.WIFI) {
            for (int i = 0; i < entities.size(); i++) {
                UploadTaskInfo entity = entities.get(i);
                if (entity instanceof MediaVideoEntity) {
                    if (((MediaVideoEntity) entity).getAutoRetryTime() > 0) {
                        ((MediaVideoEntity) entity).autoRetryOnce();
                        MediaUploadManager.getInstance().startTask(
                                new VideoUploadTask((MediaVideoEntity) entity, new WifiRetryRequestFactory(this), true));
                    }
                }
            }
        }
    }

    /**
     * Removes the row at position from the layout and from the list. An out-of-range position
     * changes nothing, but updateEmptyState is still called.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < entities.size()) {
            UploadTaskInfo entity = entities.get(position);
            // video items in status 6 are not removed
            if ((entity instanceof MediaVideoEntity) && entity.getStatus() == 6) {
                return;
            }
            View itemView = viewsByEntity.get(entity);
            if (itemView != null) {
                listener.removeMediaItem(itemView, true);
            }
            entities.remove(position);
        }
        updateEmptyState();
    }

    /**
     * Calls refreshAutoProgress on every entity whose view status is 2 and rebinds its row; other
     * rows are not touched.
     */
    public void refreshProgress() {
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                UploadTaskInfo entity = entities.get(i);
                if (entity.getViewStatus() == 2) {
                    entity.refreshAutoProgress();
                    refreshItem(i);
                }
            }
        }
    }

    /**
     * Turns every video with status 6 into a failed item with status -1 and error type -8, and
     * pushes that state to MediaUploadManager with the current progress. Every row is rebound,
     * whether it changed or not.
     */
    public void resetUploadingItems() {
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                final UploadTaskInfo entity = entities.get(i);
                if (entity instanceof MediaVideoEntity && entity.getStatus() == 6) {
                    ((MediaVideoEntity) entity).setStatus(-1);
                    ((MediaVideoEntity) entity).setErrorType(-8);
                    MediaUploadManager.getInstance().updateTask(entity.getTaskId(), entity, entity.getProgress());
                }
                refreshItem(i);
            }
        }
    }

    /**
     * Gives status 6 to each video entity whose view status is 2 and returns how many were marked.
     * For example, two uploading videos and one uploading post return 2. Rows are not rebound
     * here.
     */
    public int pauseUploads() {
        int numUploadingVideoItems = 0;
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                final UploadTaskInfo entity = entities.get(i);
                if (entity instanceof MediaVideoEntity && entity.getViewStatus() == 2) {
                    ((MediaVideoEntity) entity).setStatus(6);
                    numUploadingVideoItems++;
                }
            }
        }
        return numUploadingVideoItems;
    }

    /**
     * Starts a new VideoUploadTask built with ResendRequestFactory for each video with status 6;
     * the status itself is not changed here.
     */
    public void retryFailedVideos() {
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                final UploadTaskInfo entity = entities.get(i);
                if (entity instanceof MediaVideoEntity && entity.getStatus() == 6) {
                    MediaUploadManager.getInstance().startTask(
                            new VideoUploadTask((MediaVideoEntity) entity, new ResendRequestFactory(this), true));
                }
            }

        }
    }

    /**
     * Dispatches whether the list is empty (true for zero rows), but only for the follow category
     * and only when a listener is set.
     */
    public void updateEmptyState() {
        if (StringUtils.equal(category, FOLLOW_CATEGORY) && listener != null) {
            EventDispatcher.dispatch(BaseAppData.NO_DATA_IN_FOLLOW_TYPE, entities == null || entities.size() == 0);
        }
    }

    /**
     * Holds the child views of one row and fills them from an entity. Every view field stays null
     * when the row view passed in is null, and the null checks in bind and applyNightMode then
     * skip those parts.
     */
    public static class ViewHolder {
        Context context;
        private View itemView;
        private NightModeImageView icon;
        private NightModeAsyncImageView coverImage;
        private TextView titleView;
        private View cancelButton;
        private TextView statusText;
        private View retryButton;
        private ProgressBar progressBar;

        public ViewHolder(Context context, View itemView) {
            if (itemView != null) {
                this.itemView = itemView;
                // Rows start disabled; bind attaches click listeners to the cancel and retry
                // buttons.
                this.itemView.setEnabled(false);
                icon = (NightModeImageView) itemView.findViewById(R.id.video_icon);
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_icon));
                coverImage = (NightModeAsyncImageView) itemView.findViewById(R.id.cover_image);
                titleView = (TextView) itemView.findViewById(R.id.title);
                cancelButton = itemView.findViewById(R.id.cancel_btn);
                statusText = (TextView) itemView.findViewById(R.id.status_text);
                retryButton = itemView.findViewById(R.id.retry_btn);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            }
            this.context = context;
        }

        /**
         * Maps the entity's view status onto the row: 6 and -1 show an error text and wire the
         * retry button, 2 shows the uploading label, and any other value hides the status text.
         */
        public void bind(UploadTaskInfo entity) {
            if (coverImage != null) {
                if (entity instanceof MediaVideoEntity) {
                    icon.setVisibility(View.VISIBLE);
                } else {
                    icon.setVisibility(View.GONE);
                }
                // With no cover image, both the cover and the play icon are hidden, overriding the
                // video check above.
                if (entity.getImage() == null) {
                    coverImage.setVisibility(View.GONE);
                    icon.setVisibility(View.GONE);
                } else {
                    // The tag holds the image object set last, compared by reference, so rebinding
                    // the same image does not set the cover again.
                    if (coverImage.getTag() != entity.getImage()) {
                        coverImage.setImage(entity.getImage());
                        coverImage.setTag(entity.getImage());
                    }
                }
            }
            if (titleView != null) {
                if (entity != null) {
                    // For text-only rows, the status line is moved below the title with a 15dp
                    // left margin.
                    if (entity.getImage() == null) {
                        String title = entity.getTitle();
                        if (title != null) {
                            titleView.setText(title);
                            if (statusText != null && context != null) {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) statusText.getLayoutParams();
                                lp.leftMargin = (int) DimensionUtils.dip2Px(context, 15f);
                                lp.addRule(RelativeLayout.BELOW, R.id.title);
                                lp.addRule(RelativeLayout.ALIGN_LEFT);
                                statusText.setLayoutParams(lp);
                            }
                        }
                    }
                }
            }
            int status = entity.getViewStatus();
            if (statusText != null) {
                if (status == 6 || status == -1) {
                    statusText.setVisibility(View.VISIBLE);
                    String tips = (entity instanceof ErrorTipsHolder ? ((ErrorTipsHolder) entity).getErrorTips() :
                            null);
                    // Tips come only from entities implementing ErrorTipsHolder; an empty message
                    // falls back to the generic upload_failed string.
                    String error = MediaSendException.getShowErrMsg(entity.getErrorType(), tips, context);
                    statusText.setText(TextUtils.isEmpty(error) ? context.getResources().getString(R.string.upload_failed) : error);
                    retryButton.setOnClickListener(new RepublishClickListener(this, entity));
                } else if (status == 2) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.uploading);
                    retryButton.setOnClickListener(null);
                } else {
                    retryButton.setOnClickListener(null);
                    statusText.setVisibility(View.GONE);
                }
            }
            if (cancelButton != null) {
                // The cancel button is shown for statuses 6, -1 and 1, and for 2 only on video
                // rows, so it is hidden for a post at status 2. Its listener is attached whatever
                // the visibility.
                if (status == 6
                        || status == -1
                        || status == 1
                        || (status == 2 && entity instanceof MediaVideoEntity)) {
                    cancelButton.setVisibility(View.VISIBLE);
                } else {
                    cancelButton.setVisibility(View.GONE);
                }
                cancelButton.setOnClickListener(new ItemActionClickListener(this, entity));
            }
            if (progressBar != null) {
                progressBar.setProgress(entity.getProgress());
                // A -1 row shows an empty bar. INVISIBLE rather than GONE keeps the bar's space
                // for the other statuses.
                if (status == -1) {
                    progressBar.setProgress(0);
                }
                progressBar.setVisibility((status == 2
                        || status == -1) ? View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * Reloads colors and drawables from resources on every call; only the cover image receives
         * the nightMode flag itself.
         */
        public void applyNightMode(boolean nightMode) {
            if (titleView != null) {
                titleView.setTextColor(context.getResources().getColor(R.color.title_text_color));
            }
            if (statusText != null) {
                statusText.setTextColor(context.getResources().getColorStateList(R.color.status_text_color));
            }
            if (itemView != null) {
                itemView.setBackgroundDrawable(context.getResources().getDrawable(R.color.item_background));
            }
            if (coverImage != null) {
                coverImage.setNightMode(nightMode);
                coverImage.setColorFilter(context.getResources().getColor(R.color.image_color_filter));
            }
            if (icon != null) {
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_icon));
            }
            if (progressBar != null) {
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.upload_progress_drawable));
            }
        }
    }
}
