/*
 * Decides whether cached profile data holds a usable purchase and, on a first check, sends the
 * tokens of purchases whose timeout has passed back to the server. canRevalidate may start
 * revalidateExpired and then always answers through isPurchaseEligible. The static revalidating
 * flag is set when a run starts and cleared by ErrorHandler or ResetAction when that run fails or
 * completes, so canRevalidate does not start a second run while one is pending.
 */
package net.p4p.arms.billing.expiry;

import com.example.app.util.rx.RxSchedulers;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import java.util.Date;
import java.util.Map;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.core.billing.data.model.PurchaseEntry;
import net.p4p.arms.core.billing.data.model.PurchaseState;
import net.p4p.arms.billing.expiry.api.PurchaseRemoteSource;

/**
 * Checks purchases whose timeout has passed and revalidates them on the server.
 */
public class PurchaseExpiryChecker {


    private static boolean revalidating = false;

    static void clearRevalidating() {
        revalidating = false;
    }

    /**
     * Each map key is sent as the token, and concatWith runs the requests one after another in map
     * iteration order. For example, if only A and C have timed out, the chain is A then C.
     * Timeouts must be non-null, since Date.after throws on null.
     */
    private static void revalidateExpired(Map<String, PurchaseEntry> entries) {
        PurchaseRemoteSource source = new PurchaseRemoteSource();
        Observable<ResponseBody> previous = null;
        for (Map.Entry<String, PurchaseEntry> entry : entries.entrySet()) {
            if(new Date().after(entry.getValue().getTimeout())) {
                final Observable<ResponseBody> revalidate = source.revalidatePurchase(entry.getKey());
                if (previous == null) {
                    // The flag is set only once a request is queued, so when nothing has expired
                    // it stays untouched and nothing is subscribed.
                    revalidating = true;
                    previous = revalidate;
                } else {
                    previous = previous.concatWith(revalidate);
                }
            }
        }
        if (previous != null)


            previous.compose(RxSchedulers.<ResponseBody>ioMainTransformer()).subscribe(ResponseConsumer.INSTANCE, ErrorHandler.INSTANCE, ResetAction.INSTANCE);

    }

    public static void resetRevalidating() {
        clearRevalidating();
    }

    private static boolean isEntryEligible(PurchaseEntry v) {
        return v.getState() == PurchaseState.VALID && !isLapsed(v);
    }

    /**
     * As isPurchaseEligible; on a first check it also sends the purchases whose timeout has passed
     * to the server, unless a run is still going.
     */
    public static boolean canRevalidate(AdCacheValue advertise, boolean firstCheck) {
        // ResponseConsumer discards the server's answers, so the result below reflects only the
        // purchases already held, not the revalidation.
        if (firstCheck && !revalidating && advertise != null && advertise.getPurchases() != null) {
            revalidateExpired(advertise.getPurchases());
        }
        return isPurchaseEligible(advertise);
    }

    /**
     * An expiry time of 0 or less means no expiry, so such an entry never lapses.
     */
    private static boolean isLapsed(PurchaseEntry v) {
        return v.getExpDate().getTime() > 0 && v.getExpDate().before(new Date()) && v.getState() == PurchaseState.VALID;
    }

    /**
     * True when the profile holds a valid purchase that has not lapsed.
     */
    public static boolean isPurchaseEligible(AdCacheValue value) {
        // Null data or an empty map gives false, and the loop stops at the first eligible entry.
        if (value == null || value.getPurchases() == null) {
            return false;
        }
        for (PurchaseEntry entry : value.getPurchases().values()) {
            if (isEntryEligible(entry)) {
                return true;
            }
        }
        return false;
    }
}
