/*
 * Sets up a signed install for the ad tests through static state. The constructor writes a fixed
 * certificate into the package info and sets AppSignatures.signature to the Base64 SHA digest of
 * those bytes, so the two match. It then makes an RSA key pair and publishes its public key in
 * AdConstants.PUBLIC_KEY. sign signs data with the private key, and reset clears the statics and
 * BillingStore. A Store must be built before the code under test reads these values, and reset
 * must run afterwards.
 */
package net.p4p.arms.engine.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.billing.BillingStore;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.support.AdConfig;
import net.p4p.arms.support.AdConstants;
import net.p4p.arms.support.AppSignatures;

import org.robolectric.util.ReflectionHelpers;

/**
 * A signed install for the tests: the package signed with a certificate that AppSignatures
 * expects, and a store key pair made for the test, so that purchases can be signed here.
 */
public final class Store {

    /**
     * Used both as the owned purchase data and as the text that gets signed, so the two match
     * exactly.
     */
    public static final String NO_ADS_PURCHASE = "{\"productId\":\"no_ads\",\"purchaseToken\":\"token-1\"}";

    private final KeyPair keys;

    public Store(Context context) throws Exception {
        byte[] certificate = "test certificate".getBytes();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature(certificate)};
        // "SHA" is SHA-1; the digest is encoded the same way as the value the check is expected to
        // compare against.
        ReflectionHelpers.setStaticField(AppSignatures.class, "signature",
                Base64.encodeToString(MessageDigest.getInstance("SHA").digest(certificate), Base64.DEFAULT));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // A new key pair for each Store, so a signature made by one instance does not verify under
        // another instance's public key.
        keys = generator.generateKeyPair();
        AdConstants.PUBLIC_KEY = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT);
    }

    public static void reset() {
        // Empty values replace the test certificate and key, and BillingStore.clear drops owned
        // purchases.
        ReflectionHelpers.setStaticField(AppSignatures.class, "signature", "");
        AdConstants.PUBLIC_KEY = "";
        BillingStore.clear();
    }

    public String sign(String data) throws Exception {
        java.security.Signature signature = java.security.Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        // Signs the string's bytes in the platform's default charset.
        signature.update(data.getBytes());
        return Base64.encodeToString(signature.sign(), Base64.DEFAULT);
    }

    /** The purchases as the activity's billing lists them. */
    static AdConfig inventory(BaseActivity<?> activity) {
        // The AtomicReference lets the subscriber lambda store the value; idle lets the emission
        // arrive, and null is returned if nothing was emitted.
        AtomicReference<AdConfig> inventory = new AtomicReference<>();
        activity.getServiceManager().observeInventory().subscribe(inventory::set);
        shadowOf(Looper.getMainLooper()).idle();
        return inventory.get();
    }
}
