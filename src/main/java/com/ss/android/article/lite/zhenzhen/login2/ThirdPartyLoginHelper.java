/*
 * Builds the row of third-party login icons for the login screen. createLoginIcons reads the
 * enabled platform list from AccountConfigService and adds an icon for each allowed platform to a
 * horizontal row. The row is wrapped in a scroll view and centred in the given RelativeLayout.
 * Every icon shares one PlatformClickListener, which turns the icon's view id into a platform key
 * for the caller's listener. An empty platform list from the config means no restriction, so both
 * icons are candidates.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.account.v2.AccountConfigService;
import com.ss.android.common.ui.view.AlphaImageView;
import com.ss.android.common.util.PathUtils;
import com.ss.android.im.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ThirdPartyLoginHelper {
    public interface PlatformSelectListener {
        void onPlatformSelected(String platform);
    }

    /**
     * New icons are appended to imageViews. The method returns imageViews.get(0), or null when no
     * icon was added.
     */
    public static View createLoginIcons(Context context, RelativeLayout mRelativeLayout,
                                        List<ImageView> imageViews, List<ImageView> loadingImageViews, PlatformSelectListener listener) {
        LinearLayout.LayoutParams layoutParams;

        // The icons sit in a centred horizontal row. The scroll view added below lets the row
        // scroll when it is wider than the space it is given.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.account_third_party_login_icon_size);
        int iconMargin = context.getResources().getDimensionPixelSize(R.dimen.account_third_party_icon_margin);

        PlatformClickListener clickListener = new PlatformClickListener(listener);

        List<String> enabledPlatforms = getEnabledPlatforms();
        List<ImageView> newImageViews = new ArrayList<>();

        // weixin
        if (enabledPlatforms.isEmpty() || enabledPlatforms.contains("weixin")) {
            if (isWeixinInstalled(context) && isThirdPartyEnabled()) {
                ImageView weixinImageView = new AlphaImageView(context);
                weixinImageView.setId(R.id.img_weixin);
                weixinImageView.setImageResource(com.ss.android.quanquan.R.drawable.a3c);
                weixinImageView.setOnClickListener(clickListener);
                layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                layoutParams.leftMargin = iconMargin;
                layoutParams.rightMargin = iconMargin;
                linearLayout.addView(weixinImageView, layoutParams);
                imageViews.add(weixinImageView);
                newImageViews.add(weixinImageView);
            }
        }

        // qq
        if (enabledPlatforms.isEmpty() || enabledPlatforms.contains("qzone_sns")) {
            ImageView qqImageView = new AlphaImageView(context);
            qqImageView.setId(R.id.img_qq);
            qqImageView.setImageResource(com.ss.android.quanquan.R.drawable.a3b);
            qqImageView.setOnClickListener(clickListener);
            // Each icon gets its own square params of iconSize with iconMargin on both sides, so
            // adjacent icons end up 2 * iconMargin apart.
            layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            layoutParams.leftMargin = iconMargin;
            layoutParams.rightMargin = iconMargin;
            linearLayout.addView(qqImageView, layoutParams);
            imageViews.add(qqImageView);
            newImageViews.add(qqImageView);
        }

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        horizontalScrollView.addView(linearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Each call adds a new scroll view to the given layout, and the icon_container id is set
        // after the view is added.
        mRelativeLayout.addView(horizontalScrollView, linearParams);
        horizontalScrollView.setId(R.id.icon_container);
        // Returns the first entry of the caller's list, which is a newly added icon only if the
        // list was empty on entry.
        return imageViews.isEmpty() ? null : imageViews.get(0);
    }

    private static List<String> getEnabledPlatforms() {
        // The list stays empty when the config has no platform array. Null and empty entries are
        // skipped, so ["weixin", null, ""] gives ["weixin"], which leaves out the qq icon.
        List<String> platforms = new ArrayList<>();
        AccountConfigService thirdPartyConfig = ServiceRouter.getService(AccountConfigService.class).get();
        JSONArray platformsArray = thirdPartyConfig.getLoginPlatforms();
        if (platformsArray != null) {
            for (int i = 0; i < platformsArray.length(); i++) {
                if (!platformsArray.isNull(i)) {
                    String platform = platformsArray.optString(i);
                    if (!TextUtils.isEmpty(platform)) {
                        platforms.add(platform);
                    }
                }
            }
        }
        return platforms;
    }

    /**
     * 检测是否安装微信
     */
    public static boolean isWeixinInstalled(Context context) {
        // Asks PathUtils whether the given package is installed.
        return PathUtils.isPackageInstalled(context, "com.tencent.mm");
    }

    private static boolean isThirdPartyEnabled() {
        // Looks up the config service through ServiceRouter on every call.
        AccountConfigService thirdPartyConfig = ServiceRouter.getService(AccountConfigService.class).get();
        return thirdPartyConfig.isThirdPartyLoginEnabled();
    }
}
