package com.cylarex.sdk.plugin;

import com.cylarex.sdk.GameRoleInfo;
import com.cylarex.sdk.UserExtraData;

/**
 * Every method does nothing and no method is supported, so a user plug-in overrides only what its
 * channel offers.
 */
public abstract class YxmeUserAdapter implements IUser {

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String customData) {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void showAccountCenter() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void exit() {
    }

    @Override
    public void postGiftCode(String code) {
    }

    @Override
    public void setGameRoleInfo(int event, GameRoleInfo roleInfo) {
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
    }
}
