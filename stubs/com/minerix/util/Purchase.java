/*
 * Stand-in for a purchase reported by the store's in-app billing: the SKU and the developer
 * payload that the billing stand-in was given.
 */
package com.minerix.util;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
