/*
 * Holds the fixed strings and numbers the mini app runtime shares: app metadata keys, JavaScript
 * type names, default tab and title bar styles, bridge command and API names, routing values, the
 * file names inside an app package, and two endpoint prefixes. Each group sits in its own static
 * nested class. The three static methods compute where an app lives on disk, one directory per app
 * id and one per version, under a single base folder in the app's private files directory; they
 * only build File paths and never touch the disk.
 */
package com.tt.appbrand;

import android.content.Context;

import java.io.File;

public class AppbrandConstant {

    /**
     * Stored or sent copies of these strings depend on the exact value, so a constant can be
     * renamed freely but its value cannot be edited safely.
     */
    public static final String COMMAND = "command";
    public static final String KEY_APP_PATH = "app_path";
    public static final String KEY_PAGE_URL = "page_url";
    public static final String KEY_OPEN_TYPE = "open_type";
    public static final String APP_LOAD_ERROR = "app加载失败";

    /**
     * Key names for one app's fields. This class takes the simple name AppInfo inside
     * AppbrandConstant, so getCurrentAppDir must write com.tt.appbrandhost.AppInfo in full.
     */
    public static class AppInfo{
        public static final String APP_ID = "app_id";
        public static final String APP_IS_LOCAL = "app_local";
        public static final String APP_URL = "app_url";
        public static final String APP_NAME = "app_name";
        public static final String APP_ICON = "app_icon";
        public static final String APP_VERSION = "app_version";
        public static final String APP_TT_ID ="app_tt_id";
        public static final String APP_STARTPAGE = "app_startpage";
    }

    /**
     * Capitalised type names; only these three are defined, so any other type needs a new
     * constant.
     */
    public static class JSType{
        public static final String TYPE_BOOLEAN = "Boolean";
        public static final String TYPE_STRING = "String";
        public static final String TYPE_NUMBER = "Number";
    }
    /**
     * Default colors as six-digit #RRGGBB strings, the form android.graphics.Color.parseColor
     * accepts in either letter case.
     */
    public static class TabConfig{
        public static final String DEFAULT_BACKGROUND_COLOR = "#ffffff";
        public static final String DEFAULT_TEXT_COLOR = "#000000";
        public static final String DEFAULT_SELECT_TEXT_COLOR = "#DC4050";
    }

    /**
     * Two keyword pairs, light/dark for background text and white/black for navigation bar text,
     * plus a default navigation bar background color.
     */
    public static class TitleBarConfig{
        public static final String BACKGROUND_TEXT_STYLE_LIGHT = "light";
        public static final String BACKGROUND_TEXT_STYLE_DARK = "dark";
        public static final String NAVIGATIONBAR_TEXT_STYLE_WHITE = "white";
        public static final String NAVIGATIONBAR_TEXT_STYLE_BLACK = "black";
        public static final String DEFAULT_NAVIGATIONBAR_BACKGROUNDCOLOR = "#000000";
    }

    /**
     * Values use two spellings: upper-case with underscores for the APPSERVICE_ and SEND_APP_DATA
     * entries, and camelCase for the rest. Constant names do not always mirror them, for example
     * INSERTTEXTAREA holds insertTextArea, so search by value when tracing a command.
     */
    public static class Commond{

        public static final String APPSERVICE_PUBLISH = "APPSERVICE_PUBLISH";

        public static final String APPSERVICE_INVOKE ="APPSERVICE_INVOKE";
        public static final String APPSERVICE_INVOKE_CALLBACK = "APPSERVICE_INVOKE_CALLBACK";
        public static final String SEND_APP_DATA = "SEND_APP_DATA";

        public static final String GET_CURRENTROUTE = "getCurrentRoute";
        public static final String SHOW_PICKERVIEW = "showPickerView";
        public static final String SHOW_MULTIPICKERVIEW = "showMultiPickerView";
        public static final String SHOW_DATE_PICKERVIEW = "showDatePickerView";
        public static final String UPDATE_MULTIPICKERVIEW = "updateMultiPickerView";
        public static final String SHOW_KEYBOARD = "showKeyboard";
        public static final String HIDE_KEYBOARD = "hideKeyboard";
        public static final String UPDATE_INPUT = "updateInput";
        public static final String INSERT_CONTAINER = "insertContainer";
        public static final String UPDATE_CONTAINER = "updateContainer";
        public static final String INSERT_VIDEOPLAYER = "insertVideoPlayer";
        public static final String UPDATE_VIDEOPLAYER = "updateVideoPlayer";

        public static final String INSERTTEXTAREA = "insertTextArea"; 

        public static final String UPDATE_TEXTAREA = "updateTextArea";

        public static final String REMOVETEXTAREA = "removeTextArea";

        public static final String ON_SOCKETTASKSTATECHANGE = "onSocketTaskStateChange";
        public static final String ON_ACCELEROMETERCHANGE = "onAccelerometerChange";

        public static final String ONPULLDOWNREFRESH = "onPullDownRefresh";
        public static final String ONNETWORKSTATUSCHANGE = "onNetworkStatusChange";
    }

    /**
     * Bare file names with no directory part; they locate a file only once joined to a directory
     * such as an app's run directory.
     */
    public static class AppPackage{
        public static final String PAGE_FRAME_NAME = "page-frame.html";
        public static final String CONFIG_NAME = "app-config.json";
        public static final String APP_SERVICE_NAME = "app-service.js";
    }

    /**
     * A few constant names differ from their values, for example API_REQUEST holds
     * createRequestTask and API_HACKSON_PAY holds hackathonPayment, so look values up here rather
     * than inferring them from the constant.
     */
    public static class AppApi{
        public static final String API_LOGIN = "login";
        public static final String API_GETUSERINFO = "getUserInfo";
        public static final String API_SHOWTOAST = "showToast";
        public static final String API_HIDETOAST = "hideToast";
        public static final String API_SHOWMODAL = "showModal";
        public static final String API_GETSYSTEMINFOSYNC = "getSystemInfoSync";
        public static final String API_GETSYSTEMINFO = "getSystemInfo";
        public static final String API_REQUEST = "createRequestTask";
        public static final String API_CREATEUPLOADTASK = "createUploadTask";
        public static final String API_CREATEDOWNLOADTASK = "createDownloadTask";
        public static final String API_OPERATEREQUEST_TASK = "operateRequestTask";
        public static final String API_OPERATEUPLOADTASK = "operateUploadTask";
        public static final String API_OPERATEDOWNLOADTASK = "operateDownloadTask";
        public static final String API_SAVEIMAGETOPHOTOSALBUM = "saveImageToPhotosAlbum";
        public static final String API_SAVEVIDEOTOPHOTOSALBUM = "saveVideoToPhotosAlbum";
        public static final String API_PREVIEWIAMGE = "previewImage";
        public static final String API_CHOOSEIMAGE = "chooseImage";
        public static final String API_CHOOSEVIDEO = "chooseVideo";
        public static final String API_GETIMAGEINFO = "getImageInfo";
        public static final String API_SETSTORAGE = "setStorage";
        public static final String API_SETSTORAGESYNC = "setStorageSync";
        public static final String API_GETSTORAGE = "getStorage";
        public static final String API_GETSTORAGESYNC = "getStorageSync";
        public static final String API_REMOVESTORAGE = "removeStorage";
        public static final String API_REMOVESTORAGESYNC = "removeStorageSync";
        public static final String API_CLEARSTORAGE = "clearStorage";
        public static final String API_CLEARSTORAGESYNC = "clearStorageSync";
        public static final String API_SHOWACTIONSHEET = "showActionSheet";
        public static final String API_ENABLEACCELEROMETER = "enableAccelerometer";
        public static final String API_CHECKSESSION = "checkSession";
        public static final String API_SHARE_APPMESSAGEDIRECTLY = "shareAppMessageDirectly";
        public static final String API_CREATESOCKETTASK = "createSocketTask";
        public static final String API_OPERATESOCKETTASK = "operateSocketTask";
        public static final String API_SETNAVIGATIONBARTITLE = "setNavigationBarTitle";
        public static final String API_SETKEEPSCREENON = "setKeepScreenOn";
        public static final String API_GETSTORAGEINFO = "getStorageInfo";
        public static final String API_GETSTORAGEINFOSYNC = "getStorageInfoSync";
        public static final String API_GETLOCATION = "getLocation";
        public static final String API_GETCLIPBOARDDATA = "getClipboardData";
        public static final String API_SETCLIPBOARDDATA= "setClipboardData";
        public static final String API_SCANCODE = "scanCode";
        public static final String API_SAVEFILE = "saveFile";
        public static final String API_GETSAVEDFILELIST = "getSavedFileList";
        public static final String API_GETSAVEDFILEINFO = "getSavedFileInfo";
        public static final String API_GETFILEINFO = "getFileInfo";
        public static final String API_REMOVESAVEDFILE = "removeSavedFile";
        public static final String API_VIBRATELONG = "vibrateLong";
        public static final String API_VIBRATESHORT = "vibrateShort";
        public static final String API_STARTPULLDOWNREFRESH = "startPullDownRefresh";
        public static final String API_STOPPULLDOWNREFRESH = "stopPullDownRefresh";
        public static final String API_HACKSON_PAY = "hackathonPayment";
        public static final String API_SYSTEMLOG = "systemLog";
        public static final String API_BASE64TOTEMPFILEPATH = "base64ToTempFilePath";


        /**
         * These names cover one audio instance from createAudioInstance to destroyAudioInstance,
         * with state read and written in between.
         */
        public static final String API_CREATEAUDIOINSTANCE = "createAudioInstance";
        public static final String API_OPERATEAUDIO = "operateAudio";
        public static final String API_DESTROYAUDIOINSTANCE = "destroyAudioInstance";
        public static final String API_GETAUDIOSTATE = "getAudioState";
        public static final String API_SETAUDIOSTATE = "setAudioState";
        public static final String API_DEALUSERRELATION = "dealUserRelation";
        public static final String API_GETNETWORKTYPE = "getNetworkType";
    }

    /**
     * API_LAUNCH holds appLaunch, unlike the other names, whose values match their constant names.
     */
    public static class AppRouter{
        public static final String API_SWITCHTAB = "switchTab";
        public static final String API_RELAUNCH = "reLaunch";
        public static final String API_REDIRECTTO = "redirectTo";
        public static final String API_NAVIGATETO = "navigateTo";
        public static final String API_NAVIGATEBACK = "navigateBack";
        public static final String API_LAUNCH = "appLaunch";
        /**
         * An int 5 kept beside the webview-count error text; ROUTE_OK and ROUTE_FAIL are int
         * result codes 0 and 1, so only 0 means success.
         */
        public static final int AppPageLimit = 5;
        public static final String ERROR_WEBVIEW_EXCEED = "fail webview count limit exceed";
        public static final int ROUTE_OK = 0;
        public static final int ROUTE_FAIL = 1;
    }

    /**
     * Each URL ends with an empty query parameter, uid= or session=, so a caller appends the value
     * straight onto the string; appid is already fixed in the text.
     */
    public static class OpenApi{
        public static final String LOGIN_URL = "https://developer.toutiao.com/api/apps/login?appid=YOUR_LOGIN_APP_ID&uid=";
        public static final String USERINFO_URL = "https://developer.toutiao.com/api/user/info?appid=YOUR_USERINFO_APP_ID&session=";
    }

    public static class AppInstall{}

    /**
     * Resolves to a folder named appbrand inside Context.getFilesDir(), the app's private internal
     * storage; building the File does not create the folder.
     */
    public static File getAppbrandBaseFile(Context context){
        return new File(context.getFilesDir(),"appbrand");
    }

    /**
     * Joins appId and version with File.separator into one relative child, so appId a1 and version
     * 2 give filesDir/appbrand/a1/2. String concatenation turns a null argument into the text null
     * rather than throwing.
     */
    public static File getAppRunDir(Context context, String appId,String version){
        String appRun = appId+ File.separator+version;
        return new File(getAppbrandBaseFile(context),appRun);
    }


    /**
     * Reads the id and version from the object returned by
     * AppbrandApplication.getInst().getAppInfo() and hands them to getAppRunDir, so the result
     * follows whichever app that object describes at call time.
     */
    public static File getCurrentAppDir(Context context){
        com.tt.appbrandhost.AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
        return getAppRunDir(context,appInfo.appId,appInfo.version);
    }
}
