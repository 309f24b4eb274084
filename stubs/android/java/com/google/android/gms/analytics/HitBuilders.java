/*
 * Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which the
 * registries do not serve. Only the members the app calls; a tracker logs its hits and sends
 * nothing.
 */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/** Builders for the hits a {@link Tracker} sends. */
public class HitBuilders {
    /** Collects a hit's fields; build() returns a copy. */
    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> fields = new HashMap<>();
        private int productCount;

        @SuppressWarnings("unchecked")
        protected T set(String key, String value) {
            fields.put(key, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("dimension" + index, dimension);
        }

        /**
         * Stores the URL whole under "campaignUrl" in this stub. Google Analytics instead reads
         * the campaign parameters, such as utm_source, out of the URL into the hit.
         */
        public T setCampaignParamsFromUrl(String url) {
            return set("campaignUrl", url);
        }

        public T addProduct(Product product) {
            productCount++;
            for (Map.Entry<String, String> e : product.fields().entrySet()) {
                set("product" + productCount + "." + e.getKey(), e.getValue());
            }
            return set("products", String.valueOf(productCount));
        }

        public T setProductAction(ProductAction action) {
            T self = null;
            for (Map.Entry<String, String> e : action.fields().entrySet()) {
                self = set("productAction." + e.getKey(), e.getValue());
            }
            return self;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("type", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }

        public EventBuilder setLabel(String label) {
            return set("label", label);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("type", "screenview");
        }
    }
}
