/*
 * Binds a related article into a row of views: title, cover, up to three thumbnails, a large image
 * and video buttons. bindViews must run first to look up the views, size the thumbnails and attach
 * the shared click listener. bindItem then stores the item and runs the title, content, text size,
 * padding and night mode steps in that order. bindContent asks layoutImages which images to show
 * and stores each chosen ImageInfo as a view tag; loadImages turns those tags into loads and then
 * clears them. Clicks go through RelatedItemClickListener to onItemClick, which marks the item
 * read, logs an event and opens a URL or detail screen.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.FeedItemUtils;
import com.ss.android.article.base.feature.app.constant.FeedDrawables;
import com.ss.android.article.base.feature.detail.highlight.KeywordHighlighter;
import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;
import com.ss.android.article.base.feature.detail2.DetailHost;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.utils.FeedUtils;
import com.ss.android.article.base.utils.ImageViewUtils;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.util.NetworkStateMonitor;
import com.ss.android.image.loader.ImageLoader;
import com.ss.android.image.model.ImageInfo;
import com.ss.android.nightmode.NightModeResources;
import com.ss.android.nightmode.NightModeUtils;
import com.ss.android.newmedia.transition.UrlResolver;
import com.ss.android.newmedia.util.ApkInstallUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatedItemViewHolder {
    
    /**
     * Title sizes in sp, indexed by the app font size setting; updateTextSize maps any index
     * outside 0 to 3 to 17.
     */
    public static final int[] TEXT_SIZES = new int[] { 17, 16, 18, 19 };
    
	public Context context;
	public final Resources resources;
    public ImageLoader coverImageLoader;
    public ImageLoader imageLoader;
    public AppContext appData;
    public AccountManager2 accountManager;
    private RelatedItemLayout.Callback callback;
    public final NetworkStateMonitor networkHelper;
    
    public final int thumbnailWidth;
    public final int thumbnailHeight;
    public final int screenWidth;
    public final int maxImageHeight;
	
	public View container;
	public ImageView logoView;
	public TextView titleView;
	public TextView sourceView;
    public View imageGroupView;
    
    public DrawableButton videoButton;
    public DrawableButton altVideoButton;
    public ImageView playIcon;
    public TextView playCountView;
    public ViewGroup topContainer;
    public NightModeAsyncImageView coverImage;
    public NightModeAsyncImageView largeImage;
    
    public NightModeAsyncImageView thumbnail1;
    public NightModeAsyncImageView thumbnail2;
    public NightModeAsyncImageView thumbnail3;
    public ImageView[] thumbnails;
    /**
     * Shared by the container; clicks reach onItemClick, which looks up the holder from the
     * clicked view's tag.
     */
    private final View.OnClickListener itemClickListener = new RelatedItemClickListener(this);
    public boolean nightMode = false;
    /**
     * Set by bindContent and read by updateTitlePadding to reserve right padding beside the large
     * image.
     */
    private boolean hasLargeImage = false;
    
    public Article item;
    
    /**
     * Origin group id; when positive it is added to the detail intent as from_gid.
     */
    private long fromGroupId;
    /**
     * Passed as the value argument of the click_album event.
     */
    private int listPosition;
    
    public RelatedItemViewHolder(Context context, NetworkStateMonitor networkMonitor,
            ImageLoader listImageLoader,
            ImageLoader coverImageLoader, final int thumbnailWidth, final int thumbnailHeight, final int screenWidth, final int maxImageHeight) {
        this.context = context;
        this.networkHelper = networkMonitor;
        this.accountManager = AccountManager2.getInstance();
        this.appData = AppContext.getInstance();
        this.resources = context.getResources();
        
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
        this.screenWidth = screenWidth;
        this.maxImageHeight = maxImageHeight;
        
        this.imageLoader = listImageLoader;
        this.coverImageLoader = coverImageLoader;
	}
    
    // Decides from the network state and image mode which of cover, thumbnails and large image to show; returns the cover height.
    private int layoutImages(Article data, boolean isListView, boolean[] imageInfo) {
        final int largeImageMode = appData.getLoadImageMode();
        boolean is_wifi = networkHelper.isWifi();
        boolean has_network = networkHelper.isNetworkOn(); 

        int coverHeight = 0;
        boolean show_cover = false;
        boolean show_thumbnail = data.imageInfoList != null && !data.imageInfoList.isEmpty();
        boolean show_large_image = data.largeImageInfo != null;
        
        // Skipped when the width is 0, which avoids dividing by it. The height scales the screen
        // width by the image aspect ratio, e.g. screenWidth 1080 with a 600x400 cover gives 720.
        // It is then capped at maxImageHeight outside list views, or at 3000 in list views.
        if (data.coverImageInfo != null && data.coverImageInfo.mWidth != 0) {
            coverHeight = (int)(screenWidth * data.coverImageInfo.mHeight / data.coverImageInfo.mWidth);
            if (!isListView && coverHeight > maxImageHeight) {
                coverHeight = maxImageHeight;
            }
            if (isListView) {
                if (coverHeight > 3000) {
                    coverHeight = 3000;
                }
            }
            if (coverHeight > 0) {
                show_cover = true;
            }
        }
        
        // Rich mode covers Wi-Fi, a network with large-image mode 1, or a list view not in mode 2.
        // The priority is cover, then thumbnails, then large image, and only the first available
        // one stays on. bindContent passes isListView false, so the third clause never applies
        // there.
        if (is_wifi || (has_network && largeImageMode == 1) || (isListView && largeImageMode != 2)) {
            if (show_cover) {
                show_thumbnail = false;
                show_large_image = false;
            } else if (show_thumbnail) {
                show_large_image = false;
            }
        } else {
            if (has_network) {
                if (show_large_image) {
                    show_thumbnail = false;
                    show_cover = false;
                } else if (show_thumbnail) {
                    show_thumbnail = false;
                    show_large_image = true;
                    show_cover = false;
                } else {
                    show_cover = false;
                }
            } else {
                if (show_thumbnail) {
                    show_large_image = false;
                    show_cover = false;
                } else {
                    show_cover = false;
                }
            }
        }
        
        // The caller must pass an array of at least three slots, ordered cover, thumbnails, large
        // image.
        imageInfo[0] = show_cover;
        imageInfo[1] = show_thumbnail;
        imageInfo[2] = show_large_image;
        return coverHeight;
    }
    
    private ImageInfo getImageInfo(final ImageView v) {
        ImageInfo info = null;
        // Views that are not VISIBLE yield null, so loadImages never loads into a view that
        // bindImage made invisible.
        if (v != null && v.getVisibility() == View.VISIBLE) {
            Object tagObj =  v.getTag(R.id.tag_image_info);
            if (tagObj instanceof ImageInfo) {
                info = (ImageInfo)tagObj;
            }
        }
        return info;
    }
    
    private void setImageSize(ImageView v, int width, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            // Non-positive sizes keep the current dimension, so setImageSize(coverImage, 0, h)
            // changes only the height; nothing happens if the view has no layout params yet.
            if (width > 0) {
                lp.width = width;
            }
            if (height > 0) {
                lp.height = height;
            }
            v.setLayoutParams(lp);
        }
    }
    
    private void bindImage(NightModeAsyncImageView v, ImageInfo info) {
    	ImageViewUtils.bindImageInfo(v, info);
        // A missing info or key hides the view with INVISIBLE, which keeps its slot in the
        // thumbnail row, and getImageInfo then skips it.
        if (info == null || info.mKey == null) {
            v.setTag(null);
            DimensionUtils.setViewVisibility(v, View.INVISIBLE);
            return;
        }

        DimensionUtils.setViewVisibility(v, View.VISIBLE);
        v.setEnabled(true);
        v.setTag(R.id.tag_image_info, info);
        Drawable drawable = v.getBackground();
        if (drawable != null) {
            drawable.setLevel(0);
        }
    }
	
	private void bindTitle() {
	    if (item != null) {
    	    // Keywords, when present, are highlighted in the night-mode-aware search title color.
    	    if(item.highlightKeywords == null || item.highlightKeywords.isEmpty()) {
    	    	titleView.setText(item.title);
    	    } else {
    	        int clickColor = resources.getColor(NightModeResources.getResId(R.color.search_result_title_color, nightMode));
    	    	titleView.setText(KeywordHighlighter.highlight(item.title, item.highlightKeywords, clickColor));
    	    }
    		// Read items (readTimestamp > 0) get the visited color and a disabled title. This uses
    		// the nightMode field, which bindItem updates only afterwards in updateNightMode.
    		titleView.setTextColor(resources.getColorStateList(NightModeResources.getResId(item.readTimestamp > 0 ? R.color.content_visited :R.color.content,nightMode)));
    		titleView.setEnabled(item.readTimestamp <= 0);
	    }
	}
	
	private void bindContent() {
	    // Every optional group is hidden first, so a previously bound item's images or video
	    // buttons do not remain when this item has fewer.
	    DimensionUtils.setViewVisibility(topContainer, View.GONE);
		DimensionUtils.setViewVisibility(imageGroupView, View.GONE);
        DimensionUtils.setViewVisibility(largeImage, View.GONE);
        DimensionUtils.setViewVisibility(videoButton, View.GONE);
        DimensionUtils.setViewVisibility(altVideoButton, View.GONE);
		if (item != null && item.hasImage()) {

            // This local flag is read straight from appData, so the placeholder matches the
            // current mode even before updateNightMode updates the field.
            final boolean nightMode = appData.isNightModeToggled();
		    boolean[] imageInfo = new boolean[3];
            int imageHeight = layoutImages(item, false, imageInfo);
		    boolean showCover = imageInfo[0];
		    boolean showThumbnail = imageInfo[1];
		    boolean showLargeImage = imageInfo[2];
		    
		    //## cover image
		    if (showCover) {
		        DimensionUtils.setViewVisibility(topContainer, View.VISIBLE);
    		    // The cover only gets a placeholder and a tag here; loadImages starts the real
    		    // load from that tag.
    		    setImageSize(coverImage, 0, imageHeight);
    		    ImageInfo info = item.coverImageInfo;
    		    coverImage.setImageResource(NightModeResources.getResId(R.drawable.cover_placeholder, nightMode));
    		    coverImage.setTag(R.id.tag_image_info, info);
                Drawable backDrawable = coverImage.getBackground();
                if (backDrawable != null) {
                    backDrawable.setLevel(0);
                }
		    }
		    
            //## image group
            if (showThumbnail && item.imageInfoList != null && !item.imageInfoList.isEmpty()) {
                DimensionUtils.setViewVisibility(imageGroupView, View.VISIBLE);
                int imageCount = item.imageInfoList.size();
                ImageInfo imageInfo1 = item.imageInfoList.get(0);
                ImageInfo imageInfo2 = null;
                ImageInfo imageInfo3 = null;
                // A null entry stops the chain: the second image is taken only after a non-null
                // first, the third only after a non-null second, and bindImage hides any slot left
                // null.
                if (imageInfo1 != null && imageCount > 1) {
                    imageInfo2 = item.imageInfoList.get(1);
                }
                if (imageInfo2 != null && imageCount > 2) {
                    imageInfo3 = item.imageInfoList.get(2);
                }
                
                bindImage(thumbnail1, imageInfo1);
                bindImage(thumbnail2, imageInfo2);
                bindImage(thumbnail3, imageInfo3);
            }
            
            
            ImageInfo largeImageInfo = item.largeImageInfo;
            // Falls back to the first thumbnail, which covers the case where layoutImages turned
            // thumbnails into a large image.
            if (largeImageInfo == null && item.imageInfoList != null && !item.imageInfoList.isEmpty()) {
                largeImageInfo = item.imageInfoList.get(0);
            }
            if (!showLargeImage || largeImageInfo == null) {
                hasLargeImage = false;
                // With no large image, the alternative video button appears only over a shown
                // cover; a positive duration shows formatted text, otherwise a play drawable.
                if (item.hasVideo() && showCover) {
                    DimensionUtils.setViewVisibility(altVideoButton, View.VISIBLE);
                    if(item.videoDuration > 0) {
                    	altVideoButton.setText(FeedUtils.formatDuration(item.videoDuration), true);
                    } else {
                    	altVideoButton.setText("", false);
                    	altVideoButton.setDrawableTop(resources.getDrawable(FeedDrawables.videoPlay), true);
                    }
                } 
            } else {
                DimensionUtils.setViewVisibility(largeImage, View.VISIBLE);
                // For video, shows the duration text or play icon as above, plus the watch count
                // and source text.
                if (item.hasVideo()) {
                	DimensionUtils.setViewVisibility(videoButton, View.VISIBLE);
                    DimensionUtils.setViewVisibility(playIcon, View.GONE);
                    DimensionUtils.setViewVisibility(playCountView, View.VISIBLE);
                    if(item.videoDuration > 0) {
                    	videoButton.setText(FeedUtils.formatDuration(item.videoDuration), true);
                    } else {
                    	videoButton.setText("", false);
                    	videoButton.setDrawableTop(resources.getDrawable(FeedDrawables.videoPlay), true);
                    }
                	playCountView.setText(DimensionUtils.getDisplayCount(item.videoWatchCount) + context.getString(R.string.watch_time));
                	sourceView.setText(item.source);
                }
                bindImage(largeImage, largeImageInfo);
                // Drives the title's right padding in updateTitlePadding, so bindContent must run
                // before it.
                hasLargeImage = true;
            } 
            
            // Runs after all the tags are set, because loading reads them.
            loadImages();
        }
	}

    private void loadImages() {
        ImageInfo cover = getImageInfo(coverImage);
        if (cover != null && coverImageLoader != null) {
            coverImageLoader.loadImage(coverImage, cover, false);
        }
        
        // Thumbnails load only when the group is visible and bindViews has built the thumbnails
        // array.
        if (imageLoader != null && imageGroupView.getVisibility() == View.VISIBLE && thumbnails != null) {
            for (int i = 0; i < 3; i++) {
                ImageInfo thumb = getImageInfo(thumbnails[i]);
                if (thumb != null) {
                    imageLoader.loadImage(thumbnails[i], thumb, false);
                }
            }
        }
        
        if (imageLoader != null) {
            ImageInfo large = getImageInfo(largeImage);
            if (large != null) {
                imageLoader.loadImage(largeImage, large, false);
            }
        }
        // Tags are cleared after the loads start, so calling loadImages again without rebinding
        // loads nothing.
        thumbnail1.setTag(R.id.tag_image_info, null);
        thumbnail2.setTag(R.id.tag_image_info, null);
        thumbnail3.setTag(R.id.tag_image_info, null);
        largeImage.setTag(R.id.tag_image_info, null);
        coverImage.setTag(R.id.tag_image_info, null);
    }
	
	private void updateTextSize() {
        int textSizeSetting = appData.getFontSizeIndex();
        // Out-of-range settings fall back to index 0, e.g. a setting of 5 gives 17.
        if (textSizeSetting < 0 || textSizeSetting > 3) {
            textSizeSetting = 0;
        }
        titleView.setTextSize(TEXT_SIZES[textSizeSetting]);
	}
	
	private void setRootClickListener() {
        container.setOnClickListener(itemClickListener);
	}
	
	public void updateNightMode() {
	    // Acts only when the app toggle differs from the stored flag, so binding in day mode with
	    // the default false changes nothing. It reads item, so it relies on bindItem having set
	    // it.
	    if (nightMode != appData.isNightModeToggled()) {
    	    nightMode = appData.isNightModeToggled();
    	    
    	    NightModeUtils.applyNightMode(container, nightMode);
    	    
    	    titleView.setTextColor(resources.getColor(NightModeResources.getResId(item.readTimestamp > 0 ? R.color.content_visited : R.color.content, nightMode)));
    	    logoView.setImageResource(NightModeResources.getResId(R.color.list_item_ic_zzi_small, nightMode));
    	    sourceView.setTextColor(resources.getColorStateList(NightModeResources.getResId(R.color.ssxinzi2, nightMode)));
    	    playCountView.setTextColor(resources.getColorStateList(NightModeResources.getResId(R.color.ssxinzi2, nightMode)));
    	    DimensionUtils.setBackgroundResource(playIcon, NightModeResources.getResId(R.drawable.play_icon_bg, nightMode));
    	    DimensionUtils.setBackgroundResource(coverImage, NightModeResources.getResId(R.drawable.cover_bg, nightMode));
    	    int backColor = NightModeResources.getResId(R.color.placeholder_bg, nightMode);
    	    DimensionUtils.setBackgroundResource(thumbnail1, backColor);
    	    DimensionUtils.setBackgroundResource(thumbnail2, backColor);
    	    DimensionUtils.setBackgroundResource(thumbnail3, backColor);
    	    DimensionUtils.setBackgroundResource(largeImage, backColor);
    	    videoButton.setTextColor(NightModeResources.getTextColor(context, R.color.video_button_text, nightMode), false);
            videoButton.setDrawableLeft(NightModeResources.getDrawable(context, R.drawable.video_button_icon, nightMode), true);
    	    videoButton.setBackgroundResource(NightModeResources.getResId(R.drawable.bg_feed, nightMode));
            altVideoButton.setTextColor(NightModeResources.getTextColor(context, R.color.video_button_text, nightMode), false);
            altVideoButton.setDrawableLeft(NightModeResources.getDrawable(context, R.drawable.video_button_icon, nightMode), true);
            altVideoButton.setBackgroundResource(NightModeResources.getResId(R.drawable.bg_feed, nightMode));
    	    
    	    // Night mode grays every image with a color filter; null removes the filter in day
    	    // mode.
    	    final ColorFilter cf = nightMode ? TTUtils.getGrayColorFilter() : null;

            coverImage.setColorFilter(cf);
            largeImage.setColorFilter(cf);
    	    thumbnail1.setColorFilter(cf);
    	    thumbnail2.setColorFilter(cf);
    	    thumbnail3.setColorFilter(cf);
	    }
	}
	
	public void bindViews(View rootView) {
		container = rootView.findViewById(R.id.related_video);
		logoView = (ImageView) rootView.findViewById(R.id.logo);
		titleView = (TextView) rootView.findViewById(R.id.title);
		
		topContainer = (ViewGroup) rootView.findViewById(R.id.top_container);
		coverImage = (NightModeAsyncImageView) rootView.findViewById(R.id.cover);
        largeImage = (NightModeAsyncImageView) rootView.findViewById(R.id.large_image);
		videoButton = (DrawableButton) rootView.findViewById(R.id.video_button);
        altVideoButton = (DrawableButton) rootView.findViewById(R.id.alt_video_button);
        sourceView = (TextView) rootView.findViewById(R.id.video_source);
		playCountView = (TextView) rootView.findViewById(R.id.play_count);
		playIcon = (ImageView) rootView.findViewById(R.id.play_icon);
		
		imageGroupView =  rootView.findViewById(R.id.image_group);
		thumbnail1 = (NightModeAsyncImageView) rootView.findViewById(R.id.thumbnail1);
		thumbnail2 = (NightModeAsyncImageView) rootView.findViewById(R.id.thumbnail2);
		thumbnail3 = (NightModeAsyncImageView) rootView.findViewById(R.id.thumbnail3);
		
		// The large image takes the thumbnail size too.
		setImageSize(thumbnail1, thumbnailWidth, thumbnailHeight);
        setImageSize(thumbnail2, thumbnailWidth, thumbnailHeight);
        setImageSize(thumbnail3, thumbnailWidth, thumbnailHeight);
        setImageSize(largeImage, thumbnailWidth, thumbnailHeight);
        
        thumbnails = new ImageView[3];
        thumbnails[0] = thumbnail1;
        thumbnails[1] = thumbnail2;
        thumbnails[2] = thumbnail3;
		
		setRootClickListener();
	}
	
	public void bindItem(Article item, long fromGroupId, int listPosition) {
	    // Null items or non-positive group ids are ignored, which leaves the previous binding on
	    // screen.
	    if (item == null || item.groupId <= 0) {
	        return;
	    }
	    
	    this.item = item;
	    this.fromGroupId = fromGroupId;
	    this.listPosition = listPosition;
		// Order matters: bindContent sets hasLargeImage before updateTitlePadding reads it, and
		// updateNightMode needs item to be set.
		bindTitle();
		bindContent();
		updateTextSize();
		updateTitlePadding();
		updateNightMode();
		// Horizontal padding is zeroed while the top and bottom padding are kept.
		container.setPadding(0, container.getPaddingTop(), 0, container.getPaddingBottom());
		
		// Runs last, so it removes any left icon that updateNightMode just set on the video
		// button.
		videoButton.setDrawableLeft((Drawable) null, false);
	}

    protected void updateTitlePadding() {
        int endPadding = hasLargeImage ? (int)resources.getDimension(R.dimen.related_title_padding_right) : 0;
        titleView.setPadding(0, 0, endPadding, 0);
    }
    
	void onItemClick(View view) {
		// Without a view nothing happens; any Throwable below is printed and swallowed.
		if(view != null)
		try {
		    RelatedItemViewHolder holder = null;
		    final Object tag = view.getTag();
		    // The clicked view's tag must be a RelatedItemViewHolder whose item has a positive
		    // group id; otherwise the click is ignored.
		    if (tag instanceof RelatedItemViewHolder) {
		        holder = (RelatedItemViewHolder)view.getTag();
		    }
			if(holder != null && holder.item != null && holder.item.groupId > 0){
				if(callback != null){
					callback.onItemClick(holder.item);
				}
				
                long groupId = holder.item.groupId;
                long itemId = holder.item.itemId;
                int aggrType = holder.item.aggrType;
                
                // Marks the item read now, so the title switches to the visited color immediately.
                holder.item.readTimestamp = System.currentTimeMillis();
                holder.titleView.setSelected(false);
                if(holder.item.readTimestamp > 0){
                	holder.titleView.setTextColor(resources.getColorStateList(NightModeResources.getResId(R.color.content_visited,nightMode)));
                }
                JSONObject extraObj = null;
                if (fromGroupId > 0) {
                    extraObj = new JSONObject();
                    try {
                        extraObj.put("from_gid", fromGroupId);
                    } catch (JSONException e) {
                    }
                }
                final String openUrl = holder.item.openUrl;
				// An empty openUrl, or one the named external app package cannot open, takes the
				// in-app route; otherwise openUrl is opened with that app and a detail event is
				// logged.
				if (StringUtils.isEmpty(openUrl) || !ApkInstallUtils.canOpenWithApp(context, "com.youku.phone", openUrl)) {
				    // The click event carries video_subject_id only when it is positive.
				    if (item.videoSubjectId > 0) {
				        JSONObject eventObj = new JSONObject();
				        try {
				            eventObj.put("video_subject_id", item.videoSubjectId);
				        } catch (JSONException e) {
				        }
	                    EventLogger.onEvent(context, "video", "click_album", item.groupId, listPosition, eventObj);
				    } else {
	                    EventLogger.onEvent(context, "video", "click_album", item.groupId, listPosition);
				    }
                    // A DetailHost context may consume the click by returning true from
                    // handleItemClick. Otherwise openPageUrl wins over articleUrl, and with
                    // neither a detail activity is started.
                    if(!(context instanceof DetailHost) || !((DetailHost)context).handleItemClick(item, 1)) {
                        if (!StringUtils.isEmpty(item.openPageUrl)) {
                            String url = UrlResolver.resolveUrl(holder.item.openPageUrl);
                            ApkInstallUtils.openUrl(context, url);
                        } else if (!StringUtils.isEmpty(item.articleUrl)) {
                            String url = UrlResolver.resolveUrl(holder.item.articleUrl);
                            ApkInstallUtils.openUrl(context, url);
                        }  else {
                            Intent i = new Intent();
                            i.putExtra("view_single_id", true);
                            i.putExtra("group_id", groupId);
                            i.putExtra("item_id", itemId);
                            i.putExtra("aggr_type", aggrType);
                            i.putExtra("detail_source", "click_related");
                            i.putExtra("group_flags", holder.item.groupFlags);
                            if (fromGroupId > 0) {
                                i.putExtra("from_gid", fromGroupId);
                            }
                            // The group's video flag picks the video detail intent over the
                            // regular one; both are built from the extras above.
                            Intent detailIntent = FeedItemUtils.hasVideoFlag(holder.item.groupFlags) ? ServiceRouter.getService(ArticleDetailActivity.class).createVideoDetailIntent(context, i.getExtras()) : ServiceRouter.getService(ArticleDetailActivity.class).createDetailIntent(context, i.getExtras());
                            context.startActivity(detailIntent);
                        }
                    }
				} else {
				    ApkInstallUtils.openUrl(context, openUrl);
				    EventLogger.onEvent(context, "detail", "enter_youku");
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

    public void hideIcon() {
        logoView.setVisibility(View.GONE);
    }

}
