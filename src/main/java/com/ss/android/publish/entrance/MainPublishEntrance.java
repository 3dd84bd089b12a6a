/*
 * Shows the main feed publisher dialog and handles its entries. Text opens the post editor through
 * PublishLauncher with concern id 0. Short video first asks for camera, storage and audio
 * permission through ShortVideoPermissionListener, and question opens a URL. As in the concern
 * entrance, a publish-blocked config gives a toast instead. No method sets tabName or
 * categoryName, so events report their initial empty strings. The activity field is
 * package-visible so the permission listener can read it.
 */
package com.ss.android.publish.entrance;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.frameworks.baselib.network.http.util.JsonBuilder;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.ugc.EventLogBuilder;
import com.ss.android.article.common.exposed.publish.PublishLauncher;
import com.ss.android.article.common.model.ugc.IAttachmentList;
import com.ss.android.article.common.module.IUserStateChecker;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.util.AppUtil;
import com.ss.android.publish.PublishResources;
import com.ss.android.publish.entrance.ui.EntryItem2;
import com.ss.android.publish.entrance.ui.OnEntryClickListener;
import com.ss.android.publish.entrance.ui.PublisherDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPublishEntrance implements OnEntryClickListener {

    private String source = "";
    private String categoryName = "";
    private String tabName = "";
    Activity activity;
    private String title;
    private JSONObject extraJson;
    private View anchorView;
    private PublisherDialog dialog;

    /**
     * The caller's extraJson gains entrance "main" in place. A null one stays null.
     */
    public MainPublishEntrance(Activity activity, String title, JSONObject extraJson){
        this.activity = activity;
        this.title = title;
        this.extraJson = extraJson;
        if(this.extraJson != null){
            try{
                this.extraJson.put("entrance", "main");
            }catch (Exception ignore){
            }
        }
    }

    /***
     * 打开发布页
     */
    public static void startMainPublish(Activity context, IAttachmentList images, JSONObject extra) {
        // category_id is stripped from the caller's object itself.
        if(extra != null && extra.has("category_id")){
            extra.remove("category_id");
        }
        JSONObject newExtra = null;
        try {
            if (extra == null) {
                newExtra = new JSONObject();
            }else{
                newExtra = extra;
            }
            // "refer" defaults to 1 only when missing. concern_id is forced to 0 and enter_type
            // and entrance are overwritten, whatever the caller passed.
            if (!newExtra.has("refer")) {
                newExtra.put("refer", 1);
            }
            newExtra.put("concern_id", 0L);
            newExtra.put("enter_type", "feed_publisher");
            newExtra.put("entrance", "main");
        } catch (JSONException e) {
        }
        String extraStr = newExtra != null ? newExtra.toString() : "";

        String topic = AppContext.getInstance().getPublishConfig().getTopic();
        // The source comes from the publish config, not from the caller.
        int source = AppContext.getInstance().getPublishConfig().getSource();
        PublishLauncher.PublishOptions publishOptions = PublishLauncher.PublishOptions.create()
                .setThreadId(0L)
                .setSource(source)
                .setMode(2)
                .setTopic(topic)
                .setAttachments(images)
                .setExtra(extraStr)
                .setSourceType(3);

        PublishLauncher.from(context)
                .setOptions(publishOptions)
                .publish();

    }

    /**
     * Builds the event JSON with entrance, tab and category and sends it through EventTracker. A
     * JSON failure is only printed, so no event is sent.
     */
    private void reportEvent(String tag){
        try{
            JSONObject obj = new JSONObject();
            obj.put("entrance", "main");
            obj.put("tab_name", tabName);
            obj.put("category_name", categoryName);
            EventTracker.onEvent(tag, obj);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Must be called before show, since show passes anchorView to the dialog.
     */
    public void setAnchorView(View anchorView){
        this.anchorView = anchorView;
    }

    @Override
    public void onEntryClick(EntryItem2 entry, View view, PublisherDialog d) {
        boolean isPublishBlocked = AppContext.getInstance().getPublishConfig().isPublishBlocked();
        String strBlockedMessage = AppContext.getInstance().getPublishConfig().getBlockedMessage();
        if(isPublishBlocked){
            if (!TextUtils.isEmpty(strBlockedMessage)) {
                ToastUtils.showToastWithIcon(activity, strBlockedMessage, activity.getResources().getDrawable(PublishResources.drawable.ic_publish_blocked));
            } else {
                ToastUtils.showToastResWithIcon(activity, PublishResources.string.publish_blocked_tip, PublishResources.drawable.ic_publish_blocked);
            }
        }else {
            // Entry types here are 5 for text, 3 for video, 6 for short video and 4 for question,
            // numbered differently from the concern entrance. Other values only dismiss.
            if (entry.getType() == 5) {
                EventLogBuilder.create("click_publisher_text").setEntrance("main").setTabName(this.tabName).setCategoryName(categoryName).send();
                startMainPublish(activity, null, extraJson);
            } else if (entry.getType() == 3) {
                EventLogBuilder.create("click_publisher_video").setEntrance("main").setTabName(this.tabName).setCategoryName(categoryName).send();

                startVideoPublish();
            } else if(entry.getType() == 6){
                reportEvent("click_publisher_shortvideo");
                // The permission result arrives later on the listener, which holds this entrance
                // to reach its activity.
                PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new ShortVideoPermissionListener(this));
            } else if (entry.getType() == 4) {
                EventLogBuilder.create("click_publisher_question").setEntrance("main").setTabName(this.tabName).setCategoryName(categoryName).send();
                JsonBuilder builder = new JsonBuilder("sslocal://wenda_question_post?gd_ext_json={\"enter_from\":\"click_publisher\"}");
                builder.addParam("source", "publisher_click_question");
                AppUtil.openUrl(activity, builder.build());
            }

            // Dismissal happens at once, before any permission answer comes back.
            dialog.dismiss();
        }

    }

    private void startVideoPublish() {

    }

    /**
     * Skipped for a null or finishing activity. When blocked, only a toast appears and no dialog
     * is created.
     */
    public void show() {
        if(activity != null && !activity.isFinishing()) {
            //禁言先进行提醒
            boolean isPublishBlocked = AppContext.getInstance().getPublishConfig().isPublishBlocked();
            String strBlockedMessage = AppContext.getInstance().getPublishConfig().getBlockedMessage();
            if(isPublishBlocked){
                if (!TextUtils.isEmpty(strBlockedMessage)) {
                    ToastUtils.showToastWithIcon(activity, strBlockedMessage, activity.getResources().getDrawable(PublishResources.drawable.ic_publish_blocked));
                } else {
                    ToastUtils.showToastResWithIcon(activity, PublishResources.string.publish_blocked_tip, PublishResources.drawable.ic_publish_blocked);
                }
            }else {
                DependLocator.getOrCreateProxy(IUserStateChecker.class).reset();
                // No entry list is configured, so the dialog shows its default entries.
                dialog = new PublisherDialog(activity, anchorView, this, null);
                dialog.setExtraJson(extraJson);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();

                // Unlike the concern entrance, the show event carries only the entrance.
                EventLogBuilder.create("show_publisher").setEntrance("main").send();

            }
        }
    }

}
