/*
 * Holds the purchases of one inventory query, keyed by product id in the order they were added.
 * AdConstants.queryProducts fills it through the package-private addEntry, then hands it to the
 * inventory listener, which reads single entries or a list.
 */
package net.p4p.arms.support;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's purchases by product id, as the billing service lists them.
 */
public class AdConfig {

    /**
     * The product that leaves the ads out.
     */
    public static final String NO_ADS = "no_ads";

    /**
     * The products that unlock the app.
     */
    public static final String[] UNLOCK_PRODUCT_IDS = {NO_ADS};

    /**
     * The products whose purchase leaves the lists' ads out.
     */
    public static final String[] DEFAULT = UNLOCK_PRODUCT_IDS;

    private final Map<String, AdEntry> entries = new LinkedHashMap<>();

    void addEntry(AdEntry entry) {
        // A second purchase with the same product id replaces the first, but keeps the first one's
        // place in the order.
        entries.put(entry.getSku(), entry);
    }

    public AdEntry getEntry(String sku) {
        return entries.get(sku);
    }

    public List<AdEntry> getEntries() {
        // A copy, so callers may change the list without touching the inventory; the AdEntry
        // objects themselves are shared.
        return new ArrayList<>(entries.values());
    }
}
