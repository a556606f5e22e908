/*
 * Tests static methods of PurchaseExpiryChecker against a local revalidation server. Setup routes
 * RxJava's io scheduler to trampoline, so a check's request runs synchronously on the calling
 * thread. Teardown resets both the plugins and the checker's static revalidation state, so no test
 * leaks into the next. Each profile is built from JSON holding one purchase keyed p1, so that
 * purchase's state, expiry and timeout are the only inputs.
 */
package net.p4p.arms.billing.expiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import backend.RevalidationServer;
import net.p4p.arms.common.auth.model.user.AdCacheValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The purchases of the user's profile: which still count, and the lapsed ones sent to the
 * revalidation server stand-in, which refuses them.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseExpiryCheckerTest {

    /**
     * Taken once per test instance; expiries are set 60 s on either side of it.
     */
    private final long now = System.currentTimeMillis();
    private RevalidationServer server;

    @Before
    public void start() throws Exception {
        // trampoline runs scheduled work at once on the caller, so the request has reached the
        // server by the time canRevalidate returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new RevalidationServer().start();
    }

    @After
    public void finish() {
        server.stop();
        RxJavaPlugins.reset();
        // Static state in the checker would otherwise carry over into the next test.
        PurchaseExpiryChecker.resetRevalidating();
    }

    private static AdCacheValue profile(String state, long expDate, long timeout) {
        // The purchase key p1 is what reaches the server as the token, as the request path checked
        // below shows.
        return new Gson().fromJson("{\"purchases\":{\"p1\":{\"state\":\"" + state + "\",\"expDate\":" + expDate
                + ",\"timeout\":" + timeout + "}}}", AdCacheValue.class);
    }

    @Test
    public void onlyAValidPurchaseThatHasNotLapsedCounts() {
        // expDate 0 passes as having no expiry, now plus 60 s passes, and now minus 60 s has
        // lapsed and fails. Any state but VALID fails, and so do a profile with no purchases and
        // null.
        assertTrue(PurchaseExpiryChecker.isPurchaseEligible(profile("VALID", 0, 0)));
        assertTrue(PurchaseExpiryChecker.isPurchaseEligible(profile("VALID", now + 60000, 0)));
        assertFalse(PurchaseExpiryChecker.isPurchaseEligible(profile("VALID", now - 60000, 0)));
        assertFalse(PurchaseExpiryChecker.isPurchaseEligible(profile("CANCELLED", 0, 0)));
        assertFalse(PurchaseExpiryChecker.isPurchaseEligible(new AdCacheValue()));
        assertFalse(PurchaseExpiryChecker.isPurchaseEligible(null));
    }

    @Test
    public void aPurchaseDueForACheckIsSentOnceAndTheRefusalLeavesItLapsed() {
        // Lapsed 60 s ago, with a timeout 1 s in the past.
        AdCacheValue lapsed = profile("VALID", now - 60000, now - 1000);
        assertFalse(PurchaseExpiryChecker.canRevalidate(lapsed, true));
        // The refusal has not yet been delivered on the main looper, so the second call sends
        // nothing and the server still holds one request.
        assertFalse(PurchaseExpiryChecker.canRevalidate(lapsed, true));
        assertEquals(Collections.singletonList("/revalidatePurchase?token=p1"), server.getRequests());

        // The refusal ends the run, so the next first check asks again; other checks do not.
        shadowOf(Looper.getMainLooper()).idle();
        // After the refusal is delivered, the count stays at 1 with false and reaches 2 only with
        // true.
        assertFalse(PurchaseExpiryChecker.canRevalidate(lapsed, false));
        assertEquals(1, server.getRequests().size());
        assertFalse(PurchaseExpiryChecker.canRevalidate(lapsed, true));
        assertEquals(2, server.getRequests().size());
    }
}
