package com.cylarex.sdk;

/**
 * Result of a payment handed to IYxmeSDKListener.onPayResult.
 */
public class PayResult {

    private String productID;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }
}
