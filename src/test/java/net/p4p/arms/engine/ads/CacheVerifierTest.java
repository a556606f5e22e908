/*
 * Exercises CacheVerifier.checkSources with the inventory that Store.inventory reads from the
 * activity's billing and the NO_ADS config. start builds the activity, then a Store that sets the
 * expected certificate and a test RSA key. Purchases are placed with BillingStore.own and signed
 * with store.sign. Each test changes one input: no purchase, a signature over other data, a
 * security provider that passes every SHA1withRSA check, or a different expected certificate under
 * which only the profile's purchases count. finish removes the provider and resets Store and Rx so
 * none of this outlives a test.
 */
package net.p4p.arms.engine.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.BillingStore;
import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.SignatureSpi;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.concat.SignatureVerifier;
import net.p4p.arms.main.MainActivity;
import net.p4p.arms.prompts.SignatureChecker;
import net.p4p.arms.support.AdConfig;
import net.p4p.arms.support.AppSignatures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The licence check behind the no-ads decision, with the purchases that the activity's billing
 * lists and the signed-in user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheVerifierTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Store store;

    @Before
    public void start() throws Exception {
        // Trampoline runs io work on the calling thread, so billing queries finish inside the
        // test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        store = new Store(activity);
    }

    @After
    public void finish() {
        controller.pause().stop().destroy();
        // Removing a provider that was never added does nothing; if left in place, the hooked
        // provider would pass every later verification.
        Security.removeProvider("Hooked");
        Store.reset();
        RxJavaPlugins.reset();
    }

    private boolean noAds() {
        // Reads a fresh inventory on each call, so purchases owned just before the call are
        // included.
        return CacheVerifier.checkSources(activity, Store.inventory(activity), AdConfig.NO_ADS);
    }

    @Test
    public void aPurchaseSignedWithTheStoreKeyIsAuthorized() throws Exception {
        BillingStore.own(Store.NO_ADS_PURCHASE, store.sign(Store.NO_ADS_PURCHASE));
        assertTrue(noAds());
    }

    @Test
    public void noPurchaseOrOneSignedOtherwiseIsRefused() throws Exception {
        assertFalse(noAds());
        // The signature covers a different purchase token than the owned data, so verification
        // fails and the purchase is refused.
        BillingStore.own(Store.NO_ADS_PURCHASE, store.sign("{\"productId\":\"no_ads\",\"purchaseToken\":\"token-2\"}"));
        assertFalse(noAds());
    }

    @Test
    public void aVerifierThatPassesEverythingCountsAsTamperedWith() throws Exception {
        BillingStore.own(Store.NO_ADS_PURCHASE, store.sign(Store.NO_ADS_PURCHASE));
        // Read before the provider is inserted, so only the verification step sees the hooked
        // provider.
        AdConfig inventory = Store.inventory(activity);
        // At position 1 the provider is preferred for SHA1withRSA; all three checks must still
        // answer false although the purchase is validly signed.
        Security.insertProviderAt(new HookedProvider(), 1);
        assertFalse(CacheVerifier.checkSources(activity, inventory, AdConfig.NO_ADS));
        assertFalse(SignatureVerifier.isAuthorized(activity, inventory, AdConfig.NO_ADS));
        assertFalse(SignatureChecker.checkAccess(activity, inventory, AdConfig.NO_ADS));
    }

    @Test
    public void underAnotherAppCertificateOnlyThePurchasesOfTheProfileCount() throws Exception {
        BillingStore.own(Store.NO_ADS_PURCHASE, store.sign(Store.NO_ADS_PURCHASE));
        // The expected certificate digest no longer matches the installed one, so the store-signed
        // purchase stops counting.
        ReflectionHelpers.setStaticField(AppSignatures.class, "signature", "another");
        assertFalse(noAds());
        // A profile with one VALID purchase (expDate and timeout 0) is enough to authorize no-ads
        // under the foreign certificate.
        activity.getComponent().getProfileLiveData().setValue(new Gson().fromJson(
                "{\"purchases\":{\"p1\":{\"expDate\":0,\"timeout\":0,\"state\":\"VALID\"}}}", AdCacheValue.class));
        assertTrue(noAds());
    }

    /** A security provider whose SHA1withRSA verifies any signature, as a hooked verifier does. */
    static class HookedProvider extends Provider {
        HookedProvider() {
            super("Hooked", "1", "verifies everything");
            putService(new Service(this, "Signature", "SHA1withRSA", PassingSignature.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new PassingSignature();
                }
            });
        }
    }

    /**
     * Ignores keys and data; engineVerify always answers true and engineSign returns an empty
     * array.
     */
    static class PassingSignature extends SignatureSpi {
        @Override
        protected void engineInitVerify(PublicKey publicKey) {
        }

        @Override
        protected void engineInitSign(java.security.PrivateKey privateKey) {
        }

        @Override
        protected void engineUpdate(byte b) {
        }

        @Override
        protected void engineUpdate(byte[] b, int off, int len) {
        }

        @Override
        protected byte[] engineSign() {
            return new byte[0];
        }

        @Override
        protected boolean engineVerify(byte[] sigBytes) {
            return true;
        }

        @Override
        @Deprecated
        protected void engineSetParameter(String param, Object value) {
        }

        @Override
        @Deprecated
        protected Object engineGetParameter(String param) {
            return null;
        }
    }
}
