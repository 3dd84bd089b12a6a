package com.ss.android.article.base.feature.video;

/**
 * The player's view as the video controller drives it.
 */
public interface IMediaViewLayout {

    /** What the player view offers or how it behaves. */
    enum CtrlFlag {
        alwayShowMediaView, disableTencent, disableWeiBo, fixedSize, hasAskAllowComment, hasAskBanComment,
        hasAskDeleteAnswer, hasDisplaySetting, hasFavor, hasHtmlShare, hasReport, hasWeixin, hideCloseBtn,
        onVideoTab
    }
}
