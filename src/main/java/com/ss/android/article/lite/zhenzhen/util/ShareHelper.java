/*
 * Shares feed posts (DongtaiBean), app invitations and caller-supplied content to social platforms
 * identified by integer codes 1 to 4. Most paths build a ShareContent and pass it to the handler
 * that ShareHandlerFactory returns for the platform, and skip silently when no handler is
 * returned. shareToPlatform instead shares a local image file directly through the WeChat or QQ
 * helpers or through a send intent. showShareDialog opens a dialog whose item taps come back into
 * shareDongtai through ShareItemClickListener. A single instance, reached through getInstance,
 * serves as the ShareLauncher implementation.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.utils.AccountUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.share.QqShareHelper;
import com.ss.android.article.base.feature.share.WeixinShareHelper;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.common.share.api.ShareData;
import com.ss.android.article.common.share.api.ShareHandler;
import com.ss.android.article.common.share.factory.ShareHandlerFactory;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.R;

import java.io.File;

public class ShareHelper implements ShareLauncher{
    private ShareHelper(){

    }

    /**
     * Turns a platform code into the label logged by shareAppToFriend, using the same numbering as
     * shareToPlatform; any code outside 1 to 4 is logged as unknown.
     */
    private static String platformName(int platform) {
        switch (platform) {
            case 1:
                return "weixin_moments";
            case 2:
                return "weixin";
            case 3:
                return "qq";
            case 4:
                return "qzone";
            default:
                return "unknown";
        }
    }
    /**
     * Shares the local image file at path str. Codes 1 and 2 go through the WeChat helper with
     * second argument 1 or 0, code 4 goes through QqShareHelper with its flag true, and code 3
     * goes through a send intent. Any other code does nothing.
     */
    public static void shareToPlatform(Activity activity, int i, String str) {
        switch (i) {
            case 1:
                WeixinShareHelper.getInstance(activity).shareImage(str, 1);
                return;
            case 2:
                WeixinShareHelper.getInstance(activity).shareImage(str, 0);
                return;
            case 3:
                // Without QQ installed the user gets a toast and no intent is fired.
                if (!AccountUtils.isQqInstalled(activity)) {
                    DimensionUtils.displayToast(activity, R.drawable.close_popup_textpage,
                            R.string.toast_qq_not_install);
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // Lets the receiving app read the streamed image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.TEXT",
                        activity.getResources().getText(com.ss.android.article.lite.R.string.app_name));
                // The image is sent as a file URI built from the path, with the app name as the
                // accompanying text; setPackage limits the chooser to the QQ app.
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(str)));
                intent.setType("image/*");
                intent.setPackage("com.tencent.mobileqq");
                activity.startActivity(Intent.createChooser(intent,
                        activity.getResources().getText(R.string.share_to_label)));
                return;
            case 4:
                new QqShareHelper(activity).shareWithQq(true, str);
                return;
            default:
                return;
        }
    }
    /**
     * Returns the one instance held by SingletonHolder, which is created when that holder class is
     * first loaded.
     */
    public static ShareHelper getInstance(){
        return ShareHelper.SingletonHolder.instance;
    }
    @Override
    public UserInfo getUserInfo() {
        return UserInfoManager.getInstance().getCurrentUser();
    }
    /**
     * Shares a feed post to the given platform, or shows the post's noshare_reason as a toast when
     * it has no share_url.
     */
    public static void shareDongtai(Context context,int platformId, DongtaiBean dongtaiBean){
        // android holds the image URL. It starts at a fixed fallback and is replaced only for type
        // 2002 (by the first image, if there is one) and type 2003 (by the video poster).
        String android = "http://img.example/origin/4a3500077dd23d59d5e7";
        String ios = dongtaiBean.share_url;
        if (TextUtils.isEmpty(ios)) {
            ToastUtils.showToastText(context, dongtaiBean.noshare_reason);
        } else {
            String title = AppContext.getInstance().getAppSettings().getFeedShareTitle();
            // The post text is used as the description when it is non-empty; otherwise the feed
            // share subtitle from app settings is used.
            String content =
                    !TextUtils.isEmpty(dongtaiBean.dongtai_data.content) ? dongtaiBean.dongtai_data.content :
                            AppContext.getInstance().getAppSettings().getFeedShareSubTitle();
            if (dongtaiBean.dongtai_type == 2002) {
                if (dongtaiBean.dongtai_data.image_list.size() != 0) {
                    android = dongtaiBean.dongtai_data.image_list.get(0).url;
                }
            } else if (dongtaiBean.dongtai_type == 2003) {
                android = dongtaiBean.dongtai_data.video.poster_url;
            }
            // Appends the logged-in uid with ? or &, depending on whether the URL already has a
            // query; e.g. with uid 42, share/x becomes share/x?uid=42 and share/x?a=1 becomes
            // share/x?a=1&uid=42.
            StringBuilder shareurl = new StringBuilder();
            shareurl.append(ios);
            shareurl.append(ios.contains("?") ? "&" : "?");
            shareurl.append("uid=");
            shareurl.append(AccountManager2.getInstance().getUserId());
            // utmCampaign is empty for post shares.
            ShareContent shareContent = new ShareContent(android, title, content, shareurl.toString(), "");
            ShareHandler shareHandler = ShareHandlerFactory.getInstance().createHandler(context, platformId, AppContext.getInstance());
            if (shareHandler != null) {
                shareHandler.share(shareContent);
            }

        }
    }
    /**
     * Carries the five strings a ShareHandler reads through ShareData; getExtra has no backing
     * field and always returns null.
     */
    public static class ShareContent implements ShareData {
        String imageUrl;
        String title;
        String content;
        String shareUrl;
        String utmCampaign;

        public ShareContent(String imageUrl, String title, String content, String shareUrl, String utmCampaign) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.content = content;
            this.shareUrl = shareUrl;
            this.utmCampaign = utmCampaign;
        }

        @Override
        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return content;
        }

        @Override
        public String getExtra() {
            return null;
        }

        @Override
        public String getShareUrl() {
            return shareUrl;
        }

        @Override
        public String getUtmCampaign() {
            return utmCampaign;
        }
    }
    /**
     * Invites a friend to the app. The event is logged before anything else, so it is recorded
     * even when no handler exists for the platform.
     */
    public static void shareAppToFriend(Context context, int platform, String enterFrom) {
        EventTracker.onEvent("share_app_to_friend",
                new JsonBuilder().put("enter_from", enterFrom).put("platform", platformName(platform)).build());

        String imageUrl = null;
        String content = "";
        // Any exception while reading the current user's name or avatar is swallowed, leaving an
        // empty name and a null avatar; an empty avatar then falls back to the fixed default
        // image.
        try {
            content = UserInfoManager.getInstance().getCurrentUser().getUsername();
            imageUrl = UserInfoManager.getInstance().getCurrentUser().getAvatar_url();
        } catch (Exception ignored) {
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "http://img.example/origin/4a3500077dd23d59d5e7" : imageUrl;

        // When the name lookup threw, content is still the empty string, so the title is just the
        // fixed text.
        String title = content + "请求添加你为好友";
        String desc = "整个学校就差你了，我在Biu等你哦";
        String shareUrl = context.getResources().getString(R.string.app_download_content_link);
        // Applies the same ? or & rule as shareDongtai to append the uid to the download link read
        // from resources.
        shareUrl = new StringBuilder().append(shareUrl).append(shareUrl.contains("?") ? "&" : "?")
                .append("uid=")
                .append(AccountManager2.getInstance().getUserId())
                .toString();
        // enterFrom also serves as the utm campaign.
        ShareContent shareContent = new ShareContent(imageUrl, title, desc, shareUrl, enterFrom);

        ShareHandler shareHandler = ShareHandlerFactory.getInstance().createHandler(context, platform, AppContext.getInstance());
        if (null != shareHandler) {
            shareHandler.share(shareContent);
        }
    }
    /**
     * Opens the share dialog for a post; taps on its items reach shareDongtai through
     * ShareItemClickListener.
     */
    public static void showShareDialog(Context context, DongtaiBean dongtaiBean){
        Activity activity = null;
        // A context that is not an Activity but is a ContextWrapper is unwrapped one level through
        // getBaseContext and cast to Activity.
        if(!(context instanceof Activity) && context instanceof ContextWrapper){
            activity = (Activity) ((ContextWrapper) context).getBaseContext();
        }else{
            activity = (Activity) context;
        }
        new BaseActionDialog(activity,new ShareItemClickListener(dongtaiBean),0,"",BaseActionDialog.DisplayMode.ZZ_SHARE, null).show();
    }



    /**
     * Lazy-initialization holder: the JVM creates the instance on first access to this class, and
     * class initialization makes concurrent first calls see the same object.
     */
    private static class SingletonHolder {
        private static final ShareHelper instance = new ShareHelper();
    }

    /**
     * ShareLauncher entry point for callers that supply their own title, image, description and
     * URL. entrPoint becomes the utm campaign, and unlike the other share paths no uid is
     * appended.
     */
    @Override
    public void openShare(Context context, int platform, String entrPoint, String title,
            String imageUrl, String description, String shareUrl) {

        ShareContent content = new ShareContent(imageUrl, title, description, shareUrl, entrPoint);
        ShareHandler handler = ShareHandlerFactory.getInstance().createHandler(context, platform, AppContext.getInstance());
        if (null != handler) {
            handler.share(content);
        }
    }
}
