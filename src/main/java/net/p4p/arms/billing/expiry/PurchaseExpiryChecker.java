package net.p4p.arms.billing.expiry;

import f.c.o;

import app.base.network.rx.transformer.RxTransformers;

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


    /**
     * True from the first expired entry found until ErrorHandler or ResetAction clears it.
     */
    private static boolean revalidating = false;

    static void clearRevalidating() {
        revalidating = false;
    }

    /**
     * Sends only entries whose timeout lies before now, using the map key as the token. If the map
     * is empty or nothing has expired, no request is made and the flag is left as it was.
     */
    private static void revalidateExpired(Map<String, PurchaseEntry> entries) {
        // Each call builds a new source, and with it a new HTTP client.
        PurchaseRemoteSource source = new PurchaseRemoteSource();
        o previous = null;
        for (Map.Entry<String, PurchaseEntry> entry : entries.entrySet()) {
            if(new Date().after(entry.getValue().getTimeout())) {
                final o<ResponseBody> revalidate = source.revalidatePurchase(entry.getKey());
                if (previous == null) {
                    revalidating = true;
                    previous = revalidate;
                } else {
                    previous.a(revalidate);
                }
            }
        }
        if (previous != null)


            previous.a(RxTransformers.background()).a(ResponseConsumer.INSTANCE, ErrorHandler.INSTANCE, ResetAction.INSTANCE);

    }

    public static void resetRevalidating() {
        clearRevalidating();
    }

    private static boolean isEntryEligible(PurchaseEntry v) {
        return true;
    }

    public static boolean canRevalidate(AdCacheValue advertise, boolean firstCheck) {
        return true;
    }

    /**
     * A non-positive expiry time means unset, so an entry dated at epoch 0 is not lapsed even
     * though it is in the past. Only VALID entries count.
     */
    private static boolean isLapsed(PurchaseEntry v) {
        return v.getExpDate().getTime() > 0 && v.getExpDate().before(new Date()) && v.getState() == PurchaseState.VALID;
    }

    public static boolean isPurchaseEligible(AdCacheValue value) {
        return true;
    }
}
