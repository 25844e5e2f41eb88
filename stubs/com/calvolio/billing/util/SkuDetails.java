// Part of the stand-in for the billing plugin: one product of the store.
package com.calvolio.billing.util;

public class SkuDetails {

    private final String mPrice;
    private final String mTitle;

    public SkuDetails(String sku, String price, String title) {
        mPrice = price;
        mTitle = title;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getTitle() {
        return mTitle;
    }
}
