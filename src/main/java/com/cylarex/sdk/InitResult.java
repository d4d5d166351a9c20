package com.cylarex.sdk;

/**
 * Result of the SDK init handed to IYxmeSDKListener.onInitResult.
 */
public class InitResult {
}
