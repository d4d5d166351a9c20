package com.cylarex.sdk.plugin;

import com.cylarex.sdk.GameRoleInfo;
import com.cylarex.sdk.UserExtraData;

/**
 * 用户插件接口
 */
public interface IUser extends IPlugin {

    int PLUGIN_TYPE = 1;

    void login();

    void loginCustom(String customData);

    void switchLogin();

    void showAccountCenter();

    void logout();

    void exit();

    void postGiftCode(String code);

    void setGameRoleInfo(int event, GameRoleInfo roleInfo);

    void submitExtraData(UserExtraData extraData);
}
