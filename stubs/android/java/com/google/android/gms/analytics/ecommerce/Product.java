/*
 * Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which the
 * registries do not serve. Only the members the app calls.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/** A product in an ecommerce hit. */
public class Product {
    private final Map<String, String> fields = new HashMap<>();

    private Product put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("name", name);
    }

    public Product setCategory(String category) {
        return put("category", category);
    }

    public Product setBrand(String brand) {
        return put("brand", brand);
    }

    public Product setPrice(double price) {
        return put("price", String.valueOf(price));
    }

    public Product setQuantity(int quantity) {
        return put("quantity", String.valueOf(quantity));
    }

    /** The fields set so far. */
    public Map<String, String> fields() {
        return new HashMap<>(fields);
    }
}
