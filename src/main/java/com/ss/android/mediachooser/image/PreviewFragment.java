/*
 * Shows a swipeable preview of image paths and lets the user pick images, or in mode 3 delete
 * them, before returning a path list to the host activity. Settings and both lists come from the
 * fragment arguments, which are read in onViewCreated before the pager adapter is built over the
 * same images list. The click and page listeners in this package read and change the shared fields
 * directly: images, selectedImages, currentIndex and the view references. The screen ends through
 * returnSelectedImages or returnSelectionForAction, which put the paths in an Intent's
 * extra_images and pass it to the activity's finishWithResult.
 */
package com.ss.android.mediachooser.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.common.event.EventCallback;
import com.ss.android.common.event.EventDispatcher;
import com.ss.android.mediachooser.MediaChooserHost;
import com.ss.android.mediachooser.MediaChooserResources;

import java.util.ArrayList;

import org.json.JSONObject;

public class PreviewFragment extends Fragment {

  /**
   * Posted by the pager adapter whenever the primary page changes; onCreateView subscribes
   * eventCallback to it.
   */
  public static final EventDispatcher.EventType backgroundEvent = new EventDispatcher.EventType(
      "change_image_preview_background");
  /**
   * Done button; its id also tells returnSelectionForAction to add the current image to an empty
   * selection.
   */
  TextView confirmButton;
  ViewPager pager;
  PreviewPagerAdapter pagerAdapter;
  ViewGroup topBar;
  ViewGroup bottomBar;
  TextView pageIndex;
  ImageView deleteButton;
  /**
   * Set before a jump to a non-zero start page so that PageChangeListener skips the selection this
   * causes; that listener clears it again.
   */
  boolean suppressPageChange = false;
  /**
   * Index into images of the page on screen; readArguments clamps a negative start to 0.
   */
  int currentIndex = 0;
  /**
   * Selection limit checked in multi-select mode; defaults to 9.
   */
  int maxCount = 9;
  /**
   * Event label passed to EventLogger with each logged action.
   */
  String eventName;
  TextView selectToggle;
  // 3 previews the picked images with delete instead of select
  int previewFrom = 0;
  /**
   * Paths shown by the pager. The adapter holds this same list, so removals here show up after
   * notifyDataSetChanged.
   */
  final ArrayList<String> images = new ArrayList<>();
  /**
   * Paths picked by the user; new picks are appended at the end.
   */
  final ArrayList<String> selectedImages = new ArrayList<>();
  /**
   * When false, picking an image replaces any earlier pick, and onViewCreated hides the count
   * badge.
   */
  boolean multiSelect = true;
  private TextView titleText;
  /**
   * Shows the selected count. onViewCreated hides it for an empty selection, single-select, mode 1
   * and mode 3.
   */
  TextView countBadge;
  ImageView closeButton;
  private ImageView checkIcon;
  private TextView checkText;
  /**
   * Extra data attached to logged events; readArguments replaces it with the host's JSON when the
   * activity is a MediaChooserHost.
   */
  JSONObject extraJson = new JSONObject();

  /**
   * Pops the count badge in or out. Showing scales it from 0 to 1.3 over 100 ms, then
   * ChainAnimationListener runs a second 100 ms scale back to 1.0 that stays applied. Hiding
   * resets the text to 1 and shrinks the badge to 0 over 160 ms, with AnimationEndHideListener
   * attached.
   */
  void animateCountBadge(final boolean visible) {
    DimensionUtils.clearAnimation(countBadge);
    BaseInterpolator interpolator;
    // Above Lollipop a cubic path curve that rises fast and eases out is used; older versions fall
    // back to plain deceleration.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      interpolator = new PathInterpolator(0.14f, 1.0f, 0.34f, 1.0f);
    } else {
      interpolator = new DecelerateInterpolator();
    }
    if (visible) {
      DimensionUtils.setViewVisibility(countBadge, View.VISIBLE);
      final ScaleAnimation anim = new ScaleAnimation(0, 1.3f, 0, 1.3f,
          Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      anim.setInterpolator(interpolator);
      anim.setDuration(100);
      countBadge.startAnimation(anim);

      final ScaleAnimation anim2 = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f,
          Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      anim2.setInterpolator(interpolator);
      anim2.setDuration(100);
      anim2.setFillAfter(true);
      anim.setAnimationListener(new ChainAnimationListener(this, anim2));
    } else {
      DimensionUtils.setText(countBadge, "1");
      final ScaleAnimation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
          Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      anim.setInterpolator(interpolator);
      anim.setDuration(160);
      anim.setFillAfter(true);
      DimensionUtils.clearAnimation(countBadge);
      this.countBadge.startAnimation(anim);
      anim.setAnimationListener(new AnimationEndHideListener(this));
    }
  }

  /**
   * Shows whether the current image is picked. When anim and select are both true, the check text
   * pops in over 160 ms and, after a 66 ms delay, the check icon spins and grows over 94 ms.
   * Otherwise running animations stop, the toggle's selected state is set and both check views are
   * shown or hidden at once.
   */
  final void animateSelectState(final boolean anim, final boolean select) {
    if (anim && select) {
      DimensionUtils.clearAnimation(checkText);
      DimensionUtils.clearAnimation(checkIcon);
      DimensionUtils.setViewVisibility(checkText, View.VISIBLE);
      DimensionUtils.setViewVisibility(checkIcon, View.VISIBLE);

      final ScaleAnimation scaleAnim = new ScaleAnimation(0, 1.0f, 0, 1.0f,
          Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      scaleAnim.setDuration(160);
      scaleAnim.setFillAfter(true);
      scaleAnim.setInterpolator(new DecelerateInterpolator());
      this.checkText.startAnimation(scaleAnim);

      final AnimationSet set = new AnimationSet(true);
      final ScaleAnimation anim1 = new ScaleAnimation(0, 1.0f, 0, 1.0f,
          Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      // The icon turns the last 100 degrees while it scales, both around its center.
      final RotateAnimation anim2 = new RotateAnimation(260, 360, Animation.RELATIVE_TO_SELF, 0.5f,
          Animation.RELATIVE_TO_SELF, 0.5f);
      set.addAnimation(anim1);
      set.addAnimation(anim2);
      set.setFillAfter(true);
      set.setDuration(94);
      set.setInterpolator(new DecelerateInterpolator());
      set.setStartOffset(66);
      this.checkIcon.startAnimation(set);
    } else {
      DimensionUtils.clearAnimation(checkIcon);
      DimensionUtils.clearAnimation(checkText);
      selectToggle.setSelected(select);
      DimensionUtils.setViewVisibility(checkIcon, select ? View.VISIBLE : View.GONE);
      DimensionUtils.setViewVisibility(checkText, select ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Copies settings and lists from the arguments; with no arguments every field keeps its default.
   */
  private void readArguments() {
    final Bundle args = getArguments();
    if (args != null) {
      if (getActivity() instanceof MediaChooserHost) {
        extraJson = ((MediaChooserHost) getActivity()).getExtraJson();
      }
      // A missing preview_from reads as 0.
      previewFrom = args.getInt("preview_from");
      currentIndex = args.getInt("extra_index", 0);
      currentIndex = currentIndex < 0 ? 0 : currentIndex;
      maxCount = args.getInt("max_image_count", 9);
      eventName = args.getString("event_name");
      multiSelect = args.getBoolean("media_multi_select", true);

      final ArrayList<String>
          selectedPaths = args.getStringArrayList("selected_images");
      // A missing or empty selected_images extra leaves selectedImages unchanged.
      if (!CollectionUtils.isEmpty(selectedPaths)) {
        selectedImages.clear();
        selectedImages.addAll(selectedPaths);
      }

      ArrayList<String> paths = args.getStringArrayList("images_list");
      // images_in_delegate takes the paths from PreviewImageStore instead of the images_list
      // extra.
      if (args.getBoolean("images_in_delegate", false)) {
        paths = new ArrayList<>();
        paths.addAll(PreviewImageStore.getInstance().getImages());
      }
      images.clear();
      // With no image list, the selected paths themselves are previewed.
      if (!CollectionUtils.isEmpty(paths)) {
        images.addAll(paths);
      } else {
        images.addAll(selectedPaths);
      }
    }
  }

  /**
   * Must run after the view lookups in onCreateView, since it calls setters on those views.
   */
  private void bindListeners() {
    closeButton.setOnClickListener(new ConfirmClickListener(this));
    deleteButton.setOnClickListener(new DeleteClickListener(this));
    selectToggle.setOnClickListener(new SelectClickListener(this));
    confirmButton.setOnClickListener(new FinishClickListener(this));
    pager.setOnPageChangeListener(new PageChangeListener(this));
  }

  final void enableDoneButton() {
    confirmButton.setEnabled(true);
  }

  /**
   * Finishes with the selected paths in extra_images: RESULT_OK in mode 3, RESULT_CANCELED in
   * other modes. Mode 1 always sends an empty list. Nothing happens if the host is not an
   * ImagePreviewActivity.
   */
  public void returnSelectedImages() {
    final ArrayList<String> result = new ArrayList<>();
    if (previewFrom != 1) {
      result.addAll(selectedImages);
    }
    final Intent data = new Intent();
    data.putStringArrayListExtra("extra_images", result);
    if (getActivity() instanceof ImagePreviewActivity) {
      if (previewFrom == 3) {
        ((ImagePreviewActivity) getActivity()).finishWithResult(Activity.RESULT_OK, data);
      } else {
        ((ImagePreviewActivity) getActivity()).finishWithResult(Activity.RESULT_CANCELED, data);
      }
    }
  }

  /**
   * Finishes with RESULT_OK and a path list chosen by mode. Mode 1 sends the selection followed by
   * every previewed image. Other modes send the selection, and mode 0 falls back to the current
   * image when the selection is empty. The done button first adds the current image to an empty
   * selection, so pressing done on page 2 with nothing picked returns just that page's path in
   * mode 0. If the host is not an ImagePreviewActivity, the activity finishes without a result.
   */
  public void returnSelectionForAction(int actionId) {
    // Read before anything else, so currentIndex must be a valid index into images on every call.
    final String photoPath = images.get(currentIndex);
    if (selectedImages.size() == 0 && actionId == confirmButton.getId()) {
      selectedImages.add(photoPath);
    }
    if (selectedImages != null) {
      final ArrayList<String> result = new ArrayList<>();
      if (previewFrom == 1) {
        result.addAll(selectedImages);
        result.addAll(images);
      } else {
        result.addAll(selectedImages);
        if (previewFrom == 0 && result.size() <= 0) {
          result.add(images.get(currentIndex));
        }
      }
      final Intent data = new Intent();
      data.putStringArrayListExtra("extra_images", result);
      if (getActivity() instanceof ImagePreviewActivity) {
        ((ImagePreviewActivity) getActivity()).finishWithResult(Activity.RESULT_OK, data);
        return;
      }
    }
    getActivity().finish();
  }

  /**
   * In mode 3 only the top bar counts, since the bottom bar stays hidden there. In other modes
   * both bars must be visible. A missing bar counts as hidden.
   */
  public boolean areBarsVisible() {
    boolean isVisible = true;
    if (previewFrom == 3) {
      isVisible = topBar != null && topBar.getVisibility() == View.VISIBLE;
    } else {
      isVisible = topBar != null && bottomBar != null &&
          topBar.getVisibility() == View.VISIBLE && bottomBar.getVisibility() == View.VISIBLE;
    }
    return isVisible;
  }

  /**
   * Inflates the layout, looks up every view and sets the close and delete icons from vector
   * resources, then registers the background callback and binds the listeners. Arguments are read
   * later, in onViewCreated.
   */
  @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    final View view = inflater.inflate(MediaChooserResources.LayoutIds.fragmentImagePreview, container, false);
    pager = (ViewPager) view.findViewById(MediaChooserResources.IdRes.viewPager);
    titleText = (TextView) view.findViewById(MediaChooserResources.IdRes.titleText);
    countBadge = (TextView) view.findViewById(MediaChooserResources.IdRes.countBadge);
    confirmButton = (TextView) view.findViewById(MediaChooserResources.IdRes.confirmButton);
    selectToggle = (TextView) view.findViewById(MediaChooserResources.IdRes.selectToggle);
    checkIcon = (ImageView) view.findViewById(MediaChooserResources.IdRes.checkIcon);
    checkText = (TextView) view.findViewById(MediaChooserResources.IdRes.checkText);
    closeButton = (ImageView) view.findViewById(MediaChooserResources.IdRes.closeButton);
    closeButton.setImageDrawable(android.support.graphics.drawable.VectorDrawableCompat
        .create(this.getResources(), MediaChooserResources.IconDrawables.closeIcon, null));
    topBar = (ViewGroup) view.findViewById(MediaChooserResources.IdRes.topBar);
    bottomBar = (ViewGroup) view.findViewById(MediaChooserResources.IdRes.bottomBar);
    pageIndex = (TextView) view.findViewById(MediaChooserResources.IdRes.pageIndex);
    deleteButton = (ImageView) view.findViewById(MediaChooserResources.IdRes.deleteButton);
    deleteButton.setImageDrawable(android.support.graphics.drawable.VectorDrawableCompat
        .create(this.getResources(), MediaChooserResources.IconDrawables.deleteIcon, null));
    // eventCallback is a field initialiser, so it is already set when this runs.
    EventDispatcher.register(backgroundEvent, eventCallback);
    bindListeners();
    return view;
  }

  @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
    // Must come before the adapter is built, since it fills images and sets currentIndex and
    // previewFrom.
    readArguments();
    pagerAdapter = new PreviewPagerAdapter(images);
    // Mode 3 makes the adapter return POSITION_NONE for every page, so notifyDataSetChanged after
    // a delete rebuilds all pages.
    pagerAdapter.setDynamicPosition(true);
    if (previewFrom == 3) {
      pagerAdapter.setDynamicPosition(false);
    }
    pagerAdapter.setClickListener(new BarToggleListener(this));
    pager.setAdapter(pagerAdapter);
    // Only a non-zero start moves the pager away from its first page, so only then is a selection
    // event expected and suppressed.
    if (currentIndex > 0) {
      suppressPageChange = true;
    }
    pager.setCurrentItem(currentIndex);
    // The check mark reflects, without animation, whether the start image is already selected.
    animateSelectState(false, selectedImages.contains(images.get(currentIndex)));

    if (multiSelect) {
      countBadge.setText(String.valueOf(selectedImages.size()));
    } else {
      DimensionUtils.setViewVisibility(countBadge, View.GONE);
    }
    if (previewFrom == 1) {
      DimensionUtils.setViewVisibility(selectToggle, View.GONE);
      animateSelectState(false, false);
      DimensionUtils.setViewVisibility(countBadge, View.GONE);
    }
    enableDoneButton();
    // An empty selection hides the badge in every mode.
    if (selectedImages.size() == 0) {
      DimensionUtils.setViewVisibility(countBadge, View.GONE);
    }
    if (previewFrom == 3) {
      DimensionUtils.setViewVisibility(bottomBar, View.GONE);
      DimensionUtils.setViewVisibility(selectToggle, View.GONE);
      DimensionUtils.setViewVisibility(checkIcon, View.GONE);
      DimensionUtils.setViewVisibility(checkText, View.GONE);
      DimensionUtils.setViewVisibility(confirmButton, View.GONE);
      DimensionUtils.setViewVisibility(countBadge, View.GONE);
      // Counter for mode 3; e.g. start index 1 with 4 selected shows 2/4.
      pageIndex.setText((currentIndex + 1) + "/" + selectedImages.size());
    } else {
      DimensionUtils.setViewVisibility(pageIndex, View.GONE);
      DimensionUtils.setViewVisibility(deleteButton, View.GONE);
    }
  }
  /**
   * Created when the fragment is constructed, so it exists before onCreateView registers it.
   */
  private EventCallback eventCallback = new EventCallbackListener(this);
}
