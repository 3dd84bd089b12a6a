/*
 * Shows the publisher dialog for a concern and acts on its entries. The text entry opens the post
 * editor through PublishLauncher, the image entry opens the media chooser, and the question entry
 * opens a URL. show and onEntryClick both check the publish-blocked config first and only toast
 * when it is set. The caller's extra JSON is tagged in place with entrance "concern" and the
 * concern id, so the caller's object gains those keys. show must run before onEntryClick, which
 * dismisses the dialog that show stores.
 */
package com.ss.android.publish.entrance;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.util.JsonBuilder;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.ugc.EventLogBuilder;
import com.ss.android.article.common.exposed.mediachooser.Config;
import com.ss.android.article.common.exposed.publish.PublishLauncher;
import com.ss.android.article.common.model.ugc.IAttachmentList;
import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.article.common.module.IUserStateChecker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.util.AppUtil;
import com.ss.android.publish.PublishResources;
import com.ss.android.publish.entrance.ui.ConcernPublisherDialog;
import com.ss.android.publish.entrance.ui.EntryItem2;
import com.ss.android.publish.entrance.ui.OnEntryClickListener;
import com.ss.android.publish.entrance.ui.PublisherDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ConcernPublishEntrance implements OnEntryClickListener {
    private Activity activity;
    private String title;
    private JSONObject extraJson;
    private long concernId;
    private View anchorView;
    private ConcernPublisherDialog dialog;
    private boolean[] flags;
    private int transType;
    private String pageName;


    /**
     * A null extraJson stays null here; later paths create a fresh object instead. Failures to
     * write the tags are swallowed.
     */
    public ConcernPublishEntrance(Activity activity, @Nullable String title, JSONObject extraJson, long concernId, View anchorView, boolean[] flags, int transType, String pageName){
        this.activity = activity;
        this.title = title;
        this.extraJson = extraJson;
        this.concernId = concernId;
        this.anchorView = anchorView;
        this.flags = flags;
        this.transType = transType;
        this.pageName = pageName;
        if(this.extraJson != null){
            try{
                this.extraJson.put("entrance", "concern");
                this.extraJson.put("concern_id", this.concernId);
            }catch (Exception ignore){
            }
        }
    }
	
	/**
	 * 打开发布页
	 * concernId为必须参数
	 */
	public static void startConcernPublish(Activity context, IAttachmentList images, JSONObject extra, long concernId, int transType){
	    // category_id is removed from the caller's own object, not from a copy.
	    if(extra != null && extra.has("category_id")){
	        extra.remove("category_id");
	    }

	    // A non-positive id throws only in debug builds; in release the flow continues with that
	    // id.
	    if(concernId <= 0){
	        //开发时发现未传concernId强制抛错
	        if(Logger.debug()){
	            throw new IllegalArgumentException("concenrn id invalid");
	        }
	    }
        JSONObject newExtra = null;
        try{
            // A given extra is modified in place. "refer" is set to 1 only when absent, so
            // {"refer":2} keeps 2, while concern_id and entrance are always overwritten.
            if(extra == null){
                newExtra = new JSONObject();
            }else {
                newExtra = extra;
            }
            if (!newExtra.has("refer")) {
                newExtra.put("refer", 1);
            }
            newExtra.put("concern_id", concernId);
            newExtra.put("entrance", "concern");
        }catch (JSONException ignore){
        }
		String extraStr = newExtra != null ? newExtra.toString() : "";

		String topic = AppContext.getInstance().getPublishConfig().getTopic();
        // The concern id travels as the thread id and the caller's transType as the source. The
        // options are then handed to PublishLauncher for the calling activity.
        PublishLauncher.PublishOptions publishOptions = PublishLauncher.PublishOptions.create()
                .setThreadId(concernId)
                .setSource(transType)
                .setMode(6)
                .setTopic(topic)
                .setAttachments(images)
                .setExtra(extraStr)
                .setSourceType(3);

        PublishLauncher.from(context)
                .setOptions(publishOptions)
                .publish();
	}
    
    @Override
    public void onEntryClick(EntryItem2 entry, View view, PublisherDialog d) {
        // The block check runs again on click, because the config can change while the dialog is
        // open. The toast uses the configured message if non-empty, otherwise the default string.
        boolean isPublishBlocked = AppContext.getInstance().getPublishConfig().isPublishBlocked();
        String strBlockedMessage = AppContext.getInstance().getPublishConfig().getBlockedMessage();
        if(isPublishBlocked){
            if (!TextUtils.isEmpty(strBlockedMessage)) {
                ToastUtils.showToastWithIcon(activity, strBlockedMessage, activity.getResources().getDrawable(PublishResources.drawable.ic_publish_blocked));
            } else {
                ToastUtils.showToastResWithIcon(activity, PublishResources.string.publish_blocked_tip, PublishResources.drawable.ic_publish_blocked);
            }
        } else {
            // Type 1 opens the text editor with no attachments, 2 the media chooser and 4 the
            // question page. Type 3 and any other value do nothing but still dismiss.
            if(entry.getType() == 1) {
                EventLogBuilder.create("click_publisher_text").setEntrance("concern").send();

                startConcernPublish(activity, null, extraJson, concernId, transType);

            } else if(entry.getType() == 2){
                if(concernId <= 0){
                    //开发时发现未传concernId强制抛错
                    if(Logger.debug()){
                        throw new IllegalArgumentException("concenrn id invalid");
                    }
                }
                // Unlike the text path, this edits the extraJson field itself when non-null, so
                // the added keys stay on it for later clicks.
                JSONObject newExtra = extraJson;
                try{
                    if(newExtra == null){
                        newExtra = new JSONObject();
                    }
                    if(!newExtra.has("refer")) {
                        newExtra.put("refer", 1);
                    }
                    newExtra.put("concern_id", concernId);
                    newExtra.put("entrance", "concern");
                }catch(JSONException ignore){
                }
                String extraStr = newExtra != null ? newExtra.toString() : "";

                // The chooser allows at most three items and is started with request code 100,
                // together with the tagged extra JSON.
                DependLocator.getOrCreateProxy(IMediaChooserLauncher.class)
                        .from(activity, "//mediachooser/chooser")
                        .withParam(Config.GALLERY_FROM_KEY, 1)
                        .withType("topic_post")
                        .withMaxCount(3)
                        .withExtJson(extraStr)
                        .start(100);

                EventLogBuilder.create("click_publisher_image").setEntrance("concern").send();
            } else if(entry.getType() == 3){

            } else if(entry.getType() == 4) {
                // The URL carries a fixed gd_ext_json, and the builder appends a source parameter
                // to it.
                JsonBuilder builder = new JsonBuilder("sslocal://wenda_question_post?gd_ext_json={\"enter_from\":\"click_publisher\"}");
                builder.addParam("source", "publisher_click_question");
                AppUtil.openUrl(activity, builder.build());
                EventLogBuilder.create("click_publisher_question").setEntrance("concern").send();
            }


            // Reached only when not blocked; a blocked click leaves the dialog open.
            dialog.dismiss();
        }

    }

    /**
     * Does nothing for a null or finishing activity, since showing a dialog on a finishing
     * activity would fail. When blocked, only a toast appears and the dialog field stays unset.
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
                // The user state checker is reset before each new dialog is built.
                DependLocator.getOrCreateProxy(IUserStateChecker.class).reset();
                dialog = new ConcernPublisherDialog(activity, anchorView, this, flags, true, concernId);
                dialog.setExtraJson(extraJson);
                // The window wraps its content, so the dialog sizes to its entries instead of the
                // screen.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();

                // The show event carries the concern id as a string.
                EventLogBuilder.create("show_publisher").setEntrance("concern")
                        .setConcernId(String.valueOf(concernId))
                        .send();

            }        }
    }
}
