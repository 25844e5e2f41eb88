// Stand-in for the billing plugin and the store behind it, which can't be reached here. It
// answers unpaid: a purchase succeeds only when a test sets sPaid. Every answer is posted to the
// main looper, as the store's answers arrive later, never inside the call. While a test sets
// sUnavailable, queries and purchases throw, as they do when the billing service is lost.
package com.calvolio.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.calvolio.billing.util.SkuDetails;

import java.util.LinkedHashMap;
import java.util.Map;

public class BillingPlugin {

    /** Whether a purchase is paid; only a test sets it. */
    public static boolean sPaid = false;
    /** The store's products by id; empty unless a test stocks it. */
    public static Map<String, SkuDetails> sCatalogue = new LinkedHashMap<>();
    /** Whether the billing service is lost; only a test sets it. */
    public static boolean sUnavailable = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BillingPlugin(Activity activity, String base64EncodedPublicKey, final BillingCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onBilling(true, "setup");
            }
        });
    }

    public void queryAllItemsAsync(String[] skus, final QueryCallback callback) {
        checkAvailable();
        final Map<String, SkuDetails> details = new LinkedHashMap<>();
        for (String sku : skus) {
            if (sCatalogue.containsKey(sku)) {
                details.put(sku, sCatalogue.get(sku));
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onQueryFinished(true, details);
            }
        });
    }

    public void launchPurchaseFlow(final String sku, final BillingCallback callback) {
        checkAvailable();
        final boolean paid = sPaid;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onBilling(paid, sku);
            }
        });
    }

    private static void checkAvailable() {
        if (sUnavailable) {
            throw new IllegalStateException("Billing service unavailable");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }
}
