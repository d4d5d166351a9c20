/*
 * Forwards ad-attribution events to the ITouFang plugin that PluginFactory supplies for
 * ITouFang.PLUGIN_TYPE, through one lazily created shared instance. init must run first. Until it
 * does, or if the factory returns null, every event method silently does nothing.
 */
package com.cylarex.sdk.plugin;

import android.util.Log;

import com.cylarex.sdk.PayParams;

import org.json.JSONObject;

public class YxmeTouFang implements ITouFang {
    private ITouFang touPlugin;
    private static YxmeTouFang instance;
    public static YxmeTouFang getInstance(){
        if(instance==null)
            instance = new YxmeTouFang();

        return instance;
    }

    @Override
    public void GDTAction_logAction(String actionType, JSONObject jsonObject) {
        if(touPlugin != null){
            touPlugin.GDTAction_logAction(actionType,jsonObject);
        }
    }

    @Override
    public void gdt_complete_order(int totalPrice) {
        if(touPlugin != null){
            touPlugin.gdt_complete_order(totalPrice);
        }
    }

    @Override
    public void gdt_purchase(int amount) {
        if(touPlugin != null){
            touPlugin.gdt_purchase(amount);
        }
    }

    @Override
    public void gdt_register() {
        if(touPlugin != null){
            touPlugin.gdt_register();
        }
    }

    @Override
    public void init() {
        // If the factory returns null, only an error is logged; touPlugin stays null and the
        // forwarders skip every call.
        touPlugin = (ITouFang) PluginFactory.getInstance().initPlugin(ITouFang.PLUGIN_TYPE);
        if(touPlugin == null) {
            Log.e("YxmeSDK","ITouFang init failed");
        } else {
            touPlugin.init();
        }
    }

    /**
     * 默认不判断插件是否支持。
     *
     * @param event
     * @return
     */
    @Override
    public boolean isSupportMethod(String event) {
        // Returns true for any event, even before init or with no plugin loaded, so it cannot show
        // whether a working plugin exists.
        return true;
    }

    @Override
    public void onEventCreateGameRole(String roleId) {
        if(touPlugin != null){
            touPlugin.onEventCreateGameRole(roleId);
        }
    }

    @Override
    public void onEventPurchase(PayParams payParams) {
        if(touPlugin != null){
            touPlugin.onEventPurchase(payParams);
        }
    }

    @Override
    public void onEventRegister() {
        if(touPlugin != null){
            touPlugin.onEventRegister();
        }
    }
}
