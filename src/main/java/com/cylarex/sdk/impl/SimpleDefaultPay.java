/*
 * Fallback pay plugin used when no real one loads: pay only shows a long toast reminding
 * developers to fill in PayParams, and it claims support for every method.
 */
package com.cylarex.sdk.impl;

import android.widget.Toast;

import com.cylarex.sdk.PayParams;
import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.plugin.IPay;

/**
 * 简单的默认实现
 */

public class SimpleDefaultPay implements IPay{

    @Override
    public void pay(PayParams payParams) {
        Toast.makeText(YxmeSDK.getInstance().getContext(), "调用[支付接口]接口成功，PayParams中的参数，除了extension，其他的请都赋值，最后还需要经过打包工具来打出最终的渠道包", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Returns true for any method name, including null, so YxmePay.isSupport reports
        // everything supported while this fallback is active.
        return true;
    }
}
