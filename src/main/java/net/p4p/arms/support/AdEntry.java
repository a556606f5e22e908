/*
 * Parses one purchase's JSON once, at construction. It keeps the raw text and signature unchanged,
 * since a signature covers those exact characters, and pulls out the product id and purchase
 * token. JSON that does not parse throws JSONException from the constructor, so no half-built
 * entry exists.
 */
package net.p4p.arms.support;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * One purchase as the billing service signed it: its JSON and the signature of that JSON.
 */
public class AdEntry {

    private final String content;
    private final String signature;
    private final String sku;
    private final String token;

    public AdEntry(String content, String signature) throws JSONException {
        JSONObject json = new JSONObject(content);
        this.content = content;
        this.signature = signature;
        // optString never returns null for a missing field, so getSku and getToken are never null.
        this.sku = json.optString("productId");
        this.token = json.optString("purchaseToken");
    }

    public String getContent() {
        return content;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    /**
     * The products that this purchase unlocks: its own.
     */
    public List<String> getCategories() {
        return Collections.singletonList(sku);
    }
}
