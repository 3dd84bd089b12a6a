/*
 * Static helpers that map network failures to numeric codes and those codes to message strings,
 * resolve a Uri to a file path, request permissions before picking or capturing an image, and load
 * URLs into a WebView with an optional Referer. They also compare colors and cache the screen
 * size. The screen size is computed once by initScreenSize and then served from static fields.
 * getErrorCode feeds getErrorMessageRes, and loadUrl and loadUrlWithReferer both end in
 * loadUrlWithHeaders.
 */
package com.bytedance.article.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.bytedance.common.compat.ViewBackgroundCompat;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.ttnet.config.NetworkConfig;
import com.ss.android.common.AppConstants;
import com.ss.android.common.R;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.WebViewLoader;
import com.ss.android.newmedia.webview.SSWebView;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;

public class TTUtils {
    protected static final ColorFilter grayFilter;

    private static int screenWidth;
    private static int screenHeight;
    private static boolean screenSizeInited = false;

    static {
        // A 4x5 ColorMatrix that scales red, green and blue each to half and keeps alpha
        // unchanged, so filtered drawables appear dimmer.
        grayFilter = new ColorMatrixColorFilter(new float[]{0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    }

    /**
     * 将getErrorCode返回的错误码转为提示文案
     */
    public static int getErrorMessageRes(final int resultCode){
        // Takes a code from getErrorCode. Codes 18 (any other error) and 21 (SSL peer not
        // verified) have no case of their own and fall to the generic API message.
        int errMsgId = R.string.error_api;
        switch (resultCode) {
            case 12: // network unavailable
                errMsgId = R.string.error_network_unavailable;
                break;
            case 13: // connect timeout
                errMsgId = R.string.error_connect_timeout;
                break;
            case 14: // socket timeout
                errMsgId = R.string.error_socket_timeout;
                break;
            case 15: // socket or io exception
                errMsgId = R.string.error_network;
                break;
            case 16: // server error
                errMsgId = R.string.error_server;
                break;
            case 17:
                errMsgId = R.string.error_service_unavailable;
                break;
            case 19: // http 503
                errMsgId = R.string.error_server_busy;
                break;
            default:
                errMsgId = R.string.error_api;
        }
        return errMsgId;
    }

    /**
     * The checks run from specific to general. The timeout, socket and SSL exceptions are all
     * IOExceptions, so they must be tested before the IOException branch or they would all end up
     * as code 15.
     */
    public static int getErrorCode(Context context, Throwable t) {
        int result;
        if ((t instanceof ConnectTimeoutException)) {
            result = 13;
        } else if ((t instanceof SocketTimeoutException)) {
            result = 14;
        } else if ((t instanceof SocketException)) {
            Logger.warn("TTUtils", "api socket exception: " + t);
            result = 15;
        } else if ((t instanceof SSLPeerUnverifiedException)) {
            result = 21;
            Logger.warn("TTUtils", "api ssl exception: " + t);
        } else if ((t instanceof HttpResponseException)) {
            if (((HttpResponseException) t).getStatusCode() == 503) {
                result = 19;
            } else {
                result = 16;
            }
            Logger.error("TTUtils", "server error: " + t);
        } else if ((t instanceof IOException)) {
            Logger.warn("TTUtils", "api io exception: " + t);
            result = 15;
        } else {
            result = 18;
            Logger.error("TTUtils", "api exception: " + t);
        }
        // Socket or IO failures (15) and socket timeouts (14) become 12 when the device has no
        // network at all. For example, a SocketException with networking off yields 12, not 15, so
        // the user sees the network-unavailable message.
        if ((context != null) && ((result == 15) || (result == 14)) && (!NetworkInfoUtils.isNetworkAvailable(context))) {
            result = 12;
        }
        return result;
    }

    public static ColorFilter getGrayColorFilter() {
        return grayFilter;
    }

    /**
     * Returns null for a null Uri, the path for a file or schemeless Uri, and the whole string for
     * http. For a content Uri it returns the _data column, queried first from the Uri itself and
     * then from the MediaStore images table. Any other scheme, such as https, returns null, and a
     * content Uri that neither query resolves returns an empty string.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (uri == null) {
            return filePath;
        }
        String scheme = uri.getScheme();
        if ((StringUtils.isEmpty(scheme)) || ("file".equals(scheme))) {
            return uri.getPath();
        }
        if ("http".equals(scheme)) {
            return uri.toString();
        }
        if ("content".equals(scheme)) {
            Cursor cursor = null;
            // The path is set to empty rather than left null, so a failed or empty lookup falls
            // through to the MediaStore query below.
            filePath = "";
            String[] filePathColumn = new String[]{"_data"};
            try {
                // If the provider returns a null cursor, moveToFirst throws, the catch sets the
                // path to empty, and the fallback query runs.
                cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(0);
                } else {
                    filePath = "";
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception closeException) {
                        }
                    }
                }
            } catch (Exception e) {
                filePath = "";
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception closeException) {
                    }
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception closeException) {
                    }
                }
            }
        }
        // Only a content Uri whose first lookup came back empty continues to the MediaStore query;
        // every other case returns what it already has.
        if (!"content".equals(scheme) || !StringUtils.isEmpty(filePath)) {
            return filePath;
        }
        Cursor cursor = null;
        try {
            ContentResolver localContentResolver = context.getContentResolver();
            String str = uri.getLastPathSegment();
            // On KitKat and later, a last segment such as image:42 is reduced to its second
            // colon-separated field, 42, which is then looked up as the _id in the images table.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && (!StringUtils.isEmpty(str)) && (str.contains(":"))) {
                str = str.split(":")[1];
            }
            String[] selectionArgs = new String[]{str};
            cursor = localContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "_id= ?", selectionArgs, null);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(0);
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeException) {
                }
            }
        } catch (Exception queryException) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeException) {
                }
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeException) {
                }
            }
        }
        return filePath;
    }

    /**
     * WRITE_EXTERNAL_STORAGE is requested first; the picker itself is opened later in
     * PickImageCallback.onGranted.
     */
    public static void requestPickImage(Activity activity, Fragment fragment, int requestCode) {
        PermissionManager.getInstance().requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PickImageCallback(activity, fragment, requestCode));
    }

    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE are requested. CameraCaptureCallback then launches
     * the camera with dirPath/fileName as its output.
     */
    public static void requestCameraCapture(Activity activity, Fragment fragment, int requestCode, String dirPath, String fileName) {
        PermissionManager.getInstance().requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new CameraCaptureCallback(activity, dirPath, fileName, fragment, requestCode));
    }

    /**
     * Stores the size as it would be at rotation 0. At 90 or 270 degrees the metric width and
     * height are swapped back, so a landscape reading of 1920x1080 gives screenWidth 1080 and
     * screenHeight 1920.
     */
    public static void initScreenSize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int rotation = windowManager.getDefaultDisplay().getOrientation();
        if ((rotation == 1) || (rotation == 3)) {
            screenWidth = displayMetrics.heightPixels;
            screenHeight = displayMetrics.widthPixels;
        } else {
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        }
        screenSizeInited = true;
    }

    public static void setViewBackground(View view, Drawable d) {
        ViewBackgroundCompat.setBackground(view, d);
    }

    public static void loadUrl(String url, WebView wv) {
        loadUrlWithReferer(url, wv, null, true);
    }

    /**
     * For http or https URLs, an empty referer is replaced by AppConstants.DEFAULT_REFERER when
     * useDefaultIfRefererNull is true. For any other scheme the referer is dropped, so such URLs
     * never carry the header. With no referer, the header map stays empty and loadUrlWithHeaders
     * takes its plain-load path.
     */
    public static void loadUrlWithReferer(String url, WebView wv, String referer, boolean useDefaultIfRefererNull) {
        if ((wv == null) || (StringUtils.isEmpty(url))) {
            return;
        }
        boolean isHttpOrHttpsUrl = isHttpUrl(url);
        if ((isHttpOrHttpsUrl) && (useDefaultIfRefererNull) && (StringUtils.isEmpty(referer))) {
            referer = AppConstants.DEFAULT_REFERER;
        }
        if (!isHttpOrHttpsUrl) {
            referer = null;
        }
        HashMap<String, String> headers = new HashMap<String, String>();
        if (!StringUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
        loadUrlWithHeaders(url, wv, headers);
    }

    /**
     * A null WebView or an empty URL does nothing. A WebView that is not an SSWebView gets http(s)
     * URLs passed through NetworkConfig.filterUrl first, while an SSWebView loads the URL as
     * given. A non-empty header map goes to WebView.loadUrl with headers; otherwise
     * WebViewLoader.loadUrl is used.
     */
    public static void loadUrlWithHeaders(String url, WebView wv, HashMap<String, String> headers) {
        if ((wv == null) || (StringUtils.isEmpty(url))) {
            return;
        }
        boolean isHttpOrHttpsUrl = isHttpUrl(url);
        Context context = wv.getContext();
        if ((!(wv instanceof SSWebView)) && (isHttpOrHttpsUrl) && (context != null)) {
            url = NetworkConfig.getInstance(context).filterUrl(url);
        }
        if ((headers != null) && (!headers.isEmpty())) {
            wv.loadUrl(url, headers);
        } else {
            WebViewLoader.loadUrl(wv, url);
        }
    }

    /**
     * Identical ints count as similar at once. Otherwise the distance between the two colors' red,
     * green and blue values is compared with 120, and alpha plays no part. For example, 0xFFFFFF
     * against 0xCCCCCC differs by 51 per channel, a distance of about 88, so they are similar;
     * black against white is about 442 apart.
     */
    public static boolean isSimilarColor(int colorA, int colorB) {
        boolean isSimilarColor = false;
        if (colorA == colorB) {
            return true;
        }
        int a1 = colorA | 0xFF000000;
        int a2 = colorB | 0xFF000000;
        int red = Color.red(a1) - Color.red(a2);
        int green = Color.green(a1) - Color.green(a2);
        int blue = Color.blue(a1) - Color.blue(a2);
        double value = Math.sqrt(blue * blue + (red * red + green * green));
        Logger.debug("TTUtils", "value:" + value);
        if (value < 120.0D) {
            isSimilarColor = true;
        }
        return isSimilarColor;
    }

    /**
     * Both dimensions must reach the min_width and min_height dimens, which are resolved to
     * pixels. A size that is wide enough but too short therefore fails.
     */
    public static boolean isSizeAtLeastMin(Context context, int width, int height) {
        Resources res = context.getResources();
        int minW = res.getDimensionPixelSize(R.dimen.min_width);
        int minH = res.getDimensionPixelSize(R.dimen.min_height);
        return (width >= minW) && (height >= minH);
    }

    public static boolean isHttpUrl(String url) {
        return (!StringUtils.isEmpty(url)) && ((url.startsWith("http://")) || (url.startsWith("https://")));
    }

    /** A url that a web view can load (http, https, file, content, data, about, javascript). */
    public static boolean isValidUrl(String url) {
        return !StringUtils.isEmpty(url) && android.webkit.URLUtil.isValidUrl(url);
    }

    /**
     * The size is computed on the first call and then cached. Later rotations do not change the
     * returned value unless initScreenSize is called again directly.
     */
    public static int getScreenWidth(Context context) {
        if (!screenSizeInited) {
            initScreenSize(context);
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (!screenSizeInited) {
            initScreenSize(context);
        }
        return screenHeight;
    }

    /**
     * 判断文字颜色是否与背景色相近
     * <p/>
     * 目前的算法仅用于Android5以上系统
     *
     * @return 返回true表现颜色相近，返回false表现文字颜色与背景有区别
     */
    public static boolean isTextColorSimilar(Context context) {
        // API 20 and below always answer false. Otherwise background_color is compared with the
        // textColor of the text_appearance style, read at index 0 with 0 as the default. Any
        // failure also gives false, and the TypedArray is recycled in every case.
        boolean ret = false;
        if (android.os.Build.VERSION.SDK_INT <= 20) {
            return ret;
        }

        if (null == context) {
            return ret;
        }

        TypedArray typedArray = null;
        try {
            int themeColor = context.getResources().getColor(R.color.background_color);
            typedArray = context.obtainStyledAttributes(R.style.text_appearance, new int[] {android.R.attr.textColor, android.R.attr.textSize});
            int textColor = typedArray.getColor(0, 0);
            if (TTUtils.isSimilarColor(themeColor, textColor)) {
                Logger.debug("TTUtils", "similar color:" + themeColor + " " + textColor);
                ret = true;
            }
        } catch (Throwable t) {

        } finally {
            try {
                if (null != typedArray) {
                    typedArray.recycle();
                }
            } catch (Throwable t) {
            }
        }

        return ret;
    }

}
