package com.ss.android.article.base.feature.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

/**
 * Plays media outside the article page, and the sums of playback reports. Video players are not
 * rebuilt in this app: a page's video opens in whatever app on the device plays its address.
 */
public class MediaHelper {

    /** Opens the video at playUrl (its data json and the page it came from go along as extras). */
    public static void startActivity(Context context, String playUrl, String json, String referer,
                                     String webViewInfo, Bundle extras) {
        if (context == null || TextUtils.isEmpty(playUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(playUrl), "video/*");
        intent.putExtra("json", json);
        intent.putExtra("referer", referer);
        intent.putExtra("webview_info", webViewInfo);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** How far position is into duration, in whole percent (0 when the duration is unknown). */
    public static int timeToPercent(long position, long duration) {
        if (duration <= 0) {
            return 0;
        }
        return (int) Math.min(100, Math.max(0, position * 100 / duration));
    }

    /** The address a player plays a local file by. */
    public static String getVideoSource(String localPath) {
        return Uri.fromFile(new File(localPath)).toString();
    }
}
