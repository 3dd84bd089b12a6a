/*
 * Runs the post-composing screen: a content editor with emoji and mentions, an optional title,
 * phone field and rating bar, a grid of selected images, a location, a privacy level and a circle
 * board, all packed into one draft for PublishManager. onCreateView binds the views; onViewCreated
 * must follow, because it reads the arguments, builds the keyboard and emoji panel, and wires
 * listeners that reach into package-private fields. Other screens report back through
 * onActivityResult, where the request code picks what changes. The host activity's send button is
 * lit or dimmed from text changes, image results and the initial grid. onRightClick validates and
 * publishes; onLeftClick leads to confirmCancel, which may ask before discarding.
 */
package com.ss.android.publish.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bytedance.article.common.ui.richtext.model.Link;
import com.bytedance.article.common.ui.richtext.model.RichContent;
import com.bytedance.article.common.ui.richtext.model.RichContentUtils;
import com.bytedance.article.common.ui.richtext.textwatcher.RichTextWatcher;
import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.ugc.SSTitleBar;
import com.ss.android.article.base.ui.PublishEmojiEditTextView;
import com.ss.android.article.base.utils.keyboard.EmojiPanelView;
import com.ss.android.article.base.utils.keyboard.KeyboardPanel;
import com.ss.android.article.base.utils.keyboard.PanelSwitcher;
import com.ss.android.article.base.utils.link.LinkClickHelper;
import com.ss.android.article.common.SelectedImageGridAdapter;
import com.ss.android.article.common.model.GenderType;
import com.ss.android.article.common.model.User;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.article.common.model.ugc.IAttachmentList;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.article.lite.zhenzhen.util.MentionEditor;
import com.ss.android.common.analytics.EventLogger;
import com.ss.android.common.analytics.EventTracker;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.event.EventCallback;
import com.ss.android.common.event.EventDispatcher;
import com.ss.android.common.location.LocationHelper;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.emoji.EmojiRepository;
import com.ss.android.emoji.view.EmojiBoard;
import com.ss.android.messagebus.EventBus;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.publish.R;
import com.ss.android.publish.util.BitFlagUtils;
import com.ss.android.publish.util.FileUtils2;
import com.ss.android.publish.util.PhoneValidator;
import com.ss.android.publish.widget.TTRatingBar;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for the rich text watcher, the account result, title bar left and right
 * clicks, link clicks and rating bar changes, so each of those widgets reports straight to this
 * fragment.
 */
public class PublishPostFragment extends BaseFragment implements RichTextWatcher.ContentCallback, ResultCallback, SSTitleBar.TitleBarActionListener, LinkClickHelper.OnLinkClickListener, TTRatingBar.OnRatingBarChangeListener {
    boolean restored;
    private boolean anonymous;
    boolean hasDraft;
    boolean contentChanged;
    ImageView emojiButton;
    private int defaultPlaceholder;
    /**
     * Privacy level 0 to 3, changed by a result for request code 10; 0 gets the open icon, 1 to 3
     * the limited one, and the value goes into the draft.
     */
    int privacy;
    int panelHeight;
    /**
     * Set from the show_softwindow argument; when true the keyboard is asked for 300 ms after the
     * view is created.
     */
    boolean showSoftWindow;
    private boolean hasSavedState;
    private String categoryName;
    private String publishType;
    private String position;
    private String postContentHint;
    private long concernId;
    private String concernScreenName;
    ImageView pictureButton;
    /**
     * Location attached to the post; filled from the current location when the location flag is
     * set, replaced by a request code 2 result, and null means no location.
     */
    private PoiItem selectedPoi;
    private boolean hasPendingLocation;
    private LinearLayout topicButton;
    private LinearLayout locationButton;
    private LinearLayout photoButton;
    private EmojiBoard emojiBoard;
    /**
     * Built in onViewCreated, so onActivityResult, toggleClickClose and confirmCancel rely on the
     * view having been created first.
     */
    KeyboardPanel inputHelper;
    private ScrollView scrollView;
    /**
     * Package-visible because the focus listener and the keyboard runnable reach it directly.
     */
    PublishEmojiEditTextView contentEditText;
    private TextView tipText;
    private AppContext appConfig;
    private TextView hintText;
    private View dividerView;
    private AccountManager2 userManager;
    /**
     * Wraps the content editor: it inserts users picked on another screen and turns mentions into
     * the links JSON passed to the draft.
     */
    private MentionEditor mentionHelper;
    private Link pendingLink;
    private boolean pendingShowKeyboard;
    private GridView imageGrid;
    /**
     * Its image path list is what the send checks, the cancel check and the draft read; the grid
     * shows the same list.
     */
    SelectedImageGridAdapter imageAdapter;
    /**
     * Bit flags from the show_et_status argument, read through BitFlagUtils into showTitle,
     * showExtra, showRating and showLocation; the default 0 leaves every flag false.
     */
    private int showEtStatus;
    /**
     * Integer part of the rating bar value; a rating of 7.5 is stored as 7.
     */
    private int rating;
    private boolean showTitle;
    private boolean showExtra;
    private boolean showRating;
    private boolean showLocation;
    private View rootView;
    private AppCompatImageView backIcon;
    private LinearLayout emojiContainer;
    private EditText secondEditText;
    private RichTextWatcher textWatcher;
    private View titleDivider;
    private View contentDivider;
    /**
     * Event name from the arguments, used as the tag of the cancel and cancel_none log events.
     */
    String eventName;
    private View toolbarDivider;
    private FrameLayout overlayContainer;
    private EditText titleEditText;
    private int fromWhere;
    private int screenWidth;
    private TextView privacyLabel;
    private TextView privacyText;
    ImageView privacyIcon;
    private LinearLayout privacyContainer;
    /**
     * Registered for the adapter's delete event in onViewCreated and unregistered in onDestroy; it
     * is created once in the constructor so both calls get the same instance.
     */
    private EventCallback connectionListener;
    private TextView countView;
    /**
     * Board chosen for the post; its id goes into the draft, or -1 when none is chosen.
     */
    CircleBoard circleBoard;
    TextView circleNameText;
    ImageView circleClearIcon;
    ImageView locationIcon;
    private LinearLayout titleContainer;
    /**
     * Extra JSON from the arguments; it is sent with cancel logs, and onRightClick adds at_user_id
     * and hashtag_name to it before publishing.
     */
    String gdExtJson;
    private View bottomBar;
    /**
     * True unless changed elsewhere; handed to the draft as is.
     */
    boolean allowForward;
    private TextView ratingLabel;
    private View ratingView;
    private TTRatingBar ratingBar;
    /**
     * Placeholder for the rating bar, inflated at most once by inflateRatingBar.
     */
    private ViewStub ratingStub;
    private TextView ratingTip;
    private TextView ratingScore;
    int savedState;
    boolean hasPendingImages;

    public PublishPostFragment() {
        this.privacy = 0;
        this.showSoftWindow = false;
        this.hasSavedState = false;
        this.screenWidth = 0;
        this.defaultPlaceholder = 787;
        this.hasPendingLocation = false;
        this.pendingLink = null;
        this.anonymous = false;
        this.allowForward = true;
        // A single listener instance made here lets onViewCreated and onDestroy register and
        // unregister the very same object.
        this.connectionListener = new PhotoDeleteCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.fragment_publish_post, container, false);
        this.titleContainer = (LinearLayout) this.rootView.findViewById(R.id.title_container);
        this.scrollView = (ScrollView) this.rootView.findViewById(R.id.scroll_view);
        this.contentEditText = (PublishEmojiEditTextView) this.rootView.findViewById(R.id.content_edit_text);
        this.hintText = (TextView) this.rootView.findViewById(R.id.hint_text);
        this.imageGrid = (GridView) this.rootView.findViewById(R.id.image_grid);
        // The touch listener consumes move events, so drags inside the image grid don't scroll it.
        this.imageGrid.setOnTouchListener(new PublishGridTouchListener(this));
        this.dividerView = this.rootView.findViewById(R.id.divider_view);
        this.titleEditText = (EditText) this.rootView.findViewById(R.id.title_edit_text);
        this.titleDivider = this.rootView.findViewById(R.id.title_divider);
        this.contentDivider = this.rootView.findViewById(R.id.content_divider);
        this.secondEditText = (EditText) this.rootView.findViewById(R.id.second_edit_text);
        this.toolbarDivider = this.rootView.findViewById(R.id.toolbar_divider);
        this.ratingStub = (ViewStub) this.rootView.findViewById(R.id.rating_stub);
        this.emojiContainer = (LinearLayout) this.rootView.findViewById(R.id.emoji_container);
        this.emojiButton = (ImageView) this.rootView.findViewById(R.id.emoji_button);
        this.countView = (TextView) this.rootView.findViewById(R.id.count_view);
        this.pictureButton = (ImageView) this.rootView.findViewById(R.id.picture_button);
        this.emojiBoard = (EmojiBoard) this.rootView.findViewById(R.id.emoji_board);
        this.bottomBar = this.rootView.findViewById(R.id.bottom_bar);
        this.privacyLabel = (TextView) this.rootView.findViewById(R.id.privacy_label);
        this.backIcon = (AppCompatImageView) this.rootView.findViewById(R.id.back_icon);
        this.privacyContainer = (LinearLayout) this.rootView.findViewById(R.id.privacy_container);
        this.privacyIcon = (ImageView) this.rootView.findViewById(R.id.privacy_icon);
        this.privacyText = (TextView) this.rootView.findViewById(R.id.privacy_text);
        this.privacyContainer.setOnClickListener(new PrivacySettingsClickListener(this));
        this.tipText = (TextView) this.rootView.findViewById(R.id.tip_text);
        this.locationButton = (LinearLayout) this.rootView.findViewById(R.id.location_button);
        this.locationIcon = (ImageView) this.rootView.findViewById(R.id.location_icon);
        this.circleClearIcon = (ImageView) this.rootView.findViewById(R.id.circle_clear_icon);
        this.photoButton = (LinearLayout) this.rootView.findViewById(R.id.photo_button);
        this.circleNameText = (TextView) this.rootView.findViewById(R.id.circle_name_text);
        TTSendPostActivity activity = (TTSendPostActivity) this.getActivity();
        int toolbarHeight = (int) DimensionUtils.dipToPx(this.getActivity(), 44.0F);
        this.overlayContainer = (FrameLayout) this.rootView.findViewById(R.id.overlay_container);
        // The clear icon, the photo button, the location button and the topic button each get
        // their own click listener object holding this fragment.
        this.circleClearIcon.setOnClickListener(new ClearPlateClickListener(this));
        this.photoButton.setOnClickListener(new PublisherPlateClickListener(this));
        this.locationButton.setOnClickListener(new ToggleSelectionListener(this));
        this.topicButton = (LinearLayout) this.rootView.findViewById(R.id.topic_button);
        this.topicButton.setOnClickListener(new ImportAtClickListener(this));
        // The mention helper exists only after this line, so mention results in onActivityResult
        // need the view to have been created.
        this.mentionHelper = new MentionEditor(this.contentEditText);
        return this.rootView;
    }

    /**
     * Builds a PoiItem from the last location held by LocationHelper, and only when coarse
     * location permission is granted; it returns null without the permission or without a stored
     * location. With withCity true the title is city followed by district, so city "A" and
     * district "B" give "AB", and with false it is just "B".
     */
    private PoiItem createPoiItem(boolean withCity) {
        PoiItem poiItem = null;
        if (PermissionManager.getInstance().hasPermission(this.getActivity(), "android.permission.ACCESS_COARSE_LOCATION")) {
            JSONObject location = LocationHelper.getInstance(this.getActivity().getApplicationContext()).getLocation();
            if (location != null) {
                // optDouble yields NaN when a key is missing, so a stored location without
                // coordinates gives a NaN point.
                LatLonPoint point = new LatLonPoint(location.optDouble("latitude"), location.optDouble("longitude"));
                String city = location.optString("city");
                String district = location.optString("district");
                String title = withCity ? city + district : district;
                poiItem = new PoiItem((String) null, point, title, location.optString("address"));
                // The city is stored apart from the title because onRightClick reads it back as
                // the city name passed to publish.
                poiItem.setCityName(city);
            } else {
                poiItem = null;
            }
        }

        return poiItem;
    }

    @Override
    public void onDestroy() {
        // userManager is set only in onViewCreated, hence the null check; removing a listener that
        // was never added (when already logged in) is left to the account manager.
        if (this.userManager != null) {
            this.userManager.removeAccountListener(this);
        }

        if (this.textWatcher != null) {
            this.textWatcher.unregister();
        }

        // Unregisters the same delete listener and event-bus subscriber that onViewCreated
        // registered.
        EventDispatcher.unregister(SelectedImageGridAdapter.NOTIFY_DELETE_EVENT, this.connectionListener);
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is posted to the editor so it runs on the UI thread after the current frame;
        // the flag is cleared after every resume, so each request is served at most once.
        if (this.pendingShowKeyboard) {
            this.contentEditText.post(new ActionRunnable(this));
        }

        this.pendingShowKeyboard = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.screenWidth = DimensionUtils.getScreenWidth(this.getActivity());
        // These registrations pair with the unregister calls in onDestroy.
        EventBus.register(this);
        EventDispatcher.register(SelectedImageGridAdapter.NOTIFY_DELETE_EVENT, this.connectionListener);
        this.appConfig = AppContext.getInstance();
        this.userManager = AccountManager2.getInstance();
        // Account changes are listened for only while logged out; the result arrives through
        // onResult.
        if (!this.userManager.isLogin()) {
            this.userManager.addAccountListener(this);
        }

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.concernId = arguments.getLong("concern_id");
            this.eventName = arguments.getString("event_name");
            // Missing show_et_status means 0, which keeps title, phone field, rating and location
            // off.
            this.showEtStatus = arguments.getInt("show_et_status", 0);
            this.showTitle = BitFlagUtils.hasBit1(this.showEtStatus);
            this.showExtra = BitFlagUtils.hasBit2(this.showEtStatus);
            this.showRating = BitFlagUtils.hasBit4(this.showEtStatus);
            this.postContentHint = arguments.getString("post_content_hint");
            this.showLocation = BitFlagUtils.hasBit16(this.showEtStatus);
            this.fromWhere = arguments.getInt("from_where");
            this.concernScreenName = arguments.getString("concern_screen_name");
            this.gdExtJson = arguments.getString("gd_ext_json");
            this.showSoftWindow = arguments.getBoolean("show_softwindow", false);
            this.categoryName = arguments.getString("category_name");
            this.publishType = arguments.getString("publish_type");
            this.position = arguments.getString("position");
            // The circle board passes through the bundle as is; if present, it is shown at the end
            // of this method.
            this.circleBoard = (CircleBoard) arguments.get("circle_board");
            arguments.getSerializable("retweet_model");
        }

        // The emoji panel shares the content editor, its button and the count view; the panel
        // switcher holds just this one panel, and the keyboard panel manages it together with the
        // bottom bar, editor and scroll view.
        EmojiPanelView emojiPanel = new EmojiPanelView(this.getActivity(), this.contentEditText, this.emojiBoard, this.emojiContainer, this.emojiButton, this.countView);
        PanelSwitcher panelSwitcher = (new PanelSwitcher.Builder()).addPanel(emojiPanel).build();
        this.inputHelper = (new KeyboardPanel.Builder()).withContext(this.getActivity(), panelSwitcher, "publish").withViews(this.bottomBar, this.contentEditText, this.scrollView).build();
        this.rootView.findViewById(R.id.title_container).setOnClickListener(new ActionClickListener(this));
        this.bottomBar.setVisibility(View.VISIBLE);
        if (this.titleEditText != null) {
            // The title and second fields get their own focus listeners, while the content editor
            // gets PublishFocusListener, which brings the emoji, picture and privacy buttons back
            // when it regains focus.
            this.titleEditText.setOnFocusChangeListener(new FocusHideListener(this));
        }

        if (this.secondEditText != null) {
            this.secondEditText.setOnFocusChangeListener(new SecondaryFocusHideListener(this));
        }

        this.contentEditText.setOnFocusChangeListener(new PublishFocusListener(this));
        if (this.showRating) {
            this.inflateRatingBar();
        }

        // Focus goes to the content editor first so the delayed keyboard request below has a
        // focused target.
        this.contentEditText.requestFocus();
        if (this.showSoftWindow) {
            // ShowKeyboardRunnable is posted on the editor 300 ms after the focus request.
            this.contentEditText.postDelayed(new ShowKeyboardRunnable(this), 300L);
        }

        // Without the title flag the field and its divider collapse, and
        // onRightClick then sends an empty title.
        if (!this.showTitle) {
            this.titleEditText.setVisibility(View.GONE);
            this.titleDivider.setVisibility(View.GONE);
        }

        this.contentDivider.setVisibility(View.GONE);
        if (this.showLocation) {
            // When the location flag is set, the current location with its city-prefixed title
            // becomes the default; onRightClick recognises this exact item later.
            this.selectedPoi = this.createPoiItem(true);
        }

        // The adapter must exist before initImageGrid, which fills it, and before the text
        // watcher, whose callback onAfterTextChanged reads the images.
        this.imageAdapter = new SelectedImageGridAdapter();
        // The watcher reports back to this fragment as its content callback, which is how typing
        // updates the send button.
        this.textWatcher = new RichTextWatcher(this.getActivity(), this.contentEditText, this, 0);
        this.contentEditText.addTextChangedListener(this.textWatcher);
        this.imageGrid.setVisibility(View.VISIBLE);
        this.initImageGrid();
        if (!StringUtils.isEmpty(this.gdExtJson)) {
            try {
                new JSONObject(this.gdExtJson).optString("topic_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.privacyIcon.setOnClickListener(new HashtagClickListener(this));
        this.contentEditText.setOnClickListener(new FlagClickListener(this));
        // A board passed in through the arguments is shown right away, with the clear icon
        // visible.
        if (this.circleBoard != null) {
            this.circleNameText.setText(this.circleBoard.name);
            this.circleClearIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Two dispatch steps run one after the other for every result: the switch handles request
     * codes 1234 (mention) and 1237 (circle board), then the if-chain handles 1 (replace images),
     * 3 (add images), 2 (location) and 10 (privacy). The emoji panel is hidden after any result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1234:
                if (data != null) {
                    com.ss.android.article.lite.zhenzhen.data.User selectedUser = (com.ss.android.article.lite.zhenzhen.data.User) data.getSerializableExtra("user_result_key");
                    // A user is inserted only when the result code is 1235; an at_success event is
                    // logged before the mention goes in.
                    if (resultCode == 1235) {
                        JsonBuilder builder = new JsonBuilder();
                        builder.put("at_position", "click_character").put("at_mode", "click_charater").put("choose_type", "click_friend");
                        EventTracker.track("at_success", builder.build());
                        this.mentionHelper.insertMention(selectedUser);
                    }
                }
                break;
            case 1237:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The board comes from the key_circle_board extra; the name, the clear
                        // icon and a choose_publisher_plate event with the board id follow only
                        // when a board is present.
                        this.circleBoard = (CircleBoard) extras.get("key_circle_board");
                        if (this.circleBoard != null) {
                            this.circleNameText.setText(this.circleBoard.name);
                            this.circleClearIcon.setVisibility(View.VISIBLE);
                            EventTracker.track("choose_publisher_plate", (new JsonBuilder()).put("plate_id", Long.valueOf(this.circleBoard.id)).build());
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Request code 1 replaces the whole image list; if the new list is empty and the trimmed
        // text is empty, the send button is dimmed.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            ArrayList<String> images = data.getStringArrayListExtra("extra_images");
            if (images != null) {
                this.imageAdapter.setImages(images);
                this.imageAdapter.notifyDataSetChanged();
                if (images.size() == 0 && StringUtils.isEmpty(this.contentEditText.getText().toString().trim())) {
                    ((TTSendPostActivity) this.getActivity()).updateSendButtonColor(false);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // Request code 3 appends the picked paths to the current list, so 2 existing images
            // plus 3 picked give 5; an empty or null pick changes nothing.
            ArrayList<String> images = data.getStringArrayListExtra("extra_images");
            if (!CollectionUtils.isEmpty(images)) {
                ArrayList<String> currentImages = this.imageAdapter.getImages();
                if (this.getActivity() instanceof TTSendPostActivity) {
                    ((TTSendPostActivity) this.getActivity()).updateSendButtonColor(images.size() > 0);
                }

                if (currentImages != null) {
                    currentImages.addAll(images);
                }

                this.imageAdapter.setImages(currentImages);
                this.imageAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // A location result without data clears the location.
            if (data != null) {
                this.selectedPoi = (PoiItem) data.getParcelableExtra("selected_poi_item");
            } else {
                this.selectedPoi = null;
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10 && data != null) {
            // A missing privacy extra keeps the current level, and the label and icon are then
            // refreshed.
            this.privacy = data.getIntExtra("privacy", this.privacy);
            this.updatePrivacyView();
        }

        this.inputHelper.hidePanel();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing until privacyLabel is bound; within that, levels outside 0 to 3 leave the text
     * and icon unchanged. The icon has two states: open for 0 and limited for 1, 2 and 3.
     */
    private void updatePrivacyView() {
        if (this.privacyLabel != null) {
            switch (this.privacy) {
                case 0:
                    this.privacyText.setText(R.string.privacy_option_0);
                    break;
                case 1:
                    this.privacyText.setText(R.string.privacy_option_1);
                    break;
                case 2:
                    this.privacyText.setText(R.string.privacy_option_2);
                    break;
                case 3:
                    this.privacyText.setText(R.string.privacy_option_3);
                    break;
                default:
                    break;
            }

            switch (this.privacy) {
                case 0:
                    this.privacyIcon.setImageDrawable(android.support.graphics.drawable.VectorDrawableCompat.create(this.getResources(), R.drawable.ic_privacy_open, null));
                    break;
                case 1:
                case 2:
                case 3:
                    this.privacyIcon.setImageDrawable(android.support.graphics.drawable.VectorDrawableCompat.create(this.getResources(), R.drawable.ic_privacy_limited, null));
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Fills the grid from the media_attachment_list argument, keeping only attachments of type 1,
     * and lights the send button when at least one image came in; for example, 3 attachments of
     * which 2 have type 1 give a 2-image grid and a lit button.
     */
    private void initImageGrid() {
        ArrayList<String> images = new ArrayList<>();
        if (this.getArguments() != null) {
            Serializable attachments = this.getArguments().getSerializable("media_attachment_list");
            if (attachments instanceof IAttachmentList) {
                for (Attachment attachment : ((IAttachmentList) attachments).getAllAttachments()) {
                    // Only image attachments are shown in the grid.
                    if (attachment.getAttachmentType() == 1) {
                        images.add(attachment.getAttachmentPath());
                    }
                }
            }
        }

        this.imageAdapter.setImages(images);
        if (this.getActivity() instanceof TTSendPostActivity) {
            ((TTSendPostActivity) this.getActivity()).updateSendButtonColor(images.size() > 0);
        }

        // The adapter is attached only after its list is set, so the grid's first layout already
        // shows the passed-in images.
        this.imageGrid.setAdapter(this.imageAdapter);
        this.imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
    }

    /**
     * A ViewStub can be inflated just once, so the null check on ratingView keeps repeated calls
     * from inflating it again; the rating views exist only after this runs.
     */
    private void inflateRatingBar() {
        if (this.ratingView == null) {
            this.ratingView = this.ratingStub.inflate();
            this.ratingBar = (TTRatingBar) this.ratingView.findViewById(R.id.rating_bar);
            this.ratingBar.setOnRatingBarChangeListener(this);
            this.ratingLabel = (TextView) this.ratingView.findViewById(R.id.rating_label);
            this.ratingScore = (TextView) this.ratingView.findViewById(R.id.rating_score);
            this.ratingTip = (TextView) this.ratingView.findViewById(R.id.rating_tip);
        }

    }

    @Override
    public RichContent getContent() {
        return null;
    }

    /**
     * Closes an open emoji panel before another screen is opened over this one.
     */
    void toggleClickClose(int from) {
        this.inputHelper.dismissPanelIfShown();
    }

    /**
     * Returns an empty string for either flag value; onRightClick puts its result into both the
     * draft and the extra JSON.
     */
    public String getHashtagName(boolean forPublish) {
        return "";
    }

    /**
     * Turns the extra JSON string into an object for log events: empty or null text gives an empty
     * object, and text that fails to parse gives null.
     */
    JSONObject buildLogExtra(String json) {
        JSONObject result = null;
        try {
            result = StringUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
        }

        return result;
    }

    /**
     * The send button is lit when the text has at least 1 character, or when it is empty but the
     * adapter holds at least one image; otherwise it is dimmed. This runs only when the host is
     * TTSendPostActivity, and untrimmed text counts, so a single space lights it.
     */
    @Override
    public void onAfterTextChanged(Editable editable) {
        if (this.getActivity() instanceof TTSendPostActivity) {
            if (editable != null && editable.length() >= 1) {
                ((TTSendPostActivity) this.getActivity()).updateSendButtonColor(true);
            } else {
                if (this.imageAdapter != null && this.imageAdapter.getImages() != null && this.imageAdapter.getImages().size() > 0) {
                    ((TTSendPostActivity) this.getActivity()).updateSendButtonColor(true);
                    return;
                }

                ((TTSendPostActivity) this.getActivity()).updateSendButtonColor(false);
            }
        }

    }

    @Override
    public void onTextEdited(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void onResult(boolean success, int code) {
        if (success && this.isViewValid()) {
        }

    }

    /**
     * Maps a score to a description: 0, 1–2, 3–4, 5–6, 7–8, 9 and 10 each have a string, so 8
     * shows the 7–8 text. Any other score, or a rating bar that was never inflated, leaves the
     * label as it is.
     */
    private void updateRatingLabel(int score) {
        if (this.ratingLabel != null) {
            switch (score) {
                case 0:
                    this.ratingLabel.setText(R.string.rating_desc_0);
                    break;
                case 1:
                case 2:
                    this.ratingLabel.setText(R.string.rating_desc_1_2);
                    break;
                case 3:
                case 4:
                    this.ratingLabel.setText(R.string.rating_desc_3_4);
                    break;
                case 5:
                case 6:
                    this.ratingLabel.setText(R.string.rating_desc_5_6);
                    break;
                case 7:
                case 8:
                    this.ratingLabel.setText(R.string.rating_desc_7_8);
                    break;
                case 9:
                    this.ratingLabel.setText(R.string.rating_desc_9);
                    break;
                case 10:
                    this.ratingLabel.setText(R.string.rating_desc_10);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onLinkClick(String url) {
        // Link clicks in the rich text open the URL through ApkInstallUtils.
        ApkInstallUtils.openUrl(this.getActivity(), url);
    }

    private void onScoreChanged(int score) {
    }

    @Override
    public void onLeftClick() {
        // The title bar's left action goes through the same discard check as confirmCancel.
        this.confirmCancel();
    }

    /**
     * Publishes the post after a series of checks, each of which stops with a toast: no content at
     * all, trimmed text over 2000 characters, a shown title over 20 characters, and a non-empty
     * phone number that PhoneValidator rejects. It then fixes the location, drops images whose
     * files are gone, and hands the draft and extra JSON to PublishManager before finishing the
     * activity with RESULT_OK.
     */
    @Override
    public void onRightClick() {
        String content = this.contentEditText.getText().toString().trim();
        // This first empty check fires only when the image list exists and is empty; a null list
        // passes here and is caught by the check after the file filter.
        if (StringUtils.isEmpty(content) && this.imageAdapter.getImages() != null && this.imageAdapter.getImages().size() == 0) {
            ToastUtils.showLongToastText(this.getContext(), this.getString(R.string.publish_content_empty));
        } else if (!StringUtils.isEmpty(content) && content.length() > 2000) {
            ToastUtils.showLongToastText(this.getContext(), this.getString(R.string.publish_content_too_long));
        } else {
            int linkCount = RichContentUtils.getLinkCount(this.contentEditText.getText().toString());
            if (linkCount > 0 && this.textWatcher != null) {
                // Link spans are adjusted before anything further is read from the editor, so the
                // stored text matches the links.
                this.textWatcher.getLinkAdjuster().adjustLinks(0, linkCount, 0);
            }

            String title = "";
            String phone = "";
            if (this.showTitle) {
                title = this.titleEditText.getText().toString().trim();
                // The title is read only when shown; a hidden title stays the empty string, as
                // does a hidden phone field.
                if (!StringUtils.isEmpty(title) && title.length() > 20) {
                    ToastUtils.showLongToastText(this.getContext(), this.getString(R.string.publish_title_too_long));
                    return;
                }
            }

            if (this.showExtra) {
                phone = this.secondEditText.getText().toString().trim();
                if (!StringUtils.isEmpty(phone) && !PhoneValidator.isValidPhone(phone)) {
                    ToastUtils.showLongToastText(this.getContext(), this.getString(R.string.publish_phone_invalid));
                    return;
                }
            }

            String cityName;
            // If the location is still the default one built with the city prefix, it is swapped
            // for the district-only item; this relies on PoiItem equality with a freshly built
            // item. A swap that returns null (for example, after the permission is revoked) leaves
            // no location and an empty city name.
            if (this.selectedPoi != null) {
                // The current location with the city prefix is replaced by its district-only form.
                PoiItem currentPoi = this.createPoiItem(true);
                if (this.selectedPoi.equals(currentPoi)) {
                    this.selectedPoi = this.createPoiItem(false);
                }

                if (this.selectedPoi != null) {
                    cityName = this.selectedPoi.getCityName();
                } else {
                    cityName = "";
                }
            } else {
                cityName = "";
            }

            // Only paths that still point to existing files are kept, and the adapter is updated
            // so the grid matches what is sent; 3 paths with 1 deleted file become 2.
            ArrayList<String> existingImages = new ArrayList<>();
            if (this.imageAdapter.getImages() != null) {
                ArrayList<String> allImages = new ArrayList<>();
                allImages.addAll(this.imageAdapter.getImages());

                // Drop images whose files no longer exist.
                for (int i = 0; i < allImages.size(); ++i) {
                    if (FileUtils2.isExistingFile(allImages.get(i))) {
                        existingImages.add(allImages.get(i));
                    }
                }

                this.imageAdapter.setImages(existingImages);
                this.imageAdapter.notifyDataSetChanged();
            }

            // Checked again after the filter, since text-free posts whose image files have all
            // vanished would otherwise go out empty.
            if (existingImages.size() == 0 && StringUtils.isEmpty(content)) {
                ToastUtils.showLongToastText(this.getContext(), this.getString(R.string.publish_content_empty));
                ((TTSendPostActivity) this.getActivity()).updateSendButtonColor(false);
            } else {
                // The draft gets the filtered image list, the mention links JSON, the privacy
                // level, the anonymity and forwarding flags, and the board id, or -1 without a
                // board.
                UgcPost post = PublishManager.createDraft(title, content, existingImages, this.selectedPoi, this.buildUser(), null, phone, null, this.mentionHelper.toLinksJson(), this.getAtUserId(), this.getHashtagName(true), this.privacy, this.anonymous, this.circleBoard == null ? -1L : this.circleBoard.id, this.allowForward, this.categoryName, this.publishType, this.position);
                JSONObject extJson = null;

                try {
                    // at_user_id and hashtag_name are added to the extra JSON; if the stored
                    // string fails to parse, extJson stays null and gdExtJson is passed on
                    // unchanged.
                    if (StringUtils.isEmpty(this.gdExtJson)) {
                        extJson = new JSONObject();
                    } else {
                        extJson = new JSONObject(this.gdExtJson);
                    }

                    extJson.put("at_user_id", this.getAtUserId());
                    extJson.put("hashtag_name", this.getHashtagName(false));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (extJson != null) {
                    this.gdExtJson = extJson.toString();
                }

                // The post is queued before the worker is started, so the worker finds it once it
                // runs.
                PublishManager.getInstance(this.getActivity()).publish(post, true, cityName, this.concernId, this.fromWhere, this.gdExtJson, false);
                PublishManager.getInstance(this.getActivity()).startWorker();
                // Emoji usage counts are updated from the text that was just sent.
                EmojiRepository.getInstance(this.getContext()).recordUsage(content, 0L, 0L);
                EventDispatcher.dispatch(BaseAppData.VERIFY_SEND_POST_TYPE);
                // RESULT_OK tells the caller a post was handed off before this screen closes.
                this.getActivity().setResult(Activity.RESULT_OK);
                this.getActivity().finish();
            }

        }
    }

    /**
     * Builds the author from the current account; gender 0 maps to unknown, 1 to male, and any
     * other value to female, so 2 gives female.
     */
    private User buildUser() {
        User user = new User();
        user.mId = AccountManager2.getInstance().getUserId();
        int gender = AccountManager2.getInstance().getGender();
        if (gender == 0) {
            user.mGender = GenderType.UNKNOWN;
        } else if (gender == 1) {
            user.mGender = GenderType.MALE;
        } else {
            user.mGender = GenderType.FEMALE;
        }

        user.mName = AccountManager2.getInstance().getUserName();
        user.mScreenName = AccountManager2.getInstance().getScreenName();
        user.mAvatarUrl = AccountManager2.getInstance().getAvatarUrl();
        user.mDesc = AccountManager2.getInstance().getDescription();
        return user;
    }

    public String getAtUserId() {
        return "";
    }

    /**
     * Does nothing until the rating views are inflated; the value is truncated, so 3.5 shows "3"
     * and the 3–4 description.
     */
    @Override
    public void onRatingChanged(TTRatingBar bar, float value) {
        if (this.ratingScore != null) {
            this.rating = (int) value;
            this.ratingScore.setText("" + this.rating);
            this.updateRatingLabel(this.rating);
        }
    }

    /**
     * With empty untrimmed text and no images, a first press only closes an open emoji panel; once
     * no panel is shown, it logs cancel_none and finishes. Any content, even whitespace, logs
     * cancel and asks through a dialog whose positive button goes to CancelConfirmListener and
     * negative button to NoOpDialogListener.
     */
    public void confirmCancel() {
        if (TextUtils.isEmpty(this.contentEditText.getText().toString()) && (this.imageAdapter.getImages() == null || this.imageAdapter.getImages().size() <= 0)) {
            if (!this.inputHelper.dismissPanelIfShown()) {
                EventLogger.onEvent(this.getActivity(), this.eventName, "cancel_none", 0L, 0L, this.buildLogExtra(this.gdExtJson));
                this.getActivity().finish();
            }
        } else {
            EventLogger.onEvent(this.getActivity(), this.eventName, "cancel", 0L, 0L, this.buildLogExtra(this.gdExtJson));
            AlertDialogs.Builder builder = AppContext.getInstance().createDialogBuilder((Context) this.getActivity());
            builder.setMessage(R.string.cancel_dialog_message);
            builder.setNegativeButton(R.string.cancel_dialog_negative, new NoOpDialogListener(this));
            builder.setPositiveButton(R.string.cancel_dialog_positive, new CancelConfirmListener(this));
            builder.show();
        }
    }
}
