package com.ss.android.article.base.feature.video;

/**
 * The app a video comes from: its package, how to open or download it, and the banner pictures
 * shown in and below the player for either case.
 */
public class ThirdVideoPartnerData {
    public String packageName;
    public String androidOpenUrl;
    public String androidDownloadUrl;
    public String inBannerOpenImgUrl;
    public String inBannerDownloadImgUrl;
    public String belowBannerOpenImgUrl;
    public String belowBannerDownloadImgUrl;
}
