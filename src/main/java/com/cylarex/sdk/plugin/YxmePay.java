/*
 * Singleton front end for payments. init loads the pay plugin through PluginFactory, falling back
 * to SimpleDefaultPay, and must run before pay or isSupport. Until then pay does nothing and
 * isSupport returns false. pay validates PayParams, and each failure is shown as a toast, logged
 * and tracked as a pay_params_check event. A valid request is then passed through SingleClickUtils
 * before it reaches the plugin.
 */
package com.cylarex.sdk.plugin;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cylarex.sdk.PayParams;
import com.cylarex.sdk.TaTaSdk;
import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.impl.SimpleDefaultPay;
import com.cylarex.sdk.utils.SingleClickUtils;

import java.util.HashMap;

/**
 * 支付
 */
public class YxmePay {

    private static YxmePay instance;

    private IPay payPlugin;

    private YxmePay(){}

    public static YxmePay getInstance(){
        if(instance == null){
            instance = new YxmePay();
        }
        return instance;
    }

    public void init() {
        // IPay.PLUGIN_TYPE selects the pay plugin. If none loads, a fallback that only shows a
        // toast is used, so payPlugin is non-null after init.
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(IPay.PLUGIN_TYPE);
        if (payPlugin == null) {
            payPlugin = new SimpleDefaultPay();
        }
    }

    public boolean isSupport(String method) {
        // Only true before init, because init always leaves a non-null plugin.
        if (payPlugin == null) {
            return false;
        }
        return payPlugin.isSupportMethod(method);
    }

    public void pay(PayParams payParams){
        if(payPlugin == null){
            return;
        }
        if(!checkPayParams(payParams)){
            return;
        }
        Log.v("YxmeSDK", "---invoked pay()---params:" + payParams.toString());
        // The request is forwarded only when singleClick returns true for the key "pay". Otherwise
        // it is dropped with no toast or event.
        if (SingleClickUtils.singleClick("pay")) {
            payPlugin.pay(payParams);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. For example, params with an empty
     * orderID and a price of 0 report only "orderID is null". Price and buyNum must be strictly
     * positive; zero fails even though the message says "is null".
     */
    private boolean checkPayParams(PayParams payParams){
        if(TextUtils.isEmpty(payParams.getOrderID())){
            setPayEvent("orderID is null");
            return false;
        }
        if(TextUtils.isEmpty(payParams.getProductId())){
            setPayEvent("productId is null");
            return false;
        }
        if(TextUtils.isEmpty(payParams.getProductName())){
            setPayEvent("productName is null");
            return false;
        }
        if(payParams.getPrice() <= 0){
            setPayEvent("price is null");
            return false;
        }
        if(payParams.getBuyNum() <=0 ){
            setPayEvent("buyNum is null");
            return false;
        }
        if(TextUtils.isEmpty(payParams.getRoleId())){
            setPayEvent("roleID is null");
            return false;
        }
        if(TextUtils.isEmpty(payParams.getRoleName())){
            setPayEvent("roleName is null");
            return false;
        }
        if(TextUtils.isEmpty(payParams.getServerId())){
            setPayEvent("serverId is null");
            return false;
        }
        return true;
    }

    /**
     * The same error text appears in the toast, in the log, and as the "error" property of the
     * tracked event.
     */
    private void setPayEvent(String error){
        Toast.makeText(YxmeSDK.getInstance().getApplication(), error, Toast.LENGTH_LONG).show();
        Log.e("YxmeSDK", "pay error:" + error);
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("error", error);
        TaTaSdk.track("pay_params_check", eventMap);
    }


}
