/*
 * Lets the user search remote images by typed text or by a title argument, pick images from a
 * paged grid and return them to the calling activity. onViewCreated reads arguments, takes views
 * (two owned by the host MediaChooserActivity) and wires the helper listeners. submitSearch
 * requests a first page, which this class's onResponse uses to replace the grid. loadMore requests
 * later pages, which SearchResponseCallback appends. Selections live in the AttachmentStore
 * singleton, mirrored in each item's mIsSelect. Helper classes share response, loading and
 * hasMore, and preview screens return through request code 2.
 */
package com.ss.android.mediachooser.imagechooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.article.common.utils.ParamsMap;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Response;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.article.base.ui.GridViewWithHeaderAndFooter;
import com.ss.android.article.base.ui.NoDataViewFactory;
import com.ss.android.article.base.ui.StatusView;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.mediachooser.MediaChooserActivity;
import com.ss.android.mediachooser.MediaChooserHost;
import com.ss.android.mediachooser.MediaChooserImpl;
import com.ss.android.mediachooser.MediaChooserResources;
import com.ss.android.mediachooser.model.IcImageAttachment;
import com.ss.android.mediachooser.model.ImageAttachment;
import com.ss.android.mediachooser.response.IcImageBrowRequest;
import com.ss.android.mediachooser.response.IcImageLoadMoreRequest;
import com.ss.android.mediachooser.response.WDIcImageResponse;
import com.ss.android.mediachooser.attachment.AttachmentStore;
import com.ss.android.newmedia.transition.FooterViewHolder;
import com.ss.android.ui.util.InflateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ImageChooserFragment extends BaseFragment implements Callback<WDIcImageResponse>, ImageGridAdapter.SelectionListener {

    /**
     * Package-private so the listener and callback classes in this package can reach these views
     * directly.
     */
    GridViewWithHeaderAndFooter gridView;
    EditText searchEdit;
    TextView submitButton;
    ImageGridAdapter imageAdapter;
    MediaChooserConfig config;

    /**
     * Latest page from either request type; its term, offset and req_count build the next
     * load-more request, and its term goes into the result intent.
     */
    WDIcImageResponse response;
    String eventName;

    /**
     * Created by showNoData on the first failure and reused afterwards.
     */
    private StatusView noDataView;

    private ImageView clearButton;
    private String title;
    private TextView previewAllButton;
    private TextView previewButton;
    TextView countView;
    /**
     * Shared AttachmentStore singleton holding the selected attachments; the count view and
     * preview buttons reflect its contents.
     */
    private AttachmentStore selectionManager;

    /**
     * Receives load-more pages only; first-page searches use this fragment itself as their
     * callback.
     */
    private Callback<WDIcImageResponse> searchCallback;
    private String gdExtJson = "";

    private final ArrayList<String> initialSelection = new ArrayList<>();

    protected FooterViewHolder loadMoreHelper;
    /**
     * True while a request is in flight; the scroll listener skips paging while it is set.
     */
    boolean loading = false;
    /**
     * Cleared by a failed or empty load-more page, which switches paging to a retry prompt.
     */
    boolean hasMore = true;

    /**
     * Extra values supplied by a MediaChooserHost activity; null when the host is not one.
     */
    private JSONObject extraJson;
    /**
     * Shown when a search returns no images.
     */
    TextView emptyView;
    /**
     * Reused as the no-data view's retry action, which runs the search again.
     */
    private View.OnClickListener retryListener = new ConfirmClickListener(this);

    /**
     * Reconciles each grid item's flag and the store against a list of medium_img paths, changing
     * only items whose state differs, so nothing is added or removed twice. E.g. paths [a], with a
     * unselected and b selected, adds a and removes b. An empty grid is left alone.
     */
    private void syncSelection(List<String> selectedPaths) {
        if (!imageAdapter.isEmpty()) {
            for (IcImageAttachment attachment : imageAdapter.getImageList()) {
                String path = attachment.medium_img;
                if (selectedPaths.contains(path) && !attachment.mIsSelect) {
                    attachment.mIsSelect = true;
                    selectionManager.addImageAttachment(attachment);
                } else if (!selectedPaths.contains(path) && attachment.mIsSelect) {
                    attachment.mIsSelect = false;
                    selectionManager.removeImageAttachment(attachment);
                }
            }
        }
    }

    /**
     * Copies enter_type and refer from the host extras into a result intent; optString yields ""
     * and optInt yields 0 for a missing key, so absent values are not copied.
     */
    private void attachExtras(Intent intent) {
        if (extraJson == null || intent == null) {
            return;
        }

        String enterType = extraJson.optString("enter_type");
        if (!TextUtils.isEmpty(enterType)) {
            intent.putExtra("enter_type", enterType);
        }
        int refer = extraJson.optInt("refer");
        if (refer > 0) {
            intent.putExtra("refer", refer);
        }
    }

    /**
     * Animates the selection count. Showing pops it from 0 to 1.3x in 100 ms, then
     * ShowAnimationListener settles it to 1x in another 100 ms. Hiding shrinks it to 0 in 160 ms,
     * then HideAnimationListener sets it GONE. All scales pivot on the view's center.
     */
    private void animateCount(boolean show) {
        if (show) {
            DimensionUtils.setViewVisibility((View) countView, View.VISIBLE);
            // Cancels any running pop or shrink before the new one starts.
            DimensionUtils.clearAnimation((View) countView);
            ScaleAnimation shakeAnimShow = new ScaleAnimation(0f, 1.3f, 0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            Interpolator interpolator = new DecelerateInterpolator();
            shakeAnimShow.setInterpolator(interpolator);
            shakeAnimShow.setDuration(100);
            countView.startAnimation(shakeAnimShow);
            ScaleAnimation shakeAnimEnd = new ScaleAnimation(1.3f, 1f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shakeAnimEnd.setInterpolator(interpolator);
            shakeAnimEnd.setDuration(100);
            // fillAfter keeps the final 1x scale after the settle step ends.
            shakeAnimEnd.setFillAfter(true);
            shakeAnimShow.setAnimationListener(new ShowAnimationListener(this, shakeAnimEnd));
        } else {
            ScaleAnimation shakeAnimBig = new ScaleAnimation(1.0f, 0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shakeAnimBig.setInterpolator(new DecelerateInterpolator());
            shakeAnimBig.setDuration(160);
            // fillAfter keeps the view at zero scale until the listener hides it.
            shakeAnimBig.setFillAfter(true);
            DimensionUtils.clearAnimation((View) countView);
            countView.startAnimation(shakeAnimBig);
            shakeAnimBig.setAnimationListener(new HideAnimationListener(this));
        }
    }

    /**
     * Reads the launch arguments. A parcelled media_chooser_config takes precedence, and
     * max_image_count (default 9) only builds a fallback config when none was passed. With no
     * arguments at all, every field here keeps its default.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            int maxImageCount = arguments.getInt("max_image_count", 9);
            eventName = arguments.getString("event_name");

            // extraJson is taken only from a host that implements MediaChooserHost.
            if (getActivity() instanceof MediaChooserHost) {
                extraJson = ((MediaChooserHost) getActivity()).getExtraJson();
            }

            gdExtJson = arguments.getString("gd_ext_json");
            List<String> pre = arguments.getStringArrayList("selected_images");
            if (pre != null) {
                initialSelection.addAll(pre);
            }

            config = (MediaChooserConfig) arguments.getParcelable("media_chooser_config");

            if (config == null) {
                config = MediaChooserConfig.Builder.newBuilder().setMaxImageSelectCount(maxImageCount).build();
            }
        }
    }

    /**
     * Replaces the grid with a network-error view that carries a retry button; the view is built
     * once and refreshed on each later call.
     */
    private void showNoData() {
        if (gridView != null) {
            gridView.setVisibility(View.GONE);
        }
        if (noDataView == null) {
            noDataView = NoDataViewFactory.createView(getActivity(), getView(),
                    NoDataViewFactory.ImageConfig.of(NoDataViewFactory.ImgType.NOT_NETWORK),
                    NoDataViewFactory.TextConfig.of(getString(MediaChooserResources.StringIds.network_error_tip)),
                    NoDataViewFactory.ButtonConfig.of(
                            new NoDataViewFactory.ButtonOption(getString(MediaChooserResources.StringIds.retry), retryListener)
                    )
            );
        }
        noDataView.refresh();
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the medium_img path of every grid item in order, or null rather than an empty list
     * when the adapter has no items.
     */
    private ArrayList<String> collectImagePaths() {
        ArrayList<String> tempImageList = null;
        if (imageAdapter != null && imageAdapter.getCount() != 0 && imageAdapter.getImageList() != null) {
            tempImageList = new ArrayList<>();
            for (IcImageAttachment attachment : imageAdapter.getImageList()) {
                tempImageList.add(attachment.medium_img);
            }
        }
        return tempImageList;
    }

    /**
     * Host extras as a JSON string, or "" when there are none.
     */
    final String getExtJsonString() {
        return extraJson != null ? extraJson.toString() : "";
    }

    /**
     * When anything is selected, sets RESULT_OK with the whole attachment list, the last search
     * term ("" before any response) and the host extras; otherwise sets RESULT_CANCELED. Either
     * way it then closes the activity.
     */
    final void finishWithResult() {
        Intent intent;
        if (selectionManager.getAttachmentList().size() > 0) {
            intent = new Intent();
            intent.putExtra("media_attachment_list", selectionManager.getAttachmentList());
            intent.putExtra("term", response != null ? response.term : "");
            attachExtras(intent);
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    /**
     * Casts the host; onViewCreated and both response handlers rely on it being a
     * MediaChooserActivity.
     */
    final MediaChooserActivity getMediaActivity() {
        return (MediaChooserActivity) getActivity();
    }

    /**
     * Builds the load-more footer and the adapter and attaches a listener object to each control;
     * config from readArguments and every view from onViewCreated must already be set.
     */
    private void initViews() {
        View footerView = InflateUtils.inflate(gridView, MediaChooserResources.LayoutIds.load_more_footer);
        loadMoreHelper = new LoadMoreHelper(this, footerView);
        gridView.addFooterView(loadMoreHelper.getView());
        //未输入搜索条件 无法搜索
        submitButton.setEnabled(false);
        previewAllButton.setOnClickListener(new PreviewClickListener(this));

        previewButton.setOnClickListener(new FinishClickListener(this));

        // The adapter reports taps back through onImageClick and onSelectClick.
        imageAdapter = new ImageGridAdapter(config);
        imageAdapter.setListener(this);

        searchCallback = new SearchResponseCallback(this);

        gridView.setOnScrollListener(new GridScrollListener(this));

        submitButton.setOnClickListener(new SearchButtonClickListener(this));

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        clearButton.setOnClickListener(new ClearClickListener(this));
        gridView.setAdapter(imageAdapter);
        // The footer stays hidden until a load-more starts.
        loadMoreHelper.hideFooter();
    }

    /**
     * Enables search and shows the clear button only while the trimmed box is non-empty, restoring
     * the label that onResponse switches to search_submitted.
     */
    final void updateConfirmButton() {
        boolean hasSearchContent = searchEdit.getText().toString().trim().length() > 0;
        if (hasSearchContent) {
            submitButton.setText(MediaChooserResources.StringIds.search_submit);
            submitButton.setEnabled(true);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
            submitButton.setEnabled(false);
        }
    }

    /**
     * Paths of the selected ImageAttachment entries in store order; other attachment types are
     * skipped.
     */
    final ArrayList<String> getSelectedImagePaths() {
        ArrayList<String> selectedImagePaths = new ArrayList<>();
        for (Attachment attachment : selectionManager.getAttachmentList().getMediaAttachments()) {
            if (attachment instanceof ImageAttachment) {
                selectedImagePaths.add(attachment.getAttachmentPath());
            }
        }
        return selectedImagePaths;
    }

    /**
     * Requests the page after the last response using its term, offset and req_count, and does
     * nothing before the first response. Setting loading first keeps the scroll listener from
     * firing a second request meanwhile.
     */
    final void loadMore() {
        if (response == null) {
            return;
        }

        loadMoreHelper.showLoading();
        loading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("term", response.term);
        params.put("offset", String.valueOf(response.offset));
        params.put("count", String.valueOf(response.req_count));
        new IcImageLoadMoreRequest(params, searchCallback).enqueueWithWrapper();
    }

    /**
     * Returns true when one more image may be selected. The cap applies only in chooser mode 1:
     * with a max of 9 and 9 images already stored, it shows the limit toast and returns false. In
     * any other mode it always returns true.
     */
    private boolean checkSelectLimit() {
        int maxImageSelectCount = config.getMaxImageSelectCount();
        int selectMode = config.getMediaChooserMode();
        List<?> imageAttachmentList = selectionManager.getAttachmentList().getImageAttachmentList().getImageAttachments();
        int selectedImageCount = imageAttachmentList.size();
        boolean overLimit = selectMode == 1 && selectedImageCount >= maxImageSelectCount;
        if (overLimit) {
            Toast.makeText(getActivity(), getString(MediaChooserResources.StringIds.max_image_count_tip,
                    maxImageSelectCount), Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Hides the no-data view if one was built and shows the grid.
     */
    public void showContent() {
        DimensionUtils.setViewVisibility((View) noDataView, View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the preview on the tapped item with the full result list and the current selection;
     * request code 2 sends the outcome to onActivityResult.
     */
    @Override
    public void onImageClick(int position) {
        if (CollectionUtils.isEmpty(imageAdapter.getImageList())) {
            return;
        }
        KeyboardUtils.hideKeyboard(getContext());

        MediaChooserImpl.inst().navigateToImagePreviewActivity(
                collectImagePaths(),
                getSelectedImagePaths(), position,
                config.getMaxImageSelectCount(), this,
                2,
                eventName,
                0,
                config.isMultiSelect(),
                getExtJsonString());
    }

    /**
     * Applies an extra_images path list from an intent to the selection and redraws; an intent
     * without the list is ignored.
     */
    public void handleResult(Intent data) {
        List<String> extraList = data.getStringArrayListExtra("extra_images");
        if (extraList != null) {
            syncSelection(extraList);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the count text from the total attachment count, and enables both preview buttons only
     * when at least one image attachment is stored. shake true animates the count in or out. shake
     * false sets its visibility directly and clears any animation, so a held scale does not
     * linger.
     */
    public void updateSelectionState(boolean shake) {
        if (selectionManager == null) {
            return;
        }

        int selectedCount = selectionManager.getAttachmentList().size();
        countView.setText("" + selectedCount);
        if (shake) {
            animateCount(selectedCount > 0);
        } else {
            int visibility = selectedCount > 0 ? View.VISIBLE : View.GONE;
            DimensionUtils.setViewVisibility(countView, visibility);
            countView.clearAnimation();
        }

        List<?> selectedImages = selectionManager.getAttachmentList().getImageAttachmentList().getImageAttachments();
        int selectedImagesSize = selectedImages.size();
        previewAllButton.setPressed(false);
        previewAllButton.setPressed(false);
        if (selectedImagesSize > 0) {
            previewAllButton.setEnabled(true);
            previewButton.setEnabled(true);
        } else {
            previewAllButton.setEnabled(false);
            previewButton.setEnabled(false);
        }
    }

    /**
     * Starts a first-page search whose result replaces the grid through onResponse. isTitle picks
     * the title argument with is_title "1" over the trimmed box text with "0". isDirectCall hides
     * the keyboard; otherwise the keyboard is shown.
     */
    public void submitSearch(boolean isTitle, boolean isDirectCall) {
        if (isDirectCall) {
            KeyboardUtils.hideKeyboard(getContext());
        } else {
            KeyboardUtils.showKeyboard(getContext());
        }

        if (loadMoreHelper != null)
            loadMoreHelper.hideFooter();
        // Marks a load in flight so scrolling cannot start a load-more during the search.
        loading = true;
        ParamsMap imgParams = new ParamsMap();
        if (isTitle) {
            imgParams.put("text", title);
            imgParams.put("is_title", "1");
        } else {
            imgParams.put("text", searchEdit.getText().toString().trim());
            imgParams.put("is_title", "0");
        }
        new IcImageBrowRequest(imgParams, this).enqueueWithWrapper();
    }

    public void refreshGrid() {
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles the tapped item's selection and mirrors it in the store. A new selection past the
     * limit is reverted and returns before updateSelectionState and the final refresh run.
     */
    @Override
    public void onSelectClick(int position) {
        if (CollectionUtils.isEmpty(imageAdapter.getImageList())) {
            return;
        }

        KeyboardUtils.hideKeyboard(getContext());
        imageAdapter.setSelectedPosition(position);
        imageAdapter.getImageList().get(position).mIsSelect = !imageAdapter.getImageList().get(position).mIsSelect;
        if (!imageAdapter.getImageList().get(position).mIsSelect) {
            selectionManager.removeImageAttachment(imageAdapter.getImageList().get(position));
        } else {
            // The limit is checked after the flag flips but before the store grows, so the count
            // excludes this item.
            if (!checkSelectLimit()) {
                imageAdapter.getImageList().get(position).mIsSelect = false;
                return;
            }
            selectionManager.addImageAttachment(imageAdapter.getImageList().get(position));

        }
        updateSelectionState(true);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Preview confirmed: applies its selection, returns the whole attachment list plus host
        // extras as the result and closes.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            List<String> extraList = data.getStringArrayListExtra("extra_images");
            syncSelection(extraList);
            data.putExtra("media_attachment_list", selectionManager.getAttachmentList());
            attachExtras(data);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_CANCELED) {
            List<String> extraList = data.getStringArrayListExtra("extra_images");
            if (extraList != null) {
                syncSelection(extraList);
                imageAdapter.notifyDataSetChanged();
                getMediaActivity().dispatchIntent(data);
            }
            updateSelectionState(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title feeds title searches; this assumes arguments were set.
        title = getArguments().getString("title");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return InflateUtils.inflate(container, MediaChooserResources.LayoutIds.image_chooser_fragment);
    }

    /**
     * A failed first-page search clears the loading flag and, if the view still exists, shows the
     * network-error view.
     */
    @Override
    public void onFailure(Call<WDIcImageResponse> call, Throwable t) {
        loading = false;
        if (isViewValid()) {
            showNoData();
        }
    }

    /**
     * The parameter shadows the response field, so this.response holds the stored body. A null
     * body is treated like a failure; otherwise the grid is shown and its list replaced.
     */
    @Override
    public void onResponse(Call<WDIcImageResponse> call, Response<WDIcImageResponse> response) {
        if (response == null) {
            return;
        }
        if (!isViewValid()) {
            return;
        }

        if (response.body() == null) {
            loading = false;
            showNoData();
            return;
        }
        showContent();
        this.response = response.body();
        // The label changes only when the box has text, not for a title search with an empty box.
        if (!StringUtils.isEmpty(searchEdit.getText().toString())) {
            submitButton.setText(getString(MediaChooserResources.StringIds.search_submitted));
        }

        loading = false;
        // Passes the server's term to the host activity's placeholder field.
        getMediaActivity().placeholder = this.response.term;
        if (CollectionUtils.isEmpty(this.response.img_list)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        imageAdapter.setImageList(this.response.img_list);
        // The 50 ms delay lets the jump to the first item run after the grid has taken the new
        // list.
        gridView.postDelayed(new ScrollToTopRunnable(this), 50);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The store and the arguments must be ready before initViews, which builds the adapter
        // from config.
        selectionManager = AttachmentStore.getInstance();
        readArguments();
        gridView = (GridViewWithHeaderAndFooter) view.findViewById(MediaChooserResources.IdRes.image_grid);
        searchEdit = (EditText) view.findViewById(MediaChooserResources.IdRes.search_input);
        clearButton = (ImageView) view.findViewById(MediaChooserResources.IdRes.search_clear);
        submitButton = (TextView) view.findViewById(MediaChooserResources.IdRes.search_button);
        previewAllButton = (TextView) view.findViewById(MediaChooserResources.IdRes.preview_button);
        // These two views belong to the host activity: its subtitle view serves as the finish
        // button and its title view shows the count.
        previewButton = getMediaActivity().subtitleView;
        countView = getMediaActivity().titleView;
        emptyView = (TextView) view.findViewById(MediaChooserResources.IdRes.empty_view);

        // Both preview buttons start disabled until updateSelectionState sees a selected image.
        previewAllButton.setEnabled(false);
        previewAllButton.setPressed(false);
        previewButton.setEnabled(false);
        previewButton.setPressed(false);
        initViews();
    }
}
