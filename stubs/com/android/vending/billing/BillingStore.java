/*
 * Stand-in for the Play Store's in-app billing service (a store service, not here): it sells
 * nothing and owns no purchase, so the app is unpaid, unless a test puts one in with own.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public final class BillingStore implements IInAppBillingService {

    static final BillingStore INSTANCE = new BillingStore();

    private static final ArrayList<String> data = new ArrayList<>();
    private static final ArrayList<String> signatures = new ArrayList<>();

    private BillingStore() {
    }

    /**
     * For tests: the user owns this in-app purchase (its JSON and signature) from now on.
     */
    public static synchronized void own(String purchaseData, String signature) {
        data.add(purchaseData);
        signatures.add(signature);
    }

    /**
     * For tests: the user owns nothing again.
     */
    public static synchronized void clear() {
        data.clear();
        signatures.clear();
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Answers 0 whatever the version or type, where the Play service rejects ones it does not
        // support.
        return 0;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        boolean inApp = "inapp".equals(type);
        Bundle owned = new Bundle();
        owned.putInt("RESPONSE_CODE", 0);
        // Lists no subscriptions and adds no item list or continuation token, unlike the Play
        // service.
        owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", inApp ? new ArrayList<>(data) : new ArrayList<>());
        owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", inApp ? new ArrayList<>(signatures) : new ArrayList<>());
        return owned;
    }

    /**
     * Answers 3, billing unavailable: nothing is sold here.
     */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        return answer;
    }
}
