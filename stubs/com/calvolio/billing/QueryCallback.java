// Part of the stand-in for the billing plugin: its answer to a product query.
package com.calvolio.billing;

import com.calvolio.billing.util.SkuDetails;

import java.util.Map;

public interface QueryCallback {
    void onQueryFinished(boolean ret, Map<String, SkuDetails> details);
}
