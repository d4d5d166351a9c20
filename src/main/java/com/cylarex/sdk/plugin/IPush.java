package com.cylarex.sdk.plugin;

/**
 * 推送插件接口
 */
public interface IPush extends IPlugin {

    void scheduleNotification(String message);

    void startPush();

    void stopPush();

    void addAlias(String aliasName);

    void removeAlias(String aliasName);

    void addTags(String... tags);

    void removeTags(String... tags);
}
