/*
 * Runs the video publish screen, where a user gives a captured or chosen video a title, a cover
 * and a privacy level before it is queued for upload or handed back to the caller. onViewCreated
 * reads the arguments (attachment, ext JSON, owner key, topic), builds the views and inserts the
 * topic link from the arguments. While the title is edited, @mention and #topic ranges are kept as
 * Link entries in richContent, matched by TouchableSpans in the editor. Publishing runs
 * onPublishClicked, then publishVideo, then the spam check or checkAndPublish; on the path shown,
 * handleMsg message 2 calls doPublish, which queues the media task and finishes the activity. In
 * answer_editor mode, finishWithResult returns the attachment to the caller instead.
 */
package com.bytedance.ugc.medialib.tt;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.article.common.ui.richtext.model.Link;
import com.bytedance.article.common.ui.richtext.model.RichContent;
import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.article.model.convert.ModelConvertUtils;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.frameworks.core.thread.ThreadPoolManager;
import com.bytedance.router.Router;
import com.bytedance.ugc.medialib.tt.helper.DisplayUtils;
import com.bytedance.ugc.medialib.tt.helper.EventParamsUtils;
import com.bytedance.ugc.medialib.tt.helper.MediaResourceHelper;
import com.bytedance.ugc.medialib.tt.helper.MediaUtils;
import com.bytedance.ugc.medialib.tt.helper.UgcMediaConfig;
import com.bytedance.ugc.medialib.tt.model.MediaAttachmentList;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.bytedance.ugc.medialib.tt.recorder.PhoneStateFragment;
import com.bytedance.ugc.medialib.tt.recorder.VideoPublisherNavigator;
import com.bytedance.ugc.medialib.tt.upload.IMediaMakerApi;
import com.bytedance.ugc.medialib.tt.widget.ProgressDialogManager;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.account.AccountBundles;
import com.ss.android.article.base.feature.ugc.RetrofitManager;
import com.ss.android.article.base.ui.PublishEmojiEditTextView;
import com.ss.android.article.base.utils.span.TouchableSpan;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.module.IMediaMakerDepend;
import com.ss.android.article.common.module.IPluginVideoPublisherDepend;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.MentionEditor;
import com.ss.android.common.analytics.EventLogger;
import com.ss.android.common.analytics.EventTracker;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.dialog.ThemedAlertDialog;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.emoji.binding.EmojiBinder;
import com.ss.android.emoji.view.EmojiBoard;
import com.ss.android.image.loader.drawee.DraweeControllers;
import com.ss.android.image.loader.drawee.ImageControllerBuilder;
import com.ss.android.newmedia.depend.DependLocator;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPublishFragment extends PhoneStateFragment implements MediaPlayer.OnErrorListener, View.OnClickListener, WeakHandler.IHandler, TouchableSpan.OnSpanClickListener {
    private static final String TAG = VideoPublishFragment.class.getSimpleName();
    /**
     * Set true when handleMsg gets message 1 and false when the user picks a cover; passed on as
     * the auto-cut flag to the media task and as "is_auto_cut_cover" in the answer_editor result.
     */
    boolean autoCutCover = false;
    /**
     * Makes doPublish act once: it is set before the media task is queued, so a repeated message 2
     * does nothing.
     */
    private boolean publishStarted = false;
    /**
     * Parsed from the "video_ext_json" argument with "from_video_edit" added; analytics read it
     * and it goes with the media task. Stays null when the argument is empty.
     */
    JSONObject extJson = null;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    /**
     * Built with this fragment as its IHandler, so messages sent through it reach handleMsg; the
     * same handler also runs the delayed toast runnables.
     */
    WeakHandler messageHandler = new WeakHandler(this);
    private int profileType = 0;
    /**
     * In publishVideo, a true value lets publishing go ahead even when the settings ask for a
     * phone-number check before posting.
     */
    private boolean needPhoneCheck = false;
    private long concernId = 0L;
    /**
     * Both come from the arguments: needShowToast decides whether initViews shows the edit-page
     * tip, and delayShowToast delays that tip and the publish tip by 1500 ms.
     */
    private boolean needShowToast = false;
    boolean delayShowToast = false;
    /**
     * The link whose text is being inserted right now. The growing-edit branch of
     * updateLinksOnEdit skips it, so typing its own text neither shifts nor drops it; it is
     * cleared after each update.
     */
    private Link currentLink = null;
    /**
     * Tasks kept in fields so that onDestroy can remove them from the queue if they are still
     * pending.
     */
    private Runnable hideTitleTask = null;
    private Runnable titleAnimTask = null;
    private Runnable focusTask = null;
    /**
     * Privacy level 0 to 3, shown by updatePrivacyUi, sent to the privacy screen (request 10) and
     * read back from it, then passed to the media task.
     */
    private int privacyType = 0;
    boolean coverChanged = false;
    boolean titleVisible = true;
    /**
     * When set, topic and mention inserts write their own leading '#' or '@'; when clear, that
     * character is assumed to sit just before cursorPosition, so the link starts one character
     * earlier.
     */
    private boolean topicMode = false;
    private boolean atMode = false;
    /**
     * scheduleCoverRefresh submits its probe only while this is not 1; starting from 0, the first
     * call raises it to 1 and every later call does nothing.
     */
    private int publishClickCount = 0;
    private View rootLayout;
    private LinearLayout privacyRow;
    private ImageView privacyIcon;
    private TextView privacyLabel;
    private ViewGroup coverContainer;
    NightModeAsyncImageView coverImage;
    PublishEmojiEditTextView titleEditor;
    RelativeLayout contentLayout;
    TextView confirmButton;
    private TextView topicButton;
    TextView atUserButton;
    private LinearLayout mentionButton;
    TextView wordCount;
    /**
     * Holds the Link ranges that mirror the link spans in titleEditor. It is created once in
     * initViews and updated by updateLinksOnEdit and the insert methods.
     */
    private RichContent richContent;
    /**
     * Offset in the title where insertMentionLink and insertTopicLink put their text.
     */
    int cursorPosition;
    ImageView emojiToggle;
    TextView emojiLabel;
    LinearLayout emojiButton;
    EmojiBoard emojiBoard;
    FrameLayout emojiContainer;
    private View toolbar;
    private View bottomPanel;
    private View bottomPanelMask;
    RelativeLayout editorLayout;
    /**
     * Built on titleEditor in initViews; it takes users picked on request 1234, and its mention
     * users go with the media task.
     */
    private MentionEditor mentionHelper;
    int mediaFlag;
    private String categoryName;
    /**
     * The value "answer_editor" turns on return-result mode: other button text, a hidden editor
     * layout, a cellular prompt, and finishWithResult in place of publishing.
     */
    String taskOwnerKey;
    private String publishType;
    private String position;
    /**
     * 1 when the ext JSON marks with_cut_video as true, otherwise 3.
     */
    private int sourceType;
    private int referType;
    VideoAttachment videoAttachment;
    private long topicId;
    private String topicName;
    private String topicSchema;
    private Uri coverUri;
    boolean emojiOpened;
    boolean hideTitleOnEmoji;
    int emojiHeightCache;
    /**
     * A new one is made on each publishVideo call; handleMsg dismisses it on message 3 and on any
     * message code it does not handle.
     */
    ProgressDialogManager loadingDialog;
    /**
     * Measured once by computeKeyboardHeight; 0 means not known yet, and the emoji board then
     * falls back to 275 dp.
     */
    private int keyboardHeight;
    /**
     * True while the bottom panel is expanded over the editor; a click on the editor or emoji
     * button sets it and hideBottomPanel clears it.
     */
    private boolean titleShown;
    private int privacyType2 = -1;

    private void onPhoneCheckNeeded() {
    }

    /**
     * Sizes the cover image to fit its container at the video's aspect ratio. The container must
     * already be measured, because its getWidth and getHeight give the target size.
     */
    private void updateCoverLayout() {
        if (videoAttachment == null || getContext() == null) {
            return;
        }
        float screenWidth = (float) DimensionUtils.getScreenWidth(getContext().getApplicationContext());
        float screenHeight = (float) DimensionUtils.getScreenHeight(getContext().getApplicationContext());
        float rawWidth = (float) videoAttachment.getWidth();
        float rawHeight = (float) videoAttachment.getHeight();
        // A video whose shape differs from the screen's is fitted to the container width,
        // otherwise to its height. Screen 1080x1920 (ratio 1.78) and video 1280x720 (0.56) differ,
        // so a 300 px wide container gets height 300*720/1280 = 168. Video 720x1280 (1.78)
        // matches, so a 400 px high container gets width 400*720/1280 = 225.
        if (!isNearlySameRatio(screenHeight / screenWidth, rawHeight / rawWidth)) {
            DimensionUtils.updateLayout(this.coverImage, this.coverContainer.getWidth(), (int) (((((float) this.coverContainer.getWidth()) * rawHeight) / rawWidth)));
        } else {
            DimensionUtils.updateLayout(this.coverImage, (int) (((((float) this.coverContainer.getHeight()) * rawWidth) / rawHeight)), this.coverContainer.getHeight());
        }
    }

    /**
     * Logs the abandon event with the publish params and page_type "edit_title". When extJson is
     * null the params are null, the put throws, the catch swallows it, and the event is logged
     * with null params.
     */
    final void reportAbandon() {
        JSONObject params = buildPublishParams(this.extJson);
        try {
            params.put("page_type", "edit_title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventLogger.onEvent(getActivity(), "publisher_video_shoot", "abandon", AccountManager2.getInstance().getUserId(), AccountManager2.getInstance().getMediaId(), params);
    }

    private boolean hasCutVideo() {
        // True only when extJson exists and its "with_cut_video" flag is true; a missing key
        // counts as false.
        return (this.extJson == null || !this.extJson.optBoolean("with_cut_video", false)) ? false : true;
    }

    /**
     * Sends the "publish" event once per doPublish. A missing, zero or negative effects_theme_id
     * is reported as "0" (so -1 becomes "0" and 7 stays "7"), and is_in_event is the string "true"
     * or "false".
     */
    private void reportPublishEvent() {
        JSONObject params = new JSONObject();
        EventParamsUtils.putSafely(params, "event_type", "short_video");
        EventParamsUtils.putSafely(params, "type", "short_video");
        if (this.extJson != null) {
            int themeId = this.extJson.optInt("effects_theme_id", -1);
            if (themeId <= 0) {
                themeId = 0;
            }
            EventParamsUtils.putSafely(params, "theme_id", String.valueOf(themeId));
            EventParamsUtils.putSafely(params, "is_in_event", String.valueOf(this.extJson.optBoolean("show_red_package_video_template", false)));
        }
        EventTracker.sendEvent("publish", params);
    }

    /**
     * Real display height minus the usable height; real 1920 and usable 1794 give 126 px for the
     * navigation bar. getRealMetrics needs API 17, so callers check the SDK level first.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static int getNavigationBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels - usableHeight;
    }

    // Counts the characters of the text that are not single quotes.
    int countNonQuoteChars(CharSequence title) {
        // Null gives 0; "it's" gives 3, because only the apostrophe is skipped.
        int count = 0;
        if (title != null) {
            for (int i = 0; i < title.length(); i++) {
                if (title.charAt(i) != '\'') {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Divides by 1024*1024 and shows at most two decimals, with zeros dropped: 5,242,880 bytes
     * gives "5M", 1,572,864 gives "1.5M" and 1,000,000 gives "0.95M". DecimalFormat uses the
     * default locale, so the decimal mark can vary.
     */
    private String formatSizeMb(long bytes) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        StringBuffer stringBuffer = new StringBuffer();
        return stringBuffer.append(decimalFormat.format(bytes / 1024.0d / 1024.0d)).append("M").toString();
    }

    /**
     * Builds the analytics params for the edit page from the given ext JSON and the attachment; a
     * null argument gives null. A JSONException stops the filling, and the params built up to that
     * point are still returned. The theme id is read from the extJson field.
     */
    JSONObject buildPublishParams(JSONObject extJson2) {
        int res;
        if (extJson2 == null) {
            return null;
        }
        JSONObject params = new JSONObject();
        try {
            if (extJson2.has("category_id")) {
                params.put("category_name", extJson2.optString("category_id"));
            }
            if (extJson2.has("refer")) {
                params.put("refer", extJson2.optInt("refer"));
            }
            if (extJson2.has("enter_type")) {
                params.put("enter_type", extJson2.optString("enter_type"));
            }
            params.put("video_duration", this.videoAttachment.getDuration());
            if (this.videoAttachment.getVideoStyle() == 6 || TextUtils.equals(this.videoAttachment.getCreateType(), "shooting")) {
                // Shot videos and style 6 keep video and audio apart, so both file lengths are
                // added before the integer division to KB: 3,000,000 + 200,000 bytes gives 3125. A
                // file that does not exist has length 0.
                params.put("video_size", (new File(this.videoAttachment.getSeparateVideoPath()).length() + new File(this.videoAttachment.getSeparateAudioPath()).length()) / 1024L);
            } else {
                params.put("video_size", new File(this.videoAttachment.getVideoPath()).length() / 1024L);
            }
            // Only "localfile" is reported as "upload"; every other create type, null included,
            // counts as "shoot".
            params.put("video_type", "localfile".equals(this.videoAttachment.getCreateType()) ? "upload" : "shoot");
            // Topic names from the title links, joined by commas; the key is left out when there
            // are none.
            if (!StringUtils.isEmpty(buildHashtagNames(false))) {
                params.put("hashtag_name", buildHashtagNames(false));
            }
            if (!StringUtils.isEmpty(buildMentionUserIds())) {
                params.put("at_user_id", buildMentionUserIds());
            }
            // shoot_entrance and entrance fall back to "others" when the ext JSON lacks them.
            if (extJson2.has("shoot_entrance")) {
                params.put("shoot_entrance", extJson2.optString("shoot_entrance"));
            } else {
                params.put("shoot_entrance", "others");
            }
            if (extJson2.has("tab_name")) {
                params.put("tab_name", extJson2.optString("tab_name"));
            }
            if (extJson2.has("entrance")) {
                params.put("entrance", extJson2.optString("entrance"));
            } else {
                params.put("entrance", "others");
            }
            if (extJson2.has("concern_id")) {
                params.put("concern_id", String.valueOf(extJson2.optLong("concern_id")));
            }
            int themeId = this.extJson.optInt("effects_theme_id", -1);
            if (themeId <= 0) {
                themeId = 0;
            }
            params.put("theme_id", String.valueOf(themeId));
            // Duration divided by 1000 with truncation, so 15,600 gives 15.
            params.put("shoot_time", this.videoAttachment.getDuration() / 1000L);
            // Style 3 maps to 1 when shot and 2 otherwise, style 6 to 5 or 6 in the same way, and
            // any other style to 0.
            if (this.videoAttachment.getVideoStyle() == 3) {
                res = "shooting".equals(this.videoAttachment.getCreateType()) ? 1 : 2;
            } else if (this.videoAttachment.getVideoStyle() == 6) {
                res = "shooting".equals(this.videoAttachment.getCreateType()) ? 5 : 6;
            } else {
                res = 0;
            }
            params.put("publish_video_type", String.valueOf(res));
            // The check uses the untrimmed text, so a title of only spaces counts as having a
            // title.
            params.put("is_title", StringUtils.isEmpty(this.titleEditor.getText().toString()) ? 0 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    // Keeps the rich-text link ranges in sync with an edit of the title text.
    void updateLinksOnEdit(int start, int replacedChars, int insertedChars) {
        // The arguments follow a text watcher's (start, replaced count, inserted count). Links
        // that lie wholly before start are never touched; later links are shifted by the length
        // change, and any link the edit cuts into is dropped together with its spans in the
        // inserted range.
        int risingEdge = -1;
        if (this.richContent == null || this.titleEditor == null || this.richContent.links == null || this.richContent.links.size() == 0) {
            return;
        }
        Iterator<Link> iter = this.richContent.links.iterator();
        // Growing edit. With a link at 5..9, inserting two characters at 3 shifts it to 7..11;
        // inserting at 7 (inside) drops it; inserting at 9 (its end) leaves it alone. An insert
        // right at its start drops it only when characters there were replaced.
        if (insertedChars > replacedChars) {
            while (iter.hasNext()) {
                Link l = iter.next();
                if (l != this.currentLink) {
                    int linkStart = l.start;
                    int linkEnd = l.start + l.length;
                    int diff = insertedChars - replacedChars;
                    if (start > linkStart && start < linkEnd) {
                        iter.remove();
                        removeTopicSpans(this.titleEditor, start, start + insertedChars);
                    } else if (start < linkStart) {
                        if (start + replacedChars > linkStart) {
                            iter.remove();
                            removeTopicSpans(this.titleEditor, start, start + insertedChars);
                        } else {
                            l.start += diff;
                            l.originalStart += diff;
                        }
                    } else if (start == linkStart) {
                        if (replacedChars > 0) {
                            iter.remove();
                            removeTopicSpans(this.titleEditor, start, start + insertedChars);
                        } else {
                            l.start += diff;
                            l.originalStart += diff;
                        }
                    }
                }
            }
        } else if (insertedChars < replacedChars) {
            // Shrinking edit. A link cut into by the removed range is dropped, and links that
            // start at or after the end of that range move left by the net loss.
            int consumedEnd = start + replacedChars;
            while (iter.hasNext()) {
                Link l2 = iter.next();
                int linkStart2 = l2.start;
                int linkEnd2 = l2.start + l2.length;
                int diff2 = replacedChars - insertedChars;
                if ((start > linkStart2 && start < linkEnd2) || (start <= linkStart2 && consumedEnd > linkStart2)) {
                    iter.remove();
                    // With nothing inserted the span range is empty, so here only the Link entry
                    // is dropped.
                    removeTopicSpans(this.titleEditor, start, start + insertedChars);
                    // Removing the last character of a link of type 3 or lower marks its start.
                    // With "@Tom" at 5..9, a backspace at 8 gives start 8 and consumedEnd 9, which
                    // equals the link end, so the mark is 5.
                    if (consumedEnd == linkEnd2 && l2.type <= 3) {
                        risingEdge = consumedEnd - l2.length;
                    }
                } else if (consumedEnd <= linkStart2) {
                    l2.start -= diff2;
                    l2.originalStart -= diff2;
                }
            }
        } else if (replacedChars == insertedChars) {
            int consumedEnd2 = start + replacedChars;
            while (iter.hasNext()) {
                Link l3 = iter.next();
                int linkStart3 = l3.start;
                int linkEnd3 = l3.start + l3.length + 1;
                if ((start > linkStart3 && start < linkEnd3) || (start <= linkStart3 && consumedEnd2 > linkStart3)) {
                    iter.remove();
                    removeTopicSpans(this.titleEditor, start, start + insertedChars);
                }
            }
        }
        // Only the edit that writes the current link's own text is exempt; after that the link is
        // tracked like any other.
        this.currentLink = null;
        // Deletes what is left of a link whose last character was just removed, so in the example
        // above the text from 5 to 8 ("@To") goes and one backspace clears the whole mention.
        if (risingEdge >= 0 && risingEdge < start) {
            this.titleEditor.getText().delete(risingEdge, start);
        }
    }

    /**
     * Hands the title to CoverUploadTask on the thread pool and returns at once. In the code shown
     * here, doPublish is reached through handleMsg message 2, which carries the title.
     */
    final void checkAndPublish(String title) {
        ThreadPoolManager.getInstance().submit(new CoverUploadTask(this, title));
    }

    /**
     * Queues the converted attachment for upload with the title, cover flag, owner key, ext JSON,
     * privacy level and mentioned users, then ends the activity with RESULT_OK.
     */
    private void doPublish(String title) {
        if (!this.publishStarted) {
            reportPublishEvent();
            this.publishStarted = true;
            // Shot videos and style 6 get a new file name under the video directory as their video
            // path before they are handed on.
            if (this.videoAttachment.getVideoStyle() == 6 || TextUtils.equals(this.videoAttachment.getCreateType(), "shooting")) {
                this.videoAttachment.setVideoPath(UgcMediaConfig.ssVideoDir + MediaResourceHelper.getVideoFileName());
            }
            DependLocator.getOrLoad(IMediaMakerDepend.class).addTiktokMediaTask(ModelConvertUtils.getInstance().convert(this.videoAttachment), title, this.autoCutCover, this.taskOwnerKey, this.extJson, true, true, this.privacyType, this.mentionHelper.getMentionUsers());
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Logs a publisher_video_publish event labelled with the given type and carrying extJson as
     * its extra data.
     */
    final void reportPublishClick(String type) {
        EventLogger.onEvent(getActivity(), "publisher_video_publish", type, AccountManager2.getInstance().getUserId(), AccountManager2.getInstance().getMediaId(), this.extJson);
    }

    /**
     * Absolute gap below 0.2: ratios 1.78 and 1.60 (gap 0.18) count as the same shape.
     */
    private boolean isNearlySameRatio(float value, float value2) {
        return Math.abs(value - value2) < 0.2;
    }

    /**
     * Finds a value in an '&'-separated "key=value" string: for
     * "topic_id=42&topic_name=cats&type=topic" and key "topic_name" it returns "cats". Matching is
     * by prefix and skips one separator character, so the first part that starts with the key
     * wins, and a key whose value is empty gives null.
     */
    private String extractExtensionValue(String key, String extension) {
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(extension)) {
            return null;
        }
        String[] parts = extension.split("&");
        if (parts == null || parts.length <= 0) {
            return null;
        }
        for (String p : parts) {
            if (!StringUtils.isEmpty(p) && p.startsWith(key) && p.length() > key.length() + 1) {
                return p.substring(key.length() + 1);
            }
        }
        return null;
    }

    /**
     * Wires the back and publish buttons; in answer_editor mode the button and title both show the
     * "done" text.
     */
    private void initTitleBar(View container) {
        if (container != null) {
            View backButton = container.findViewById(MedialibResources.id.back_btn);
            this.confirmButton = (TextView) container.findViewById(MedialibResources.id.publish_btn);
            TextView title = (TextView) container.findViewById(MedialibResources.id.title_text);
            DisplayUtils.setPressFeedback(this.confirmButton);
            backButton.setOnClickListener(new ShootBackClickListener(this));
            this.confirmButton.setOnClickListener(new PostTopicClickListener(this));
            if (StringUtils.equal(this.taskOwnerKey, "answer_editor")) {
                this.confirmButton.setText(getString(MedialibResources.string.answer_editor_done));
                title.setText(getString(MedialibResources.string.answer_editor_done));
            }
        }
    }

    /**
     * The answer_editor ending: it returns the attachment, its compatible form and the auto-cut
     * flag in a bundle, after the same video-path change doPublish makes. A null attachment still
     * finishes with RESULT_OK and an empty intent.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (this.videoAttachment != null) {
            if (this.videoAttachment.getVideoStyle() == 6 || TextUtils.equals(this.videoAttachment.getCreateType(), "shooting")) {
                this.videoAttachment.setVideoPath(UgcMediaConfig.ssVideoDir + MediaResourceHelper.getVideoFileName());
            }
            bundle.putParcelable("video_attachment", this.videoAttachment);
            bundle.putParcelable("video_compatible_attachment", MediaUtils.toCompatibleAttachment(this.videoAttachment));
            intent.putExtra("video_attachment", bundle);
            intent.putExtra("is_auto_cut_cover", this.autoCutCover);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    final void publishVideo() {
        if (this.videoAttachment != null) {
            // Goes ahead when the settings ask for no phone check, when no user is logged in, or
            // when needPhoneCheck is set; otherwise it stops at onPhoneCheckNeeded.
            if (!AppContext.getInstance().getSettings().needCheckPhoneNumBeforePost() || !AccountManager2.getInstance().isLogin() || this.needPhoneCheck) {
                this.loadingDialog = new ProgressDialogManager();
                String title = this.titleEditor.getText().toString().trim();
                // A non-empty trimmed title is spam-checked first under a "checking title"
                // progress; an empty one goes straight to checkAndPublish with "".
                if (!TextUtils.isEmpty(title)) {
                    this.loadingDialog.setProgress(MedialibResources.string.checking_title);
                    this.loadingDialog.show(getContext());
                    checkSpam(title);
                    return;
                }
                this.loadingDialog.show(getContext());
                checkAndPublish(title);
                return;
            }
            onPhoneCheckNeeded();
        }
    }

    /**
     * The listener is registered on rootLayout, so initViews must run first; paramView is only
     * passed on to the listener.
     */
    private void listenKeyboardLayout(View paramView) {
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, paramView));
    }

    /**
     * Asynchronous call; SpammerCheckCallback gets the title so it can go on publishing or report
     * the result.
     */
    private void checkSpam(String title) {
        RetrofitManager.createService("http://service.example", IMediaMakerApi.class).checkSpammer(title, null).enqueue(new SpammerCheckCallback(this, title));
    }

    /**
     * Looks up and wires every view, then sets the initial state. readArguments must run before
     * it, because taskOwnerKey, videoAttachment and the toast flags shape what it does.
     */
    private void initViews(View paramView) {
        if (paramView != null) {
            this.coverContainer = (ViewGroup) paramView.findViewById(MedialibResources.id.cover_layout);
            this.coverImage = (NightModeAsyncImageView) paramView.findViewById(MedialibResources.id.cover_image);
            this.coverImage.setOnClickListener(this);
            this.topicButton = (TextView) paramView.findViewById(MedialibResources.id.play_video_text);
            this.atUserButton = (TextView) paramView.findViewById(MedialibResources.id.edit_cover_text);
            this.titleEditor = (PublishEmojiEditTextView) paramView.findViewById(MedialibResources.id.title_edit);
            this.titleEditor.setOnClickListener(this);
            this.privacyIcon = (ImageView) paramView.findViewById(MedialibResources.id.privacy_icon);
            this.privacyLabel = (TextView) paramView.findViewById(MedialibResources.id.privacy_text);
            this.toolbar = paramView.findViewById(MedialibResources.id.toolbar);
            this.privacyRow = (LinearLayout) paramView.findViewById(MedialibResources.id.privacy_layout);
            this.privacyRow.setOnClickListener(this);
            this.contentLayout = (RelativeLayout) paramView.findViewById(MedialibResources.id.content_layout);
            this.editorLayout = (RelativeLayout) paramView.findViewById(MedialibResources.id.editor_layout);
            this.editorLayout.setOnClickListener(this);
            this.rootLayout = paramView.findViewById(MedialibResources.id.root_layout);
            this.bottomPanel = paramView.findViewById(MedialibResources.id.bottom_panel);
            this.bottomPanel.setOnClickListener(this);
            this.bottomPanelMask = paramView.findViewById(MedialibResources.id.bottom_panel_mask);
            this.wordCount = (TextView) paramView.findViewById(MedialibResources.id.word_count);
            this.topicButton.setOnClickListener(this);
            this.atUserButton.setOnClickListener(this);
            this.coverContainer.setOnClickListener(this);
            // The counter starts at 500, the same limit onPublishClicked enforces.
            this.wordCount.setText(String.valueOf(500));
            this.titleEditor.addTextChangedListener(new ContentTextWatcher(this));
            this.titleEditor.setOnEditorActionListener(new EditorDoneListener(this));
            // Created only when missing, and handed to the editor so the editor and this fragment
            // work from one link list.
            if (this.richContent == null) {
                this.richContent = new RichContent();
                this.richContent.links = new ArrayList<>();
                this.titleEditor.setRichContent(this.richContent);
            }
            // answer_editor mode hides the editor tools and sets the confirm button's margin to 65
            // dp.
            if (StringUtils.equal(this.taskOwnerKey, "answer_editor")) {
                this.editorLayout.setVisibility(View.GONE);
                DimensionUtils.updateLayoutMargin(this.confirmButton, -3, (int) DimensionUtils.dip2Px(getActivity(), 65.0f), -3, -3);
            }
            this.titleEditor.requestFocus();
            // The edit-page tip appears only when the attachment has a video path; with
            // delayShowToast it comes 1500 ms later through the message handler.
            if (this.needShowToast && this.videoAttachment != null && !StringUtils.isEmpty(this.videoAttachment.getVideoPath())) {
                if (this.delayShowToast) {
                    this.messageHandler.postDelayed(new ShowToastRunnable(this), 1500L);
                } else {
                    ToastUtils.showToast(getContext(), MedialibResources.string.edit_page_tip);
                }
            }
            this.emojiToggle = (ImageView) paramView.findViewById(MedialibResources.id.emoji_icon);
            this.emojiLabel = (TextView) paramView.findViewById(MedialibResources.id.emoji_text);
            this.emojiBoard = (EmojiBoard) paramView.findViewById(MedialibResources.id.emoji_board);
            this.emojiButton = (LinearLayout) paramView.findViewById(MedialibResources.id.emoji_layout);
            this.emojiContainer = (FrameLayout) paramView.findViewById(MedialibResources.id.emoji_container);
            this.titleEditor.setOnClickListener(this);
            this.emojiButton.setOnClickListener(this);
            EmojiBinder.create(getActivity()).setEditText(this.titleEditor).setBoard(this.emojiBoard);
            // Posted so ReadLocationRunnable runs after editorLayout has been laid out.
            this.editorLayout.post(new ReadLocationRunnable(this));
            this.mentionButton = (LinearLayout) paramView.findViewById(MedialibResources.id.mention_layout);
            this.mentionButton.setOnClickListener(new AtClickListener(this));
            this.mentionHelper = new MentionEditor(this.titleEditor);
        }
    }

    /**
     * Shows the cover file at the given path. A path whose URI equals the one already shown is
     * ignored, so repeated refreshes do not reload it; otherwise the image is resized, loaded, and
     * its container made visible.
     */
    private void showCover(String coverFilePath) {
        if (this.coverImage != null && !StringUtils.isEmpty(coverFilePath)) {
            Uri newUri = Uri.fromFile(new File(coverFilePath));
            if (newUri == null || !newUri.equals(this.coverUri)) {
                updateCoverLayout();
                this.coverUri = newUri;
                this.coverImage.setController(((ImageControllerBuilder) DraweeControllers.newBuilder().setControllerListener(new CoverImageListener(this))).setUri(this.coverUri).build());
                if (!DimensionUtils.isVisible(this.coverContainer)) {
                    DimensionUtils.setViewVisibility(this.coverContainer, View.VISIBLE);
                }
            }
        }
    }

    /**
     * Levels 0 to 3 pick the public, friends, followers or private label; 0 gets the public icon
     * and 1 to 3 share the restricted icon. Any other value leaves label and icon as they are.
     */
    private void updatePrivacyUi() {
        if (this.privacyLabel != null) {
            switch (this.privacyType) {
                case 0:
                    this.privacyLabel.setText(MedialibResources.string.privacy_public);
                    break;
                case 1:
                    this.privacyLabel.setText(MedialibResources.string.privacy_friends);
                    break;
                case 2:
                    this.privacyLabel.setText(MedialibResources.string.privacy_followers);
                    break;
                case 3:
                    this.privacyLabel.setText(MedialibResources.string.privacy_private);
                    break;
                default:
                    break;
            }
            switch (this.privacyType) {
                case 0:
                    this.privacyIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), MedialibResources.drawable.ic_privacy_public, null));
                    return;
                case 1:
                case 2:
                case 3:
                    this.privacyIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), MedialibResources.drawable.ic_privacy_restricted, null));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Submits CoverProbeTask only on the first call; see publishClickCount.
     */
    final void scheduleCoverRefresh() {
        if (this.publishClickCount != 1) {
            this.publishClickCount++;
            ThreadPoolManager.getInstance().submit(new CoverProbeTask(this));
        }
    }

    /**
     * Shot videos and style 6 open the choose-cover route, others the cover-pick route. All
     * fragment arguments are passed on, and the result comes back as request 1.
     */
    private void openCoverPicker() {
        Intent intent;
        EventTracker.sendEvent("video_publish_cover_edit", EventParamsUtils.buildEventParams(this.extJson));
        KeyboardUtils.hideSoftInput(getActivity());
        if (this.videoAttachment.getVideoStyle() == 6 || TextUtils.equals(this.videoAttachment.getCreateType(), "shooting")) {
            intent = Router.buildRoute(getActivity(), "//videopublisher/choosecover").withParam("activity_trans_type", 3).buildIntent();
        } else {
            intent = Router.buildRoute(getActivity(), "//videopublisher/coverpick").withParam("activity_trans_type", 3).buildIntent();
        }
        if (intent != null) {
            intent.putExtras(getArguments());
            startActivityForResult(intent, 1);
        }
    }

    private void insertMentionLink(String userId, String userName, String siteId) {
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(userName) && !StringUtils.isEmpty(siteId)) {
            int mineStart = this.cursorPosition;
            if (!this.atMode) {
                mineStart = this.cursorPosition - 1;
            }
            Link link = new Link();
            if (!(this.richContent == null || mineStart < 0)) {
                link.start = mineStart;
                link.length = userName.length() + 1;
                link.link = siteId;
                link.extension = "user_id=" + userId + "&type=at";
                link.type = 1;
                // The link is added and marked current before its text is inserted, so
                // updateLinksOnEdit leaves it in place during that insert.
                this.currentLink = link;
                this.richContent.links.add(link);
            }
            int color = AppContextHolder.getInstance().getContext().getResources().getColor(MedialibResources.color.link_color);
            TouchableSpan taskSpan = new TouchableSpan(link.link, this, color, color);
            if (this.atMode) {
                this.titleEditor.getEditableText().insert(this.cursorPosition, "@" + userName + " ");
                // Text typed at either edge is not coloured as part of the link.
                this.titleEditor.getEditableText().setSpan(taskSpan, link.start, link.start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                this.titleEditor.getEditableText().insert(this.cursorPosition, userName + " ");
                this.titleEditor.getEditableText().setSpan(taskSpan, link.start, link.start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Decor height minus the bottom of the visible frame, less the navigation bar on API 17 and
     * up: 1920 - 1100 - 126 = 694. The first non-zero result is kept; a zero result is measured
     * again on the next call.
     */
    final void computeKeyboardHeight() {
        if (this.keyboardHeight == 0) {
            Rect r = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            this.keyboardHeight = getActivity().getWindow().getDecorView().getHeight() - r.bottom;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.keyboardHeight -= getNavigationBarHeight(getActivity());
            }
        }
    }

    /**
     * Hides the keyboard and opens the preview with request code 0, which onActivityResult does
     * not handle.
     */
    private void playVideo() {
        if (this.videoAttachment != null) {
            EventTracker.sendEvent("video_publish_play", EventParamsUtils.buildEventParams(this.extJson));
            KeyboardUtils.hideSoftInput(getActivity());
            VideoPublisherNavigator.openVideoPreview(this, 0, MediaAttachmentList.createFromVideoAttachment(this.videoAttachment), null);
        }
    }

    /**
     * Expands the bottom panel and its mask over the editor and slides the title bar away;
     * hideBottomPanel undoes it.
     */
    private void showBottomPanel() {
        hideTitleBar();
        this.bottomPanel.setVisibility(View.VISIBLE);
        DimensionUtils.setViewVisibility(this.bottomPanelMask, View.VISIBLE);
    }

    final void hideBottomPanel() {
        // Cleared so the next tap on the editor expands the panel again.
        this.titleShown = false;
        showTitleBar();
        this.bottomPanel.setVisibility(View.GONE);
        DimensionUtils.setViewVisibility(this.bottomPanelMask, View.GONE);
    }

    final void onPublishClicked() {
        // Checks in order: title longer than 500 characters, login, network, then the connection
        // type. The cellular confirmation dialog appears only in answer_editor mode when not on
        // Wi-Fi; everywhere else publishing goes ahead straight away.
        if (!StringUtils.isEmpty(this.titleEditor.getText().toString()) && this.titleEditor.getText().toString().length() > 500) {
            ToastUtils.showToast(getContext(), MedialibResources.string.title_too_long);
            this.confirmButton.setAlpha(0.5f);
        } else if (AccountManager2.getInstance() != null) {
            if (!AccountManager2.getInstance().isLogin()) {
                AccountManager2.getInstance().gotoLogin(getActivity(), AccountBundles.makeExtras("title_post", "post_video"));
            } else if (!NetworkInfoUtils.isNetworkAvailable(getContext())) {
                ToastUtils.showLongToast(getContext(), MedialibResources.string.network_unavailable);
            } else if (NetworkInfoUtils.isWifi(getContext()) || !StringUtils.equal(this.taskOwnerKey, "answer_editor")) {
                if (StringUtils.equal(this.taskOwnerKey, "answer_editor")) {
                    finishWithResult();
                } else {
                    publishVideo();
                }
            } else {
                IPluginVideoPublisherDepend imageMakerDepend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
                if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class)) {
                    ThemedAlertDialog.Builder builder = imageMakerDepend.getThemedAlertDlgBuilder(getContext());
                    // The dialog shows the upload size from formatSizeMb, summing the separate
                    // video and audio files for shot and style 6 videos.
                    if (this.videoAttachment.getVideoStyle() == 6 || TextUtils.equals(this.videoAttachment.getCreateType(), "shooting")) {
                        builder.setMessage(getString(MedialibResources.string.cellular_publish_alert, formatSizeMb(new File(this.videoAttachment.getSeparateVideoPath()).length() + new File(this.videoAttachment.getSeparateAudioPath()).length())));
                    } else {
                        builder.setMessage(getString(MedialibResources.string.cellular_publish_alert, formatSizeMb(new File(this.videoAttachment.getVideoPath()).length())));
                    }
                    builder.setPositiveButton(MedialibResources.string.confirm, new ThreeGConfirmListener(this));
                    builder.setNegativeButton(MedialibResources.string.cancel, new CellularCancelListener(this));
                    builder.show();
                    reportPublishClick("3g_alert");
                }
            }
        }
    }

    /**
     * Runs ResetWeightRunnable 200 ms later, after resetEditorWeight has fixed the content height
     * during the switch from emoji board to keyboard.
     */
    private void scheduleRestoreLayout() {
        this.contentLayout.postDelayed(new ResetWeightRunnable(this), 200L);
    }

    /**
     * Posted so the focus request runs after the current frame, once the picker has returned.
     */
    private void requestEditorFocus(EditText editView) {
        if (editView != null) {
            editView.post(new FocusEditTextRunnable(this, editView));
        }
    }

    /**
     * Removes every TouchableSpan overlapping [start, end); an empty or reversed range does
     * nothing.
     */
    private void removeTopicSpans(EditText paramView, int paramInt1, int paramInt2) {
        if (paramInt1 < paramInt2) {
            Editable editable = paramView.getEditableText();
            if (editable != null) {
                TouchableSpan[] as = editable.getSpans(paramInt1, paramInt2, TouchableSpan.class);
                for (TouchableSpan mySpan : as) {
                    editable.removeSpan(mySpan);
                }
            }
        }
    }

    private void showTitleBar() {
        this.confirmButton.setVisibility(View.VISIBLE);
        // The task is kept in a field so onDestroy can cancel it; each call replaces it.
        this.titleAnimTask = new SlideDownRunnable(this);
        this.editorLayout.post(this.titleAnimTask);
    }

    private void hideTitleBar() {
        this.titleVisible = false;
        // INVISIBLE keeps the button's space in the layout while the title bar slides away.
        this.confirmButton.setVisibility(View.INVISIBLE);
        this.titleAnimTask = new SlideUpRunnable(this);
        this.editorLayout.post(this.titleAnimTask);
    }

    /**
     * Uses the given title as the message, or a default text when it is empty; continuing passes
     * content on to the confirm listener. Nothing is shown when the publisher dependency is
     * unavailable.
     */
    void showTitleOverstateDialog(String content, String title) {
        IPluginVideoPublisherDepend imageMakerDepend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
        if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class)) {
            ThemedAlertDialog.Builder builder = imageMakerDepend.getThemedAlertDlgBuilder(getContext());
            if (TextUtils.isEmpty(title)) {
                builder.setMessage(MedialibResources.string.title_overstate_message);
            } else {
                builder.setMessage(title);
            }
            builder.setPositiveButton(MedialibResources.string.continue_publish, new TitleOverstateConfirmListener(this, content));
            builder.setNegativeButton(MedialibResources.string.cancel_publish, new TitleOverstateCancelListener(this));
            builder.show();
            reportPublishClick("title_overstate_alert");
        }
    }

    /**
     * Topic links cover both '#' marks, so their length is the name length plus 2. In topicMode
     * "#cats# " is written at the cursor (cursor 0 gives a link 0..6); otherwise the opening '#'
     * is assumed at cursor-1 and only "cats# " is written.
     */
    private void insertTopicLink(String id, String name, String site) {
        int mineStart;
        if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(name) && !StringUtils.isEmpty(site)) {
            if (this.topicMode) {
                mineStart = this.cursorPosition;
            } else {
                mineStart = this.cursorPosition - 1;
            }
            Link link = new Link();
            if (!(this.richContent == null || mineStart < 0)) {
                link.start = mineStart;
                link.length = name.length() + 2;
                link.link = site;
                StringBuilder sb = new StringBuilder();
                sb.append("topic_id").append("=").append(id);
                sb.append("&");
                sb.append("topic_name").append("=").append(name);
                sb.append("&");
                sb.append("type=topic");
                link.extension = sb.toString();
                link.type = 2;
                this.currentLink = link;
                this.richContent.links.add(link);
            }
            int color = AppContextHolder.getInstance().getContext().getResources().getColor(MedialibResources.color.link_color);
            TouchableSpan taskSpan = new TouchableSpan(link.link, this, color, color);
            if (this.topicMode) {
                this.titleEditor.getEditableText().insert(this.cursorPosition, "#" + name + "# ");
                this.titleEditor.getEditableText().setSpan(taskSpan, link.start, link.start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return;
            }
            this.titleEditor.getEditableText().insert(this.cursorPosition, name + "# ");
            this.titleEditor.getEditableText().setSpan(taskSpan, link.start, link.start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The id text is never empty (a missing id gives "0"), so whether anything is inserted depends
     * on the topic name and schema from the ext JSON. topicMode stays true for later topic
     * inserts.
     */
    private void applyTopicFromArgs() {
        this.topicMode = true;
        insertTopicLink(String.valueOf(this.topicId), this.topicName, this.topicSchema);
    }

    /**
     * With the bottom panel open it closes the emoji board, keyboard and panel; otherwise, for
     * local or shot videos, it asks whether to abandon the video.
     */
    public void onEmojiToggleClicked() {
        if (this.bottomPanel.getVisibility() == View.VISIBLE) {
            this.emojiContainer.setVisibility(View.GONE);
            this.emojiBoard.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(getContext());
            this.emojiToggle.setSelected(false);
            this.emojiLabel.setText(MedialibResources.string.emoji);
            hideBottomPanel();
        } else if (this.videoAttachment != null && ("localfile".equals(this.videoAttachment.getCreateType()) || "shooting".equals(this.videoAttachment.getCreateType()))) {
            IPluginVideoPublisherDepend imageMakerDepend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
            if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class)) {
                ThemedAlertDialog.Builder builder = imageMakerDepend.getThemedAlertDlgBuilder(getContext());
                builder.setTitle(MedialibResources.string.abandon_video_alert);
                builder.setPositiveButton(MedialibResources.string.confirm, new DiscardDialogClickListener(this));
                builder.setNegativeButton(MedialibResources.string.cancel, null);
                builder.show();
            }
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The class loader is set so the VideoAttachment parcelable can be read from the
            // bundle.
            arguments.setClassLoader(VideoAttachment.class.getClassLoader());
            this.videoAttachment = (VideoAttachment) arguments.getParcelable("video_attachment");
            this.taskOwnerKey = arguments.getString("task_owner_key");
            this.referType = arguments.getInt("video_tt_refer");
            this.profileType = arguments.getInt("video_tt_profile");
            this.needShowToast = arguments.getBoolean("video_edit_page_need_show_toast");
            this.delayShowToast = arguments.getBoolean("video_edit_page_delay_show_toast");
            this.categoryName = arguments.getString("category_name");
            this.publishType = arguments.getString("publish_type");
            this.position = arguments.getString("position");
            String ext = arguments.getString("video_ext_json");
            // Parse errors are swallowed, so a bad ext string leaves the topic fields unset and
            // the page keeps working without them.
            try {
                if (!TextUtils.isEmpty(ext)) {
                    this.extJson = new JSONObject(ext);
                    this.extJson.put("from_video_edit", true);
                    this.concernId = this.extJson.optLong("concern_id", 0L);
                    this.topicId = this.extJson.optLong("video_title_topic_id");
                    this.topicName = this.extJson.optString("video_title_topic_name");
                    this.topicSchema = this.extJson.optString("video_title_topic_schema");
                }
            } catch (Exception e) {
            }
            if (hasCutVideo()) {
                this.sourceType = 1;
            } else {
                this.sourceType = 3;
            }
            IPluginVideoPublisherDepend imageMakerDepend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
            // The upload plugin is loaded only when the dependency is available and reports its
            // upload library as loaded.
            if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class) && imageMakerDepend != null && imageMakerDepend.isIsTTUploadLibLoaded()) {
                imageMakerDepend.loadTTUploadPlugin();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater paramLayoutInflater, @Nullable ViewGroup parent, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return paramLayoutInflater.inflate(MedialibResources.layout.fragment_video_publish, parent, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.hideTitleTask != null) {
            this.editorLayout.removeCallbacks(this.hideTitleTask);
            this.hideTitleTask = null;
        }
        if (this.titleAnimTask != null) {
            this.editorLayout.removeCallbacks(this.titleAnimTask);
            this.titleAnimTask = null;
        }
        if (this.focusTask != null) {
            this.titleEditor.removeCallbacks(this.focusTask);
            this.focusTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // refreshCover runs on every resume, so a cover produced while the page was away shows up
        // on return; showCover ignores a cover already shown.
        super.onResume();
        refreshCover();
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        // Order matters: arguments come first because the view setup reads them, rootLayout exists
        // only after initViews, and the topic insert needs titleEditor and richContent.
        readArguments();
        initTitleBar(paramView);
        initViews(paramView);
        EventTracker.sendEvent("video_publish_show", EventParamsUtils.buildEventParams(this.extJson));
        listenKeyboardLayout(this.rootLayout);
        applyTopicFromArgs();
        updatePrivacyUi();
    }

    @Override
    public void onClick(View paramView) {
        int i = paramView.getId();
        // Tapping the play text or the cover image opens the preview.
        if (i == MedialibResources.id.play_video_text || paramView == this.coverImage) {
            playVideo();
        } else if (i == MedialibResources.id.edit_cover_text) {
            openCoverPicker();
        } else if (paramView == this.coverContainer) {
            this.emojiContainer.setVisibility(View.GONE);
            this.emojiBoard.setVisibility(View.GONE);
            this.emojiToggle.setSelected(false);
            this.emojiLabel.setText(MedialibResources.string.emoji);
            KeyboardUtils.hideSoftInput(getContext());
            hideBottomPanel();
        } else if (paramView == this.privacyRow) {
            // The privacy screen gets the current level and answers on request 10.
            startActivityForResult(new Intent(getActivity(), ZZPrivacySettingDarkActivity.class).putExtra("privacy", this.privacyType), 10);
        } else if (paramView == this.bottomPanel) {
            this.emojiContainer.setVisibility(View.GONE);
            this.emojiBoard.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(getContext());
            this.emojiToggle.setSelected(false);
            this.emojiLabel.setText(MedialibResources.string.emoji);
            hideBottomPanel();
        } else if (paramView == this.titleEditor) {
            this.editorLayout.requestFocus();
            KeyboardUtils.showSoftInput(this.coverImage);
            new Handler().postDelayed(new RefreshRunnable(this), 200L);
            this.titleEditor.setCursorVisible(true);
            if (this.emojiOpened && this.emojiToggle.isSelected()) {
                this.emojiContainer.setVisibility(View.GONE);
                this.emojiBoard.setVisibility(View.GONE);
            }
            this.emojiToggle.setSelected(false);
            this.emojiLabel.setText(MedialibResources.string.emoji);
            if (!this.titleShown) {
                showBottomPanel();
            }
            this.titleShown = true;
        } else if (paramView == this.emojiButton) {
            // When the board is open, it switches back to the keyboard: the content height is
            // fixed first and restored 200 ms later, so the layout does not jump.
            if (this.emojiBoard.getVisibility() == View.VISIBLE) {
                resetEditorWeight();
                KeyboardUtils.toggleSoftInput((Context) getActivity());
                this.emojiContainer.setVisibility(View.GONE);
                this.emojiBoard.setVisibility(View.GONE);
                scheduleRestoreLayout();
                this.emojiToggle.setSelected(false);
                this.emojiLabel.setText(MedialibResources.string.emoji);
            } else {
                this.emojiToggle.setSelected(true);
                this.emojiLabel.setText(MedialibResources.string.keyboard);
                KeyboardUtils.hideSoftInputFromWindow(getActivity());
                ViewGroup.LayoutParams layoutParams = this.emojiContainer.getLayoutParams();
                // The board takes the measured keyboard height so it fills the same space; until
                // that is known, 275 dp is used.
                layoutParams.height = this.keyboardHeight != 0 ? this.keyboardHeight : (int) DimensionUtils.dip2Px(getActivity(), 275.0f);
                this.emojiContainer.setLayoutParams(layoutParams);
                this.emojiBoard.setHeight(this.keyboardHeight != 0 ? this.keyboardHeight : (int) DimensionUtils.dip2Px(getActivity(), 275.0f));
                this.emojiContainer.setVisibility(View.VISIBLE);
                this.emojiBoard.setVisibility(View.VISIBLE);
                if (this.hideTitleOnEmoji) {
                    hideTitleBar();
                }
                EventTracker.sendEvent("click_expression_entrance", new JsonBuilder().put("click_position", "publish").build());
            }
            // Opening the emoji board on a collapsed page expands the panel the same way tapping
            // the title does.
            if (!this.titleShown) {
                this.bottomPanel.setVisibility(View.VISIBLE);
                DimensionUtils.setViewVisibility(this.bottomPanelMask, View.VISIBLE);
                hideTitleBar();
                this.titleShown = true;
            }
        }
    }

    /**
     * Swaps the weighted height for the content's current pixel height, so the area keeps its size
     * while the keyboard and board change.
     */
    private void resetEditorWeight() {
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) this.contentLayout.getLayoutParams();
        topParams.height = this.contentLayout.getHeight();
        topParams.weight = 0.0f;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1234 comes from the mention picker, 1 from the cover picker, 4 from the
        // topic or mention picker, and 10 from the privacy screen. Every result is also passed to
        // super.
        switch (requestCode) {
            case 1234:
                if (data != null) {
                    User mentionUser = (User) data.getSerializableExtra("user_result_key");
                    // A picked user is inserted only when the picker answers with result code
                    // 1235.
                    if (resultCode == 1235) {
                        JsonBuilder builder = new JsonBuilder();
                        builder.put("at_position", "click_character").put("at_mode", "click_charater").put("choose_type", "click_friend");
                        EventTracker.sendEvent("at_success", builder.build());
                        this.mentionHelper.insertMention(mentionUser);
                    }
                }
                break;
            default:
                break;
        }
        if (1 == requestCode && resultCode == Activity.RESULT_OK) {
            String coverPath = data.getStringExtra("cover_pick_path");
            int videoWidth = data.getIntExtra("cover_pick_video_width", 0);
            int videoHeight = data.getIntExtra("cover_pick_video_height", 0);
            int coverTimestamp = data.getIntExtra("cover_timestamp", 0);
            Logger.debug(TAG, "pick cover path : " + coverPath);
            this.videoAttachment.setCoverPath(coverPath);
            this.autoCutCover = false;
            // Width and height are replaced only when both are positive, so a picker that does not
            // send them keeps the old aspect ratio for updateCoverLayout.
            if (videoHeight > 0 && videoWidth > 0) {
                this.videoAttachment.setWidth(videoWidth);
                this.videoAttachment.setHeight(videoHeight);
            }
            this.videoAttachment.setCoverTimeStamp(coverTimestamp);
            DimensionUtils.setViewVisibility(this.coverImage, View.VISIBLE);
            showCover(coverPath);
        } else if (1 != requestCode || resultCode != Activity.RESULT_CANCELED) {
            if (4 == requestCode && resultCode == Activity.RESULT_OK) {
                String mentionUserId = data.getStringExtra("id");
                String mentionUserName = data.getStringExtra("name");
                String mentionSiteId = data.getStringExtra("schema");
                boolean isValid = data.getBooleanExtra("is_valid", false);
                boolean isTopic = data.getBooleanExtra("isTopic", false);
                if (!StringUtils.isEmpty(mentionUserName)) {
                    // A topic or mention is inserted only when a name came back and the picker
                    // marked it valid; focus goes back to the title either way.
                    if (isTopic) {
                        if (isValid) {
                            insertTopicLink(mentionUserId, mentionUserName, mentionSiteId);
                        }
                    } else if (isValid) {
                        insertMentionLink(mentionUserId, mentionUserName, mentionSiteId);
                    }
                }
                requestEditorFocus(this.titleEditor);
            } else if (resultCode == Activity.RESULT_OK && requestCode == 10 && data != null) {
                // Keeps the current level when the result has no "privacy" extra.
                this.privacyType = data.getIntExtra("privacy", this.privacyType);
                updatePrivacyUi();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With no cover yet, CoverPublishProbeTask runs on the thread pool; handleMsg shows the cover
     * for messages 1 and 4.
     */
    private void refreshCover() {
        if (this.videoAttachment != null) {
            if (!StringUtils.isEmpty(this.videoAttachment.getCoverPath())) {
                showCover(this.videoAttachment.getCoverPath());
            } else {
                ThreadPoolManager.getInstance().submit(new CoverPublishProbeTask(this));
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2) {
        // Returning false tells MediaPlayer the error was not handled, so its completion listener
        // is called.
        return false;
    }

    /**
     * Joins topic ids (idList true) or topic names (false) from the title links with commas, e.g.
     * ids 42 and 7 give "42,7". Links without that key, such as mentions, are skipped, and no
     * links gives "".
     */
    public String buildHashtagNames(boolean idList) {
        if (this.richContent != null && this.richContent.links != null && this.richContent.links.size() != 0) {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (Link l : this.richContent.links) {
                String topicValue = null;
                if (!StringUtils.isEmpty(l.extension)) {
                    if (idList) {
                        topicValue = extractExtensionValue("topic_id", l.extension);
                    } else {
                        topicValue = extractExtensionValue("topic_name", l.extension);
                    }
                    if (!StringUtils.isEmpty(topicValue)) {
                        if (!first) {
                            sb.append(",");
                        }
                        sb.append(topicValue);
                        first = false;
                    }
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Joins the user_id values of mention links with commas; topic links have no user_id and are
     * skipped, and no links gives "".
     */
    public String buildMentionUserIds() {
        if (this.richContent != null && this.richContent.links != null && this.richContent.links.size() != 0) {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (Link l : this.richContent.links) {
                String userValue = null;
                if (!StringUtils.isEmpty(l.extension)) {
                    userValue = extractExtensionValue("user_id", l.extension);
                    if (!StringUtils.isEmpty(userValue)) {
                        if (!first) {
                            sb.append(",");
                        }
                        sb.append(userValue);
                        first = false;
                    }
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    @Override
    public void onSpanClick(String spanExt) {
    }

    @Override
    public void handleMsg(Message paramMessage) {
        // Message 1 marks the cover as cut automatically and shows it; message 4 only shows it.
        if (paramMessage.what == 1) {
            this.autoCutCover = true;
            showCover(this.videoAttachment.getCoverPath());
        } else if (paramMessage.what == 2) {
            doPublish(paramMessage.obj.toString());
        } else if (paramMessage.what == 3) {
            // Message 3 carries a string resource id; values of 0 or less skip the toast, but the
            // loading dialog is dismissed either way.
            int res = ((Integer) paramMessage.obj).intValue();
            if (res > 0) {
                ToastUtils.showToast(getContext(), res);
            }
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
        } else if (paramMessage.what == 4) {
            showCover(this.videoAttachment.getCoverPath());
        } else if (paramMessage.what == 5) {
            // Message 5 shows the publish tip, 1500 ms later when delayShowToast is set.
            if (this.delayShowToast) {
                this.messageHandler.postDelayed(new ShowToastAndResetRunnable(this), 1500L);
            } else {
                ToastUtils.showLongToast(getContext(), MedialibResources.string.publish_page_tip);
            }
        } else if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }
}
