/*
 * Extends the shared JS bridge with browser-page commands that change the attached BrowserView:
 * which menu buttons show, how the back button looks, the status bar text color, and whether
 * history is kept. processMessage matches each message's func name and hands its params to a
 * private helper. Any name it does not match goes to the superclass. The command names are
 * appended to the superclass's lists through addFunctions and addExtraFunctions. handleUri adds
 * one host, disable_overlay, which refreshes the hosting context.
 */
package com.ss.android.article.base.feature.app.browser.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.jsbridge.JsBridgeHandler;
import com.ss.android.common.util.StatusBarImmersion;
import com.ss.android.newmedia.transition.Refreshable;
import com.ss.android.newmedia.activity.browser.BrowserActivity;
import com.ss.android.newmedia.activity.browser.BrowserView;
import com.ss.android.newmedia.bridge.BridgeMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrowserJsBridge extends JsBridgeHandler {
    /**
     * Every view command acts on this; while it is null, each helper returns without effect.
     */
    private BrowserView browserView;

    public BrowserJsBridge(AppContext appContext, Context context) {
        super(appContext, context);
    }

    /**
     * Builds the button list in JSON order, keeping only entries whose key is non-empty and whose
     * visible is 1, which is the default when the field is absent; unknown keys are skipped. For
     * example [{"key":"share"},{"key":"refresh","visible":0},{"key":"foo"}] yields just SHARE.
     * Nothing happens without an Activity. An absent or empty array leaves the current buttons
     * untouched, while an array whose entries are all hidden passes an empty list.
     */
    private void setOperationButtons(JSONObject param) {
        Activity context = getActivity();
        if (param != null && context != null && null != browserView) {
            JSONArray opbtnArray = param.optJSONArray("data");
            if (opbtnArray != null && opbtnArray.length() > 0) {
                List<BrowserActivity.OperationButton> operationButtons = new ArrayList<>();
                int len = opbtnArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item = opbtnArray.optJSONObject(i);
                    if (item != null) {
                        String key = item.optString("key");
                        int visible = item.optInt("visible", 1);
                        if (!StringUtils.isEmpty(key) && visible == 1) {
                            switch (key) {
                                case "refresh":
                                    operationButtons.add(BrowserActivity.OperationButton.REFRESH);
                                    break;
                                case "openwithbrowser":
                                    operationButtons.add(BrowserActivity.OperationButton.OPEN_WITH_BROWSER);
                                    break;
                                case "copylink":
                                    operationButtons.add(BrowserActivity.OperationButton.COPYLINK);
                                    break;
                                case "share":
                                    operationButtons.add(BrowserActivity.OperationButton.SHARE);
                                    break;
                            }
                        }
                    }
                }

                browserView.setOperationButtons(operationButtons);
            }
        }
    }

    /**
     * @param status_dark
     *         setStatusBarDark(true) ->状态栏字体为黑色，大部分时间页面背景为白色
     *         setStatusBarDark(false) ->状态栏字体为白色，大部分时间页面背景为深色
     */
    private void setStatusBarDark(boolean status_dark) {
        if (null != browserView) {
            browserView.setStatusBarDark(status_dark);
        }
    }

    /**
     * Icon, color and position are each applied only when non-empty, so one message can change a
     * single attribute and leave the others as they were.
     */
    private void setBackButton(JSONObject param) {
        if (param != null && null != browserView) {
            String icon = param.optString("icon");
            String color = param.optString("color");
            String position = param.optString("position");
            if (!StringUtils.isEmpty(icon)) {
                browserView.setBackButtonIcon(icon);
            }
            if (!StringUtils.isEmpty(color)) {
                browserView.setBackButtonColor(color);
            }
            if (!StringUtils.isEmpty(position)) {
                browserView.setBackButtonPosition(position);
            }
        }
    }

    private void disableBrowserHistory() {
        if (null != browserView) {
            browserView.setHistoryDisabled(true);
        }
    }

    @Override
    public void handleUri(Uri data) {
        // Null data and URIs with an empty host are ignored. Any exception thrown while handling,
        // including one from the superclass, is caught and discarded.
        if (data != null) {
            try {
                String host = data.getHost();
                if (!StringUtils.isEmpty(host)) {
                    // The refresh happens only when the context held by contextRef implements
                    // Refreshable; otherwise this host does nothing.
                    if ("disable_overlay".equals(host)) {
                        Context context = contextRef != null ? contextRef.get() : null;
                        if (context instanceof Refreshable) {
                            ((Refreshable) context).refresh();
                        }
                    } else {
                        super.handleUri(data);
                    }
                }
            } catch (Exception e) {
                // Do nothing.
            }
        }
    }

    @Override
    protected void addFunctions(List<String> jsMethodList) {
        super.addFunctions(jsMethodList);
        // The superclass entries come first; getStatusBarInfo is registered separately in
        // addExtraFunctions.
        jsMethodList.add("setBrowserOpBtnVisible");
        jsMethodList.add("disableHistory");
        jsMethodList.add("statusBar");
        jsMethodList.add("backButton");
    }

    @Override
    protected boolean processMessage(BridgeMessage.MessageData message, JSONObject jsResult) throws Exception {
        boolean invoked = false;
        // A null or empty func becomes "", which matches no case and falls through to the
        // superclass.
        String m = TextUtils.isEmpty(message.func) ? "" : message.func;
        switch (m) {
            // The three view-only commands write nothing to jsResult and leave invoked false. Only
            // statusBar and getStatusBarInfo return true.
            case "setBrowserOpBtnVisible":
                setOperationButtons(message.params);
                break;
            case "backButton":
                setBackButton(message.params);
                break;
            case "disableHistory":
                disableBrowserHistory();
                break;
            case "statusBar":
                // "white" selects light status-bar text and "black" selects dark text. Any other
                // value leaves the bar unchanged, but a code is still returned.
                String color = message.params.optString("color");
                if ("white".equals(color)) {
                    setStatusBarDark(false);
                } else if ("black".equals(color)) {
                    setStatusBarDark(true);
                }
                // code is 1 only when immersive mode is supported and the OS is API 23 or later.
                // For example, an immersive-capable API 21 device gets 0.
                jsResult.put("code", StatusBarImmersion.isImmersiveSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 1 : 0);
                invoked = true;
                break;
            case "getStatusBarInfo":
                // When the context is gone, nothing is written and invoked stays false. Otherwise
                // code holds an object with isEnable and the status bar height.
                if (null != contextRef.get()) {
                    JSONObject statusBarJson = new JSONObject();
                    statusBarJson.put("isEnable", StatusBarImmersion.isImmersiveSupported());
                    statusBarJson.put("height", StatusBarImmersion.getStatusBarHeight(contextRef.get(), false));
                    jsResult.put("code", statusBarJson);
                    invoked = true;
                }
                break;
            default:
                invoked = super.processMessage(message, jsResult);
        }

        return invoked;
    }

    /**
     * Commands take effect only after this is called; passing null turns them off again.
     */
    public void setBrowserView(BrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    protected void addExtraFunctions(List<String> jsMethodList) {
        super.addExtraFunctions(jsMethodList);
        jsMethodList.add("getStatusBarInfo");
    }
}
