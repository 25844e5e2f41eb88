// Part of the stand-in for the billing plugin: its answer to a setup or a purchase.
package com.calvolio.billing;

public interface BillingCallback {
    void onBilling(boolean ret, String msg);
}
