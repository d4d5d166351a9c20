/*
 * Plugin contract for advertising event reporting: an init call, registration, purchase and
 * role-creation events, and gdt-prefixed calls that take action types, JSON payloads or integer
 * prices.
 */
package com.cylarex.sdk.plugin;

import com.cylarex.sdk.PayParams;

import org.json.JSONObject;

/**
 * 投放接口
 */

public interface ITouFang extends IPlugin {

    /**
     * Interface constant, so implicitly public static final; it identifies this plugin kind by
     * number.
     */
    int PLUGIN_TYPE = 7;

    void init();

    void onEventRegister();

    void onEventPurchase(PayParams payParams);

    void onEventCreateGameRole(String roleId);

    void GDTAction_logAction(String actionType, JSONObject jsonObject);

    void gdt_purchase(int payPrice);

    void gdt_register();

    void gdt_complete_order(int totalPrice);
}
