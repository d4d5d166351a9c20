/*
 * Turns a purchase request into a YxmePay call. startPurchase runs Pay, which builds PayParams
 * from the PurchaseSDK getters and from the JSON returned by getPayExtension, reports the price to
 * YxmeTouFang, and posts the pay call to the main thread. Any exception thrown by Pay is caught
 * and printed, and in that case no pay call is made.
 */
package com.obbevo.gap;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.pelvotia.lib.PurchaseSDK;
import com.cylarex.sdk.PayParams;
import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.plugin.YxmePay;
import com.cylarex.sdk.plugin.YxmeTouFang;

import org.json.JSONException;
import org.json.JSONObject;

public class U8Purchase extends PurchaseSDK {

    private static final String TAG = "Unity";
    /**
     * Replaced on each Pay; the posted Runnable reads this field when it runs, not when it is
     * posted.
     */
    public PayParams params;
    private Activity mActivity;

    public void Pay() throws JSONException {

        Log.i(TAG, "发起的支付信息");
        Log.i(TAG, "当前玩家身上拥有的游戏币数量:" + getBalance());
        Log.i(TAG, "单位价格整数:" + Math.round(getPrice()));
        Log.i(TAG, "产品ID:" + getProductId());
        Log.i(TAG, "产品名称:" + getProductName());
        Log.i(TAG, "产品描述:" + getProductDesc());
        Log.i(TAG, "角色ID:" + getRoleId());
        // Parsing the role level here throws before any params are built if it is not an integer.
        Log.i(TAG, "角色等级:" + Integer.parseInt(getRoleLevel()));
        Log.i(TAG, "角色名称:" + getRoleName());
        Log.i(TAG, "服务器ID:" + getZoneId());
        Log.i(TAG, "服务器名称:" + getZoneName());
        Log.i(TAG, "角色VIP等级:" + getRoleVipLevel());
        Log.i(TAG, "商品类型:" + getSkuType());


        params = new PayParams();
		
        params.setBuyNum(1); //商品的个数
        params.setCoinNum(Integer.parseInt(getBalance())); //商品的游戏币数量
		
        // getPayExtension must hold a JSON object with a "data" object that has string fields
        // "orderID" and "extension"; if one is missing, a JSONException is thrown.
        JSONObject data = new JSONObject(getPayExtension()).getJSONObject("data");
		
        String orderid = data.getString("orderID");
        params.setOrderID(orderid);

        String extension = data.getString("extension");
        params.setExtension(extension);

        double priceYuan = getPrice() / 100.0d;// 单位是分
        Log.i(TAG, "价格:" + priceYuan);
        // A price of 650 gives 6.5, which the int cast turns into 6.
        int price = (int) priceYuan;

        params.setPrice( price);//商品的金额
        params.setProductId(getProductId());
        params.setProductName(getProductName());
        params.setProductDesc(getProductDesc());
        params.setRoleId(getRoleId());
        params.setRoleLevel(Integer.parseInt(getRoleLevel()));
        params.setRoleName(getRoleName());
        params.setServerId(getZoneId());
        params.setServerName(getZoneName());
        params.setVip(getRoleVipLevel());//玩家的VIP等级
        // 投放商品的价格
        YxmeTouFang.getInstance().gdt_purchase(price * 100);
        YxmeSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YxmePay.getInstance().pay(params);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Activity act)
    {
        mActivity = act;
    }


    @Override
    public void prepare() {

    }

    @Override
    public void startPurchase() {
        // Catching Exception covers JSON and number-format errors, which are printed rather than
        // passed back to the caller.
        try{

            Pay();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
