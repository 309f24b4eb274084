/*
 * Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which the
 * registries do not serve. Only the members the app calls.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/** What was done with the products of an ecommerce hit, e.g. "purchase". */
public class ProductAction {
    private final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) {
        fields.put("action", action);
    }

    public ProductAction setTransactionId(String transactionId) {
        fields.put("transactionId", transactionId);
        return this;
    }

    public ProductAction setTransactionRevenue(double revenue) {
        fields.put("revenue", String.valueOf(revenue));
        return this;
    }

    /** The fields set so far. */
    public Map<String, String> fields() {
        return new HashMap<>(fields);
    }
}
