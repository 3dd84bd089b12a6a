package com.bytedance.common.wschannel.app;

import android.os.Parcelable;

import com.bytedance.common.plugin.interfaces.wschannel.IBaseWsApp;
import com.bytedance.common.wschannel.model.WsComponent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * An app registered with the channel service: the ids it connects with, and the components that
 * receive its frames and connection states.
 */
public interface IWsApp extends IBaseWsApp, Parcelable {

    List<WsComponent> getComponentList();

    JSONObject toJson() throws JSONException;
}
