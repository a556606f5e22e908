/*
 * Lazily builds one plain Repository typed to Purchase at the single path segment purchases, with
 * no user_id segment, unlike the other holders here.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import net.p4p.arms.data.auth.models.purchase.Purchase;

public class PurchaseStoreHolder {

    private static Repository INSTANCE;

    private static Repository create() {
        StoreOptions<Purchase> opt = new StoreOptions<>(Purchase.class);
        opt.Eb(true);
        opt.Db(true);
        opt.setPath("purchases");
        return new Repository(opt);
    }

    public static Repository getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
