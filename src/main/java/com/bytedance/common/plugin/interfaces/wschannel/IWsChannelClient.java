package com.bytedance.common.plugin.interfaces.wschannel;

/** The host side of the channel plugin: hands the plugin its dependencies when it loads. */
public interface IWsChannelClient {
    void wschannelInject();
}
