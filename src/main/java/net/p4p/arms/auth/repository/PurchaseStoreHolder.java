package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;
import net.p4p.arms.data.auth.models.purchase.Purchase;

/**
 * Created on first getInstance call and reused afterward; the "purchases" options are fixed at
 * that point.
 */
public class PurchaseStoreHolder {

    private static Repository INSTANCE;

    private static Repository create() {
        d_2<Purchase> opt = new d_2<>(Purchase.class);
        opt.Eb(true);
        opt.Db(true);
        opt.e("purchases");
        return new Repository(opt);
    }

    public static Repository getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
