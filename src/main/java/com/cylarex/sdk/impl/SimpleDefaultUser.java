package com.cylarex.sdk.impl;

import android.widget.Toast;

import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.plugin.YxmeUserAdapter;

/**
 * 简单的默认实现
 */
public class SimpleDefaultUser extends YxmeUserAdapter {

    /**
     * Only shows a long toast with setup hints. No login is started and no result is reported.
     */
    @Override
    public void login() {
        Toast.makeText(YxmeSDK.getInstance().getContext(), "调用[登录接口]接口成功，还需要经过打包工具来打出最终的渠道包", Toast.LENGTH_LONG).show();
    }
}
