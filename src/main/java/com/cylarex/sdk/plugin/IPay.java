package com.cylarex.sdk.plugin;

import com.cylarex.sdk.PayParams;

/**
 * 支付插件接口
 */
public interface IPay extends IPlugin {

    int PLUGIN_TYPE = 2;

    void pay(PayParams data);
}
