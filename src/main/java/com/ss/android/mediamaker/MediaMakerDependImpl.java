package com.ss.android.mediamaker;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ss.android.article.common.module.IEventParams;
import com.ss.android.article.common.module.IMediaMakerDepend;
import com.ss.android.article.common.module.ISendLayout;
import com.ss.android.media.model.VideoAttachment;
import com.ss.android.mediamaker.upload.MediaUploadManager2;

import org.json.JSONObject;

/**
 * The media maker module as DependLocator loads it (DependImplRegistry names this class). A
 * publish from the video screen becomes an upload task on MediaUploadManager2: the cover and the
 * video go up, then the post is committed.
 */
public class MediaMakerDependImpl implements IMediaMakerDepend {

    /** Nothing in the app has a send layout of this type, and nothing asks for one. */
    @Override
    public ISendLayout getSendLayout(Context context, String from, IEventParams param) {
        return null;
    }

    /**
     * The arguments as VideoPublishFragment passes them: the video attachment as json, the title,
     * whether the cover was cut automatically, the task owner key, the ext json, the Wi-Fi check
     * and separate-streams flags, the privacy setting and the mentioned user ids (comma-separated).
     */
    @Override
    public void addTiktokMediaTask(String attachmentJson, String title, boolean autoCutCover,
            String ownerKey, JSONObject extJson, boolean needCheckWifi, boolean separateMode,
            int privacy, String mentionUsers) {
        VideoAttachment attachment = new Gson().fromJson(attachmentJson, VideoAttachment.class);
        if (attachment == null) {
            return;
        }
        if (!TextUtils.isEmpty(mentionUsers)) {
            attachment.setMentionUser(mentionUsers);
        }
        MediaUploadManager2.getInstance().submitTask(new MediaUploadManager2.MediaUploadBuilder()
                .setAttachment(attachment)
                .setTitle(title)
                .setThumbSource(autoCutCover ? 1 : 0)
                .setOwnerKey(ownerKey)
                .setExtJsonObj(extJson)
                .setNeedCheckWifi(needCheckWifi)
                .setSeparateMode(separateMode)
                .setPrivacy2(privacy)
                .setTimeStamp(System.currentTimeMillis())
                .build());
    }
}
