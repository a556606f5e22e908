/*
 * Decides whether an entitlement check passes for some categories or sources. Both public entry
 * points first require the installed package's certificate digest to match AppSignatures. Only
 * then do they search the AdConfig entries for one accepted by isValidEntry. On a certificate
 * mismatch, no accepted entry, or a NullPointerException during the search, they fall back to
 * PurchaseExpiryChecker with the AdCacheValue held in the activity's profile LiveData.
 * isValidEntry accepts at once when PlayServicesUtils2.isAvailable() is true. Otherwise it needs
 * an SHA1withRSA signature over the entry content that verifies against AdConstants.PUBLIC_KEY.
 */
package net.p4p.arms.engine.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import net.p4p.arms.CategoryApp;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.billing.expiry.PurchaseExpiryChecker;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.support.AdConfig;
import net.p4p.arms.support.AdConstants;
import net.p4p.arms.support.AdEntry;
import net.p4p.arms.support.AppSignatures;
import net.p4p.arms.util.ErrorLogger;
import net.p4p.arms.util.PlayServicesUtils2;

public class CacheVerifier {

    // Feeds a fixed marker into the verifier and reports whether it fails to verify against the given bytes.
    private static boolean verifyFails(Signature sig, byte[] signature) throws SignatureException {
        // The literal's own bytes, in the platform default charset, are the signed data; they are
        // not Base64-decoded first.
        final byte[] base64 = "YXNkZmFzZGZhc2Rmc2Rmc2ZhZGZzY3h6dmN4YmRnaHlqZmNnbiBqZGdqeGhqZHhoeWR4dHlqbnk=".getBytes();
        sig.update(base64);
        // verify consumes the update and then resets the Signature to its initVerify state, so the
        // caller can reuse it for the real content check.
        return !sig.verify(signature);
    }

    /**
     * Categories are the outer loop and entries the inner one, so the first category having any
     * accepted entry wins. With categories ("a", "b") and one accepted entry tagged only "b", the
     * second pass returns true. delayedRequest is forwarded to canRevalidate as registerRequest.
     */
    public static boolean checkCategories(final BaseActivity activity, final AdConfig adConfig, final boolean delayedRequest, final String... categories) {
        if (checkAppSignature(CategoryApp.appContext) == 0) {
            try {
                // A null entry list or a null category set inside an entry throws
                // NullPointerException, which the catch below turns into the cache fallback.
                final List<AdEntry> entries = adConfig.getEntries();
                for (final String category : categories) {
                    for (AdEntry entry : entries) {
                        if (entry.getCategories().contains(category) && isValidEntry(entry)) {
                            return true;
                        }
                    }
                }
                return checkCacheAds(activity, delayedRequest);
            } catch (NullPointerException e) {
                return checkCacheAds(activity, delayedRequest);
            }
        } else {
            return checkCacheAds(activity, delayedRequest);
        }
    }

    /**
     * Each source is looked up by getEntry; a null adConfig throws NullPointerException and falls
     * back to checkCache. This path uses isPurchaseEligible, not canRevalidate.
     */
    public static boolean checkSources(final BaseActivity activity, final AdConfig adConfig, final String... sources) {
        if (checkAppSignature(CategoryApp.appContext) == 0) {
            try {
                for (final String category : sources) {
                    if (isValidEntry(adConfig.getEntry(category))) {
                        return true;
                    }
                }
                return checkCache(activity);
            } catch (NullPointerException e) {
                return checkCache(activity);
            }
        } else {
            return checkCache(activity);
        }
    }

    private static boolean checkCacheAds(final BaseActivity activity, final boolean registerRequest) {
        // The LiveData value is cast unchecked to AdCacheValue; a null value is passed through as
        // null.
        return PurchaseExpiryChecker.canRevalidate((AdCacheValue) activity.getComponent().getProfileLiveData().getValue(), registerRequest);
    }

    /**
     * When the availability check fails, a null entry throws inside the try and yields false
     * instead of propagating.
     */
    static boolean isValidEntry(final AdEntry entry) {
        if (PlayServicesUtils2.isAvailable()) {
            return true;
        } else {
            try {
                // TextUtils.isEmpty treats null as empty, so a missing content, key or signature
                // rejects the entry without reaching the verifier.
                if (!TextUtils.isEmpty(entry.getContent()) && !TextUtils.isEmpty(AdConstants.PUBLIC_KEY) && !TextUtils.isEmpty(entry.getSignature())) {
                    return verifyEntrySignature(entry);
                } else {
                    return false;
                }
            } catch (NullPointerException e) {
                return false;
            }
        }
    }

    private static boolean verifyEntrySignature(final AdEntry entry) {
        byte[] sign;
        Signature sig;

        try {
            // Malformed Base64 in the entry's signature makes decode throw
            // IllegalArgumentException, which rejects the entry.
            sign = Base64.decode(entry.getSignature(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }

        try {
            sig = Signature.getInstance("SHA1withRSA");
            // parsePublicKey reports a malformed key as IllegalArgumentException, which is not
            // among the caught types below and propagates out of this method.
            sig.initVerify(parsePublicKey(AdConstants.PUBLIC_KEY));
            // The entry content is checked only when the marker check reports failure; otherwise
            // "Cache invalid!" is logged and the entry is rejected.
            if (verifyFails(sig, "c2FkZmFkc2ZDIERtbm9mRFPDgiJuIHYgIlZKRk5OIEZLU0ZOIFNWP0tTREtO".getBytes())) {
                // Content is turned into bytes with the platform default charset; these must be
                // exactly the bytes that were signed.
                sig.update(entry.getContent().getBytes());
                if (!sig.verify(sign)) {
                    return false;
                }
            } else {
                ErrorLogger.log("Cache invalid!");
                return false;
            }
        } catch (NoSuchAlgorithmException | NullPointerException | SignatureException | InvalidKeyException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private static boolean checkCache(final BaseActivity activity) {
        // Same unchecked cast of the profile value as checkCacheAds, but asks
        // PurchaseExpiryChecker for eligibility only.
        return PurchaseExpiryChecker.isPurchaseEligible((AdCacheValue) activity.getComponent().getProfileLiveData().getValue());
    }

    // Returns 0 when the app is signed with the expected certificate, 1 otherwise.
    private static int checkAppSignature(Context context) {
        try {

            // GET_SIGNATURES fills packageInfo.signatures with the package's signing certificates.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(
                            context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            // An unsigned package, as under Robolectric, has no certificate to match.
            if (packageInfo.signatures == null) {
                return 1;
            }

            // Certificates are tried in order and the first whose digest matches returns 0. Every
            // mismatch before it logs "Cache not found!", so two certificates with the second
            // matching give one log line and then 0.
            for (android.content.pm.Signature signature : packageInfo.signatures) {
                // "SHA" names SHA-1 in the standard Java providers.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which ends the text with a newline; the expected value
                // must be encoded the same way to compare equal.
                final String encodeToString = Base64.encodeToString(md.digest(), 0);
                if (TextUtils.equals(encodeToString,
                        AppSignatures.getSignature())) {
                    return 0;
                } else {
                    ErrorLogger.log("Cache not found!");
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            ErrorLogger.logException(e);
        }
        // Reached when no certificate matched, the array was empty, or a lookup failed.
        return 1;
    }

    /**
     * Decodes a Base64 X.509 SubjectPublicKeyInfo into an RSA key. An unavailable algorithm
     * becomes RuntimeException, and an undecodable spec becomes IllegalArgumentException.
     */
    private static PublicKey parsePublicKey(String publicKey) {
        try {
            final byte[] data = Base64.decode(publicKey, Base64.DEFAULT);
            final X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
            final KeyFactory fact = KeyFactory.getInstance("RSA");
            return fact.generatePublic(spec);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
