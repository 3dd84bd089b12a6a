/*
 * A media picker screen: it shows a grid of local images and videos, an album list that slides
 * over the grid, an optional header and a camera shortcut, and it returns the chosen items to the
 * calling activity. Selection is held in two places that are kept in step: the select flag on each
 * entry of mediaInfos and the shared AttachmentStore singleton. syncSelection reconciles both from
 * a list of paths whenever a preview, the camera or an incoming intent reports a selection.
 * onViewCreated must run first, because it reads the arguments into config and builds the adapters
 * that the click handlers use. Loading runs through TaskExecutor tasks that are given this
 * fragment, and the finishing paths put "extra_images" and "media_attachment_list" on a result
 * intent before finishing the activity.
 */
package com.ss.android.mediachooser;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.async.TaskExecutor;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.common.adapter.HeaderViewAdapter;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.mediachooser.album.AlbumHelper;
import com.ss.android.mediachooser.album.AlbumListAdapter;
import com.ss.android.mediachooser.attachment.AttachmentStore;
import com.ss.android.mediachooser.model.ImageAttachment;
import com.ss.android.mediachooser.model.VideoAttachment;
import com.ss.android.ui.util.InflateUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Listens for grid taps, action bar events and AlbumAdapter selection callbacks itself. The small
 * listener classes it creates are given this fragment so they can call back into its
 * package-private methods.
 */
public class MediaChooserFragment extends BaseFragment implements AdapterView.OnItemClickListener, MediaChooserActionBar.ActionBarListener, AlbumAdapter.SelectionListener {
    /**
     * Content Uri of the camera photo. handleCameraResult and ensureImageDirectory resolve it to a
     * file path through its "_data" column.
     */
    Uri imageUri;
    /**
     * Badge showing the selected count. When showEastIcon is set, bindActionViews swaps it for the
     * host activity's title view.
     */
    TextView countView;
    MediaChooserActionBar actionBar;
    View headerView;
    View cameraView;
    TextView hintView;
    /**
     * Container of the album list. onConfirm and closeAlbumOrFinish test its visibility to decide
     * whether the list is open.
     */
    View albumListView;
    private GridView gridView;
    private TextView finishButton;
    private TextView confirmButton;
    private View bottomBar;
    private View headerContainer;
    private ListView albumList;
    /**
     * Cap picked by computeSelectLimit for the config's mode.
     */
    private int selectLimit;

    AlbumListAdapter albumAdapter;
    AlbumAdapter mediaAdapter;
    /**
     * Wraps mediaAdapter and adds the optional header, so grid positions are offset by its header
     * count.
     */
    private HeaderViewAdapter adapter;

    /**
     * Shared formatter producing an underscore-separated timestamp, from year down to seconds.
     */
    static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

    /**
     * Items of the currently loaded bucket, in grid order. Index i here matches grid position i
     * plus the header count.
     */
    final ArrayList<AlbumHelper.MediaInfo> mediaInfos = new ArrayList<>();
    /**
     * Album buckets. The same list object is handed to AlbumListAdapter, so filling it and
     * notifying updates the album list.
     */
    final ArrayList<AlbumHelper.BucketInfo> albumInfos = new ArrayList<>();
    /**
     * Paths passed in through the "selected_images" argument.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Shared selection store, fetched in onViewCreated after readArguments has run.
     */
    AttachmentStore attachmentManager;
    MediaChooserConfig config;
    String eventName;
    JSONObject eventParams;
    private int currentAlbumIndex;
    /**
     * Set when an album is picked while the list is open and cleared on every hide, so
     * hideAlbumList can log the "unchanged" event.
     */
    private boolean albumSelectionChanged = false;
    private String gdExtJson = "";
    boolean showEastIcon = false;
    boolean pendingChange = false;
    /**
     * Bucket last passed to loadMediaForBucket; -1 until the first load.
     */
    int currentBucketId = -1;

    /**
     * Starts from the overall media cap, then narrows it by mode. For example, mode 2 with a video
     * cap of 1 gives 1, and an unlisted mode keeps the overall cap.
     */
    private int computeSelectLimit(MediaChooserConfig config) {
        int mediaChooserMode = config.getMediaChooserMode();
        int limit = config.getMaxMediaSelectCount();
        if (mediaChooserMode == 4) {
            limit = config.getMaxMediaSelectCount();
        } else if (mediaChooserMode == 1) {
            limit = config.getMaxImageSelectCount();
        } else if (mediaChooserMode == 2) {
            limit = config.getMaxVideoSelectCount();
        }
        return limit;
    }

    /**
     * Inflates the header into the grid's parent and keeps header_content so that onLimitChanged
     * can show or hide it. A tap anywhere on the header goes to MultiSelectClickListener.
     */
    private View createHeaderView(ViewGroup container) {
        View header = InflateUtils.inflate(container, MediaChooserResources.LayoutIds.media_chooser_header);
        headerContainer = header.findViewById(MediaChooserResources.IdRes.header_content);
        header.setOnClickListener(new MultiSelectClickListener(this));
        return header;
    }

    /**
     * Acts only on items whose flag disagrees with membership in allPaths, so items already in
     * step cause no store writes. Paths with no item in mediaInfos are ignored. For example, with
     * a and b selected and allPaths {b, c}, a is cleared and removed from the store, b is
     * untouched, and c is flagged and added.
     */
    void syncSelection(List<String> allPaths) {
        for (AlbumHelper.MediaInfo mediaInfo : this.mediaInfos) {
            String imagePath = mediaInfo.getShowImagePath();
            boolean isSelected = allPaths.contains(imagePath);
            if (isSelected && !mediaInfo.isSelect()) {
                mediaInfo.setSelect(true);
                // Images go in as ImageInfo, while videos are first wrapped into a
                // VideoAttachment. Removal is by path for both kinds.
                if (mediaInfo instanceof AlbumHelper.ImageInfo) {
                    attachmentManager.addImageInfo((AlbumHelper.ImageInfo) mediaInfo);
                } else if (mediaInfo instanceof AlbumHelper.VideoInfo) {
                    attachmentManager.addVideoAttachment(VideoAttachment.createVideoAttachment((AlbumHelper.VideoInfo) mediaInfo));
                }
            } else if (!isSelected && mediaInfo.isSelect()) {
                mediaInfo.setSelect(false);
                attachmentManager.removeByPath(imagePath);
            }
        }
    }

    /**
     * For bucket id 4097 the grid switches to three columns with 3dp spacing, hides the header,
     * camera, count and confirm views, and drops its bottom margin. Nothing here restores that
     * layout for other buckets.
     */
    void loadMediaForBucket(int bucketId) {
        if (bucketId == 4097 && this.gridView != null) {
            this.gridView.setNumColumns(3);
            this.gridView.setHorizontalSpacing((int) DimensionUtils.dip2Px(getActivity(), 3.0f));
            this.gridView.setVerticalSpacing((int) DimensionUtils.dip2Px(getActivity(), 3.0f));
            DimensionUtils.setViewVisibility(this.headerView, View.GONE);
            DimensionUtils.setViewVisibility(this.cameraView, View.GONE);
            DimensionUtils.setViewVisibility(this.countView, View.GONE);
            DimensionUtils.setViewVisibility(this.confirmButton, View.GONE);
            ViewGroup.LayoutParams params = this.gridView.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
                relativeLayoutParams.bottomMargin = 0;
                this.gridView.setLayoutParams(relativeLayoutParams);
            }
        }
        // Recorded before the task starts, so onAlbumSelected compares later picks against the
        // newest request.
        this.currentBucketId = bucketId;
        TaskExecutor.execute(new LoadMediaTask(this), new Integer[]{bucketId});
    }

    /**
     * Copies enter_type only when it is non-empty, and refer only when it is positive. optInt
     * yields 0 for a missing key, so an absent refer is skipped.
     */
    private void appendExtras(Intent intent) {
        if (this.eventParams != null && intent != null) {
            String enterType = this.eventParams.optString("enter_type");
            if (!TextUtils.isEmpty(enterType)) {
                intent.putExtra("enter_type", enterType);
            }
            int refIntegrader = this.eventParams.optInt("refer");
            if (refIntegrader > 0) {
                intent.putExtra("refer", refIntegrader);
            }
        }
    }

    /**
     * Single-select flow. Selecting empties the store first, so it holds at most this one item.
     * Selecting a video also opens the video preview with request code 3, whose RESULT_OK ends the
     * chooser through finishWithResult.
     */
    private void onSingleSelectItem(int position) {
        if (this.config.isMultiSelect()) {
            return;
        }
        AlbumHelper.MediaInfo info = this.mediaInfos.get(position);
        // 视频选取走类似预览的方式
        if (config.getMediaChooserMode() == 2) {
            info.setSelect(true);
        } else {
            info.setSelect(!info.isSelect());
        }

        String imagePath = info.getShowImagePath();

        if (!info.isSelect()) {
            this.attachmentManager.removeByPath(imagePath);
            updateConfirmState(true);
        } else {
            this.attachmentManager.clear();
            if (info instanceof AlbumHelper.ImageInfo) {
                this.attachmentManager.addImageInfo((AlbumHelper.ImageInfo) info);
            } else if (info instanceof AlbumHelper.VideoInfo) {
                this.attachmentManager.addVideoAttachment(VideoAttachment.createVideoAttachment((AlbumHelper.VideoInfo) info));
            }
            // Syncing with only this path clears the flag on every other grid item. Their
            // removeByPath calls hit a store that was already cleared above.
            List<String> toSyncPaths = new ArrayList<>();
            toSyncPaths.add(imagePath);
            syncSelection(toSyncPaths);
            updateConfirmState(true);
        }

        this.adapter.notifyDataSetChanged();

        if (info.isSelect() && info instanceof AlbumHelper.VideoInfo) {
            EventLogger.onEvent(getActivity(), this.eventName, "video_preview", 0L, 0L, this.eventParams);
            MediaChooserImpl.inst().navigateToVideoPreviewActivity(this, 3,
                    this.attachmentManager.getAttachmentList(), this.gdExtJson);
        }
    }

    /**
     * Multi-select flow. The flag is flipped first, and checkSelectLimit then counts the store
     * before this item is added.
     */
    private void onMultiSelectItem(int position) {
        if (!this.config.isMultiSelect()) {
            return;
        }
        AlbumHelper.MediaInfo info = this.mediaInfos.get(position);
        info.setSelect(!info.isSelect());
        String imagePath = info.getShowImagePath();
        if (!info.isSelect()) {
            this.attachmentManager.removeByPath(imagePath);
        } else if (!checkSelectLimit(info instanceof AlbumHelper.VideoInfo)) {
            info.setSelect(false);
            return;
        } else if (info instanceof AlbumHelper.ImageInfo) {
            this.attachmentManager.addImageInfo((AlbumHelper.ImageInfo) info);
        } else if (info instanceof AlbumHelper.VideoInfo) {
            this.attachmentManager.addVideoAttachment(VideoAttachment.createVideoAttachment((AlbumHelper.VideoInfo) info));
        }
        updateConfirmState(true);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Both branches scale around the view centre. Showing pops the badge from 0 to 1.3 in 100ms
     * and hands the 1.3-to-1.0 settle animation to ReplayAnimationListener on the first one.
     * Hiding shrinks it to 0 over 160ms, and HideAfterAnimationListener gets the end of that
     * animation.
     */
    private void animateCountBadge(boolean visible) {
        if (visible) {
            DimensionUtils.setViewVisibility(this.countView, View.VISIBLE);
            DimensionUtils.resetAnimationState(this.countView);
            ScaleAnimation scale1 = new ScaleAnimation(0f, 1.3f, 0f, 1.3f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale1.setInterpolator(new DecelerateInterpolator());
            scale1.setDuration(100);
            this.countView.startAnimation(scale1);
            ScaleAnimation scale2 = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale2.setInterpolator(new DecelerateInterpolator());
            scale2.setDuration(100);
            scale2.setFillAfter(true);
            scale1.setAnimationListener(new ReplayAnimationListener(this, scale2));
        } else {
            // Text is reset to "1" while the badge shrinks away.
            DimensionUtils.setTextViewText(this.countView, "1");
            ScaleAnimation scaleOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleOut.setInterpolator(new DecelerateInterpolator());
            scaleOut.setDuration(160);
            scaleOut.setFillAfter(true);
            DimensionUtils.resetAnimationState(this.countView);
            this.countView.startAnimation(scaleOut);
            scaleOut.setAnimationListener(new HideAfterAnimationListener(this));
        }
    }

    /**
     * The index is stored even when it is out of range, but only a valid index retitles the bar,
     * logs and loads.
     */
    void onAlbumSelected(int index) {
        this.currentAlbumIndex = index;
        if (index >= 0 && index < this.albumInfos.size()) {
            this.albumSelectionChanged = true;
            AlbumHelper.BucketInfo bucket = this.albumInfos.get(index);
            String title = bucket.getName();
            this.actionBar.setTitle(title);
            if (this.showEastIcon) {
                this.actionBar.setIcTitle(title);
            }
            // The change event is logged only for a different bucket, but the media reloads either
            // way.
            if (this.currentBucketId != bucket.getId()) {
                String eventType = this.config.getMediaChooserMode() == 2 ? "video_album_changed" : "album_list_changed";
                EventLogger.onEvent(getActivity(), this.eventName, eventType, 0L, 0L, this.eventParams);
            }
            loadMediaForBucket(bucket.getId());
        }
    }

    /**
     * Counts come from the store before the new item is added. Mode 4 checks each type against its
     * own cap and the toast shows both caps. Mode 1 ignores videos, mode 2 ignores images, and any
     * other mode always passes.
     */
    boolean checkSelectLimit(boolean isVideo) {
        int mediaChooserMode = this.config.getMediaChooserMode();
        int limit = this.config.getMaxImageSelectCount();
        int videoLimit = this.config.getMaxVideoSelectCount();
        int nImgCount = this.attachmentManager.getAttachmentList().getImageAttachmentList().size();
        int nVideoCount = this.attachmentManager.getAttachmentList().getVideoAttachmentList().size();
        // Example: mode 4 with an image cap of 9 and a video cap of 1, and one video already
        // stored. Another video fails here, while a fourth image passes.
        if (mediaChooserMode == 4 && ((!isVideo && nImgCount >= limit) || (isVideo && nVideoCount >= videoLimit))) {
            Toast.makeText(getActivity(), getString(MediaChooserResources.StringIds.media_limit_toast, new Object[]{limit, videoLimit}), Toast.LENGTH_SHORT).show();
            return false;
        } else if (mediaChooserMode == 1 && nImgCount >= limit) {
            Toast.makeText(getActivity(), getString(MediaChooserResources.StringIds.image_limit_toast, new Object[]{limit}), Toast.LENGTH_SHORT).show();
            return false;
        } else if (mediaChooserMode != 2 || nVideoCount < videoLimit) {
            return true;
        } else {
            Toast.makeText(getActivity(), getString(MediaChooserResources.StringIds.video_limit_toast, new Object[]{videoLimit}), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Makes both the container and the list visible and highlights the current album. With
     * animate, the enter animation uses a path curve on API levels above 21 and a decelerate curve
     * below, while animateAlbumList(true) fades the background in step.
     */
    private void showAlbumList(boolean animate) {
        this.albumList.setVisibility(View.VISIBLE);
        this.albumListView.setVisibility(View.VISIBLE);
        this.albumAdapter.setSelectedPosition(this.currentAlbumIndex);
        this.actionBar.updateIcState(false, this.showEastIcon);
        if (this.config.getMediaChooserMode() == 2) {
            EventLogger.onEvent(getActivity(), this.eventName, "video_local_album", 0L, 0L, this.eventParams);
        }
        if (animate) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), MediaChooserResources.AnimRes.album_list_enter);
            anim.setInterpolator(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? new PathInterpolator(0.14f, 1.0f, 0.34f, 1.0f) : new DecelerateInterpolator());
            this.albumList.startAnimation(anim);
            animateAlbumList(true);
        }
    }

    /**
     * Only the list view is hidden directly. The container albumListView is not touched in this
     * method.
     */
    final void hideAlbumList(boolean animate) {
        this.albumList.setVisibility(View.GONE);
        this.actionBar.updateIcState(true, this.showEastIcon);
        if (!this.albumSelectionChanged) {
            String eventType = this.config.getMediaChooserMode() == 2 ? "video_album_unchanged" : "album_list_unchanged";
            EventLogger.onEvent(getActivity(), this.eventName, eventType, 0L, 0L, this.eventParams);
        }
        // Reset so that each opening of the list logs its own changed or unchanged outcome.
        this.albumSelectionChanged = false;
        if (animate) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), MediaChooserResources.AnimRes.album_list_exit);
            anim.setInterpolator(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? new PathInterpolator(0.26f, 0.0f, 0.6f, 0.2f) : new DecelerateInterpolator());
            anim.setAnimationListener(new HideViewOnAnimationEnd(this));
            this.albumList.startAnimation(anim);
            animateAlbumList(false);
        }
    }

    /**
     * Walks the store's media attachments in store order. Videos add their video path only when
     * includeVideos is true, images add their attachment path, and other attachment types are
     * skipped.
     */
    final ArrayList<String> collectSelectedPaths(boolean includeVideos) {
        ArrayList<String> paths = new ArrayList<>();
        for (Attachment attachment : this.attachmentManager.getAttachmentList().getMediaAttachments()) {
            if (attachment instanceof VideoAttachment && includeVideos) {
                paths.add(((VideoAttachment) attachment).getVideoPath());
            } else if (attachment instanceof ImageAttachment) {
                paths.add(attachment.getAttachmentPath());
            }
        }
        return paths;
    }

    /**
     * Hides the fragment's own confirm and count views, then repoints both fields at the host
     * activity's subtitle and title views. From then on, updateConfirmState writes to the host
     * views.
     */
    private void bindActionViews() {
        if (this.confirmButton != null) {
            this.confirmButton.setVisibility(View.GONE);
            this.countView.setVisibility(View.GONE);
        }
        this.confirmButton = getHostActivity().subtitleView;
        this.countView = getHostActivity().titleView;
    }

    /**
     * Without a "media_chooser_config" parcelable, a config is built whose image cap is
     * "max_image_count", with a default of 9. With "take_photo" set, the camera opens during this
     * call, before onViewCreated fetches the store.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            boolean autoCamera = args.getBoolean("take_photo", false);
            int limit = args.getInt("max_image_count", 9);
            this.eventName = args.getString("event_name");
            // Event parameters come from the host activity, not the arguments, and stay null for
            // any other host.
            if (getActivity() instanceof MediaChooserHost) {
                this.eventParams = ((MediaChooserHost) getActivity()).getEventParams();
            }
            this.gdExtJson = args.getString("gd_ext_json");
            ArrayList<String> existing = args.getStringArrayList("selected_images");
            if (existing != null) {
                this.selectedPaths.addAll(existing);
            }
            this.config = (MediaChooserConfig) args.getParcelable("media_chooser_config");
            if (this.config == null) {
                this.config = MediaChooserConfig.Builder.newBuilder().setMaxImageSelectCount(limit).build();
            }
            this.selectLimit = computeSelectLimit(this.config);
            this.showEastIcon = args.getBoolean("show_east_ic");
            if (autoCamera) {
                openCamera();
            }
        }
    }

    /**
     * Runs ValidateVideosTask with no parameters.
     */
    final void loadAlbumsAsync() {
        TaskExecutor.execute(new ValidateVideosTask(this), new Void[0]);
    }

    /**
     * Runs AlbumLoadTask with no parameters.
     */
    final void loadMediaAsync() {
        TaskExecutor.execute(new AlbumLoadTask(this), new Void[0]);
    }

    /**
     * Needs the views bound in onCreateView.
     */
    private void bindClickListeners() {
        this.finishButton.setOnClickListener(new PreviewClickListener(this));
        this.confirmButton.setOnClickListener(new DelegatingClickListener(this));
    }

    /**
     * Whether write permission was held before the request is passed to CameraPermissionListener,
     * so it can tell an earlier grant from a new one. The request asks for the camera and
     * write-storage permissions together.
     */
    final void openCamera() {
        EventLogger.onEvent(getActivity(), this.eventName, "shoot", 0L, 0L, this.eventParams);
        boolean hasWritePermission = PermissionManager.getInstance().hasPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        PermissionManager.getInstance().requestPermissions(this,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"},
                new CameraPermissionListener(this, hasWritePermission));
    }

    /**
     * Asks the media scanner to index the new photo, then reads its file path from the "_data"
     * column. A non-empty path is inserted at the top of the grid. The result carries the captured
     * path followed by every store path, is synced into the grid flags, is returned with the
     * store's list, and finishes the activity. Any exception, such as a null cursor or an empty
     * result, is printed, and the activity stays open.
     */
    private void handleCameraResult() {
        try {
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanIntent.setData(this.imageUri);
            getActivity().sendBroadcast(scanIntent);
            String[] columns = {"_data"};
            // managedQuery ties the cursor's lifecycle to the activity, so it is not closed here.
            Cursor cursor = getActivity().managedQuery(this.imageUri, columns, null, null, null);
            int col = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            String capturedPath = cursor.getString(col);
            if (!StringUtils.isEmpty(capturedPath)) {
                AlbumHelper.ImageInfo info = new AlbumHelper.ImageInfo();
                info.setImagePath(capturedPath);
                info.setDateTaken(System.currentTimeMillis());
                this.mediaInfos.add(0, info);
                this.mediaAdapter.setList(this.mediaInfos);
                this.adapter.notifyDataSetChanged();
            }
            ArrayList<String> selected = new ArrayList<>();
            selected.add(capturedPath);
            Intent result = new Intent();
            result.putStringArrayListExtra("extra_images", selected);
            List<Attachment> attachments = this.attachmentManager.getAttachmentList().getMediaAttachments();
            for (int i = 0; i < attachments.size(); i++) {
                selected.add(attachments.get(i).getAttachmentPath());
            }
            syncSelection(result.getStringArrayListExtra("extra_images"));
            result.putExtra("media_attachment_list", this.attachmentManager.getAttachmentList());
            appendExtras(result);
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the list height to 66% of the screen height, so a 1920px screen gives 1267px. A tap on
     * the container outside the list goes to OnFinishClickListener, and item taps go to
     * OnItemSelectListener.
     */
    private void setupAlbumList() {
        this.albumList = this.albumListView.findViewById(android.R.id.list);
        ViewGroup.LayoutParams lp = this.albumList.getLayoutParams();
        if (lp != null) {
            lp.height = (int) (DimensionUtils.getScreenHeight(getActivity()) * 0.66d);
            this.albumList.setLayoutParams(lp);
        }
        albumAdapter = new AlbumListAdapter();
        albumAdapter.setList(this.albumInfos);
        this.albumListView.setOnClickListener(new OnFinishClickListener(this));
        this.albumList.setOnItemClickListener(new OnItemSelectListener(this));
        this.albumList.setAdapter(this.albumAdapter);
        this.albumList.setDivider(null);
        // With the east icon shown, the action bar starts collapsed.
        if (this.showEastIcon) {
            this.actionBar.collapse();
        }
    }

    /**
     * Lists image paths only, in grid order, so an index here differs from the mediaInfos index
     * when videos are mixed in. That is why onItemClick looks the position up with indexOf.
     */
    private ArrayList<String> collectImagePaths() {
        ArrayList<String> imagePaths = new ArrayList<>();
        for (AlbumHelper.MediaInfo info : this.mediaInfos) {
            if (info instanceof AlbumHelper.ImageInfo) {
                String path = info.getShowImagePath();
                imagePaths.add(path);
            }
        }
        return imagePaths;
    }

    /**
     * Unchecked cast: it throws ClassCastException under any other host, whereas
     * closeAlbumOrFinish checks the type first.
     */
    final MediaChooserActivity getHostActivity() {
        return (MediaChooserActivity) getActivity();
    }

    /**
     * Returns the JSON text of the event parameters, or an empty string when there are none.
     */
    final String getEventParamsJson() {
        if (this.eventParams != null) {
            return this.eventParams.toString();
        }
        return "";
    }

    /**
     * Resolves imageUri to a file path and creates its parent directory, the text before the last
     * '/'. For example, /a/b/c.jpg gives /a/b. A path with no '/' makes substring throw, which the
     * catch absorbs. A null imageUri does nothing.
     */
    final void ensureImageDirectory() {
        if (this.imageUri != null) {
            try {
                String[] columns = {"_data"};
                Cursor cursor = getActivity().managedQuery(this.imageUri, columns, null, null, null);
                int col = cursor.getColumnIndexOrThrow("_data");
                cursor.moveToFirst();
                String filePath = cursor.getString(col);
                String dirPath = filePath.substring(0, filePath.lastIndexOf("/"));
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes an open album list first. Otherwise it plays the host's exit animation.
     */
    @Override
    public void onCancel() {
        if (this.config.getMediaChooserMode() == 2) {
            EventLogger.onEvent(getActivity(), this.eventName, "video_click_close", 0L, 0L, this.eventParams);
        }
        closeAlbumOrFinish();
    }

    /**
     * Called with an index into mediaInfos, not a grid position. The grid position is recorded on
     * mediaAdapter only once the header adapter exists, and then the tap goes to the multi- or
     * single-select flow.
     */
    @Override
    public void onItemClicked(int position) {
        if (this.adapter != null) {
            this.mediaAdapter.setSelectedPosition(position);
        }
        if (this.config.isMultiSelect()) {
            onMultiSelectItem(position);
        } else {
            onSingleSelectItem(position);
        }
    }

    /**
     * A missing "extra_images" extra leaves the selection untouched.
     */
    public void restoreSelectionFromIntent(Intent intent) {
        ArrayList<String> selectedImages = intent.getStringArrayListExtra("extra_images");
        if (selectedImages != null) {
            syncSelection(selectedImages);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows or hides only the header's content, not the header row itself.
     */
    @Override
    public void onLimitChanged(boolean visible) {
        DimensionUtils.setViewVisibility(this.headerContainer, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles the album list, deciding by the container's visibility. The "album_list" event is
     * logged only when opening it.
     */
    @Override
    public void onConfirm() {
        if (this.albumListView.getVisibility() == View.GONE) {
            EventLogger.onEvent(getActivity(), this.eventName, "album_list", 0L, 0L, this.eventParams);
            showAlbumList(true);
        } else {
            hideAlbumList(true);
        }
    }

    /**
     * Skipped in mode 2 and before the store is set. The badge counts all attachments, while the
     * finish and confirm buttons are enabled by the image count alone. For example, 2 videos and 0
     * images show "2" with both buttons disabled. emphasize chooses the pop animation over a plain
     * visibility switch.
     */
    public void updateConfirmState(boolean emphasize) {
        int nSize;
        if (this.attachmentManager != null && this.config.getMediaChooserMode() != 2) {
            nSize = this.attachmentManager.getAttachmentList().size();
            this.countView.setText("" + nSize);
            if (emphasize) {
                animateCountBadge(nSize > 0);
            } else {
                DimensionUtils.resetAnimationState(this.countView);
                DimensionUtils.setViewVisibility(this.countView, nSize > 0 ? View.VISIBLE : View.GONE);
                this.countView.clearAnimation();
            }
            nSize = this.attachmentManager.getAttachmentList().getImageAttachmentList().size();
            this.finishButton.setPressed(false);
            this.finishButton.setPressed(false);
            if (nSize > 0) {
                this.finishButton.setEnabled(true);
                this.confirmButton.setEnabled(true);
                return;
            }
            this.finishButton.setEnabled(false);
            this.confirmButton.setEnabled(false);
        }
    }

    /**
     * Null-safe, so it can be called before onViewCreated has built the adapter.
     */
    public void refreshMediaGrid() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs a 300ms 0-to-1 animator, and BackgroundDimUpdater turns each value into the dim level
     * for the given direction.
     */
    public void animateAlbumList(boolean show) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new BackgroundDimUpdater(this, show));
        animator.setDuration(300L);
        animator.start();
    }

    /**
     * With a non-empty store it returns RESULT_OK carrying every path including videos, the
     * store's list, the host's placeholder as "term", and the event extras. An empty store returns
     * RESULT_CANCELED. The activity finishes in both cases.
     */
    public void finishWithResult() {
        if (this.attachmentManager.getAttachmentList().size() > 0) {
            EventLogger.onEvent(getActivity(), this.eventName, "finish", 0L, 0L, this.eventParams);
            Intent result = new Intent();
            result.putStringArrayListExtra("extra_images", collectSelectedPaths(true));
            result.putExtra("media_attachment_list", this.attachmentManager.getAttachmentList());
            result.putExtra("term", getHostActivity().placeholder);
            appendExtras(result);
            getActivity().setResult(Activity.RESULT_OK, result);
        } else {
            EventLogger.onEvent(getActivity(), this.eventName, "finish_none", 0L, 0L, this.eventParams);
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    /**
     * Only a MediaChooserActivity host gets the exit animation. Under any other host with the list
     * closed, this does nothing.
     */
    public void closeAlbumOrFinish() {
        if (this.albumListView != null && this.albumListView.getVisibility() == View.VISIBLE) {
            hideAlbumList(true);
        } else if (getActivity() instanceof MediaChooserActivity) {
            ((MediaChooserActivity) getActivity()).animateOut();
        }
    }

    /**
     * Only logs, and only in mode 2. Closing is handled by the caller.
     */
    public void onFlickClose() {
        if (this.config.getMediaChooserMode() == 2) {
            EventLogger.onEvent(getActivity(), this.eventName, "video_flick_close", 0L, 0L, this.eventParams);
        }
    }

    /**
     * Request codes: 1 is the camera, 2 image preview, 3 video preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera confirmed: log the event, then build and return the result.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            EventLogger.onEvent(getActivity(), this.eventName, "confirm_shoot", 0L, 0L, this.eventParams);
            handleCameraResult();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            syncSelection(data.getStringArrayListExtra("extra_images"));
            data.putExtra("media_attachment_list", this.attachmentManager.getAttachmentList());
            appendExtras(data);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_CANCELED && data != null) {
            ArrayList<String> preview = data.getStringArrayListExtra("extra_images");
            if (preview != null) {
                syncSelection(preview);
                this.mediaAdapter.notifyDataSetChanged();
                getHostActivity().dispatchOnlineIntent(data);
            }
            updateConfirmState(false);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            EventLogger.onEvent(getActivity(), this.eventName, "cancel_shoot", 0L, 0L, this.eventParams);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            finishWithResult();
        }
        // Always passes the result on to the base class, whatever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(MediaChooserResources.LayoutIds.fragment_picture_chooser, container, false);
        this.finishButton = root.findViewById(MediaChooserResources.IdRes.button_send);
        this.gridView = root.findViewById(MediaChooserResources.IdRes.grid);
        this.actionBar = root.findViewById(MediaChooserResources.IdRes.media_chooser_actionbar);
        this.confirmButton = this.actionBar.findViewById(MediaChooserResources.IdRes.subtitle);
        this.countView = this.actionBar.findViewById(MediaChooserResources.IdRes.title);
        this.albumListView = root.findViewById(MediaChooserResources.IdRes.album_list_container);
        this.headerView = root.findViewById(MediaChooserResources.IdRes.header);
        this.hintView = root.findViewById(MediaChooserResources.IdRes.hint);
        this.bottomBar = root.findViewById(MediaChooserResources.IdRes.bottom_bar);
        this.cameraView = root.findViewById(MediaChooserResources.IdRes.shoot_button_for_photo);
        this.actionBar.setActionListener(this);
        this.finishButton.setEnabled(false);
        this.finishButton.setPressed(false);
        this.confirmButton.setEnabled(false);
        this.confirmButton.setPressed(false);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.mediaInfos != null && position < this.adapter.getCount()) {
            ArrayList<String> selectedPaths;
            EventLogger.onEvent(getActivity(), this.eventName, "preview_photo", 0L, 0L, this.eventParams);
            int itemIndex = position - this.adapter.getHeaderCount();
            if (itemIndex < 0) {
                itemIndex = 0;
            }
            if (itemIndex < this.mediaInfos.size()) {
                AlbumHelper.MediaInfo info = this.mediaInfos.get(itemIndex);
                if (info instanceof AlbumHelper.VideoInfo) {
                    AlbumHelper.VideoInfo video = (AlbumHelper.VideoInfo) info;
                    if (AlbumHelper.checkVideoSelectable(getContext(), this.config, video, true)) {
                        if (AlbumHelper.isVideoFileValid(video.getVideoPath())) {
                            onItemClicked(itemIndex);
                        } else {
                            ToastUtils.showToastRes(getContext(), MediaChooserResources.StringIds.video_invalid);
                        }
                    }
                } else {
                    List<String> allPaths = collectImagePaths();
                    // The index is taken within the image-only list, matching the allPaths handed
                    // to the preview.
                    int currentIndex = allPaths.indexOf(info.getShowImagePath());
                    // Only image paths are sent as the preview's current selection.
                    selectedPaths = collectSelectedPaths(false);
                    MediaChooserImpl.inst().navigateToImagePreviewActivity(allPaths, selectedPaths, currentIndex, this.config.getMaxImageSelectCount(), this, 2, this.eventName, 0, this.config.isMultiSelect(), getEventParamsJson());
                }
            }
        }
    }

    /**
     * Refreshes the badge and buttons without animation, for example after returning from a
     * preview.
     */
    @Override
    public void onResume() {
        updateConfirmState(false);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        this.attachmentManager = AttachmentStore.getInstance();
        if (this.config.getMediaChooserMode() == 2) {
            EventLogger.onEvent(getActivity(), this.eventName, "enter", 0L, 0L, this.eventParams);
            DimensionUtils.setViewVisibility(this.finishButton, View.GONE);
        }
        if (this.config.getMediaChooserMode() == 1) {
            EventLogger.onEvent(getActivity(), this.eventName, "local_album", 0L, 0L, this.eventParams);
        }
        this.mediaAdapter = new AlbumAdapter(this, this.config);
        this.adapter = new HeaderViewAdapter(this.mediaAdapter);
        if (this.config.isShowHeader()) {
            this.adapter.addHeaderView(createHeaderView(this.gridView));
        }
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(this);
        setupAlbumList();
        bindClickListeners();
        updateConfirmState(false);
        PermissionManager.getInstance().requestPermissions(this,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new ChooserPermissionListener(this));
        if (this.showEastIcon) {
            bindActionViews();
        }
    }
}
