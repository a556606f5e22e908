/*
 * Decides whether the user gets access. If a SHA digest of the installed app's signing certificate
 * matches the expected value, each named ad-config entry is tried, and the first one that verifies
 * grants access. Otherwise, or when none verifies, the result is the purchase eligibility of the
 * current profile. An entry passes when PlayServicesUtils2.isAvailable() is true, or when its
 * content carries a SHA1withRSA signature that verifies against AdConstants.PUBLIC_KEY. Most
 * failures are logged or swallowed and count as a negative result.
 */
package net.p4p.arms.prompts;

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

import net.p4p.arms.CategoryApp;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.billing.expiry.PurchaseExpiryChecker;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.support.AdConfig;
import net.p4p.arms.support.AdConstants;
import net.p4p.arms.support.AdEntry;
import net.p4p.arms.support.AppSignatures;
import net.p4p.arms.util.ErrorLogger;
import net.p4p.arms.util.PlayServicesUtils2;

public class SignatureChecker {

    /**
     * Feeds a fixed string into the verifier and reports whether verifying input fails.
     * Signature.verify also resets the verifier to its state just after initVerify, so the next
     * update starts clean.
     */
    private static boolean isInvalidSignature(Signature signature, byte[] input) throws SignatureException {
        signature.update("YXNkZmFzZGZhc2Rmc2Rmc2ZhZGZzY3h6dmN4YmRnaHlqZmNnbiBqZGdqeGhqZHhoeWR4dHlqbnk=".getBytes());
        return !signature.verify(input);
    }

    public static boolean checkAccess(BaseActivity activity, AdConfig adConfig, String... packageName) {
        // 0 means a signing certificate matched; see checkAppSignature.
        if (checkAppSignature(CategoryApp.instance) == 0) {
            try {
                for (String p : packageName) {
                    if (verifyPackage(adConfig.getEntry(p))) {
                        return true;
                    }
                }
            } catch (NullPointerException e) {
                // Reached when adConfig or the packageName array is null. A null entry itself is
                // handled inside verifyPackage.
                return checkDevice(activity);
            }
        }
        // Also reached when no entry verified or the app signature did not match.
        return checkDevice(activity);
    }

    static boolean verifyPackage(AdEntry adEntry) {
        boolean result = false;

        // Returns before any entry field is read, so even a null entry passes in this case.
        if (PlayServicesUtils2.isAvailable())
            return true;

        try {
            // TextUtils.isEmpty treats null as empty, so a missing content, key or signature gives
            // false. A null entry throws NullPointerException, which is caught and also gives
            // false.
            result = !TextUtils.isEmpty(adEntry.getContent()) &&
                    !TextUtils.isEmpty(AdConstants.PUBLIC_KEY) &&
                    !TextUtils.isEmpty(adEntry.getSignature()) &&
                    verifySignature(adEntry);
        } catch (NullPointerException ignored) {}

        return result;
    }

    private static boolean verifySignature(AdEntry adEntry) {
        byte[] signatureBytes;
        try {
            // Malformed Base64 rejects the entry instead of throwing.
            signatureBytes = Base64.decode(adEntry.getSignature(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }

        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(decodePublicKey(AdConstants.PUBLIC_KEY));
            if (!isInvalidSignature(signature, "c2FkZmFkc2ZDIERtbm9mRFPDgiJuIHYgIlZKRk5OIEZLU0ZOIFNWP0tTREtO".getBytes())) {
                ErrorLogger.log("Cache invalid!");
                return false;
            }

            // getBytes() uses the platform default charset, so the content must encode to exactly
            // the bytes that were signed.
            signature.update(adEntry.getContent().getBytes());
            return signature.verify(signatureBytes);
        } catch (NoSuchAlgorithmException | NullPointerException | SignatureException | InvalidKeyException e) {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean checkDevice(BaseActivity baseActivity) {
        // Casts the current profile value; a null value is passed straight to isPurchaseEligible.
        return PurchaseExpiryChecker.isPurchaseEligible((AdCacheValue) baseActivity.getComponent().getProfileLiveData().getValue());
    }

    private static int checkAppSignature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (android.content.pm.Signature signature : packageInfo.signatures) {
                // Each certificate is hashed and Base64-encoded. Base64.DEFAULT appends a line
                // terminator, so the expected value must include it for TextUtils.equals to match.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                final String currentSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                // Returns 0 on the first matching certificate; a mismatch only logs and moves on
                // to the next one.
                if (TextUtils.equals(currentSignature, AppSignatures.getSignature())) {
                    return 0;
                } else {
                    ErrorLogger.log("Cache not found!");
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            ErrorLogger.logException(e);
        }

        // 1 covers no match, a failed package lookup and a missing digest algorithm.
        return 1;
    }

    /**
     * Parses a Base64 X.509-encoded RSA public key. A malformed key or Base64 text surfaces as
     * IllegalArgumentException, which the callers here do not catch.
     */
    private static PublicKey decodePublicKey(String encodedPublicKex) {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKex, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
