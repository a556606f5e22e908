/*
 * Decides whether the user may access a plan. If the installed app's signing certificate digest
 * does not match the expected one, only the stored purchase is consulted. Otherwise each given key
 * is looked up in the ad config, and the first entry isValidCache accepts grants access. Failing
 * that, the stored purchase decides. Entry content is checked with SHA1withRSA against a public
 * key held as Base64 X.509 data.
 */
package net.p4p.arms.main.plan.license;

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
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.billing.expiry.PurchaseExpiryChecker;
import net.p4p.arms.util.ErrorLogger;
import net.p4p.arms.util.PlayServicesUtils2;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.support.AdConfig;
import net.p4p.arms.support.AdConstants;
import net.p4p.arms.support.AdEntry;
import net.p4p.arms.support.AppSignatures;

public class PlanSignatureVerifier {
    private static final String DATA = "YXNkZmFzZGZhc2Rmc2Rmc2ZhZGZzY3h6dmN4YmRnaHlqZmNnbiBqZGdqeGhqZHhoeWR4dHlqbnk=";
    private static final String SIGNATURE_DATA = "c2FkZmFkc2ZDIERtbm9mRFPDgiJuIHYgIlZKRk5OIEZLU0ZOIFNWP0tTREtO";

    private static boolean isSignatureInvalid(Signature signature, byte[] keyByte) throws SignatureException {
        signature.update(DATA.getBytes());
        return !signature.verify(keyByte);
    }

    /**
     * Every path that finds no accepted entry falls back to checkStoredPlan, including an empty
     * key list and a null config or entry, whose NullPointerException is caught.
     */
    public static boolean isAuthorized(BaseActivity activity, AdConfig config, String... keys) {

        // checkAppSignature returns 0 only on a digest match; any other result skips the config
        // entries entirely.
        if (checkAppSignature(CategoryApp.appContext) != 0) {
            return checkStoredPlan(activity);
        }

        try {
            for (String key : keys)
                if (isValidCache(config.getEntry(key)))
                    return true;
        } catch (NullPointerException e) {
            return checkStoredPlan(activity);
        }

        return checkStoredPlan(activity);
    }

    /**
     * Returns true early when PlayServicesUtils2.isAvailable() holds, without looking at the
     * entry.
     */
    static boolean isValidCache(AdEntry adEntry) {
        if (PlayServicesUtils2.isAvailable()) return true;

        try {
            // Content, public key and signature must all be non-empty before verifying; a null
            // entry throws here and counts as invalid.
            if (!TextUtils.isEmpty(adEntry.getContent())
                    && !TextUtils.isEmpty(AdConstants.PUBLIC_KEY)
                    && !TextUtils.isEmpty(adEntry.getSignature()))
                return verifySignature(adEntry);
        } catch (NullPointerException e) {
            // missing entry data counts as an invalid cache
        }

        return false;
    }

    private static boolean verifySignature(AdEntry adEntry) {
        byte[] signatureByte;

        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which counts as
            // a failed check.
            signatureByte = Base64.decode(adEntry.getSignature(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }

        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            // An IllegalArgumentException or RuntimeException from parsePublicKey is not in the
            // catch list below, so it propagates to the caller.
            sig.initVerify(parsePublicKey(AdConstants.PUBLIC_KEY));

            // getBytes uses the platform default charset, UTF-8 on Android, so the signature must
            // have been made over those same bytes.
            sig.update(adEntry.getContent().getBytes());

            return sig.verify(signatureByte);
        } catch (NoSuchAlgorithmException | NullPointerException | SignatureException | InvalidKeyException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean checkStoredPlan(BaseActivity activity) {
        // LiveData.getValue can be null before the profile loads; PurchaseExpiryChecker receives
        // it as is and decides eligibility.
        return PurchaseExpiryChecker.isPurchaseEligible((AdCacheValue) activity.getComponent().getProfileLiveData().getValue());
    }

    /**
     * Returns 0 when any signing certificate's digest, Base64-encoded, equals
     * AppSignatures.getSignature(), else 1; lookup failures are logged and also give 1.
     */
    private static int checkAppSignature(Context context) {
        try {

            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(
                            context.getPackageName(),
                            PackageManager.GET_SIGNATURES);

            for (android.content.pm.Signature signature : packageInfo.signatures) {
                // "SHA" selects SHA-1, giving a 20-byte digest per certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT appends a trailing newline, so the expected value must include it
                // for TextUtils.equals to match.
                final String signatureBase64 = Base64.encodeToString(md.digest(), Base64.DEFAULT);

                if (TextUtils.equals(signatureBase64, AppSignatures.getSignature()))
                    return 0;
                else
                    ErrorLogger.log("Cache not found!");
            }

        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            ErrorLogger.logException(e);
        }

        return 1;
    }

    private static PublicKey parsePublicKey(String publicKeyPEM) {
        // The key string is Base64 of a DER X.509 SubjectPublicKeyInfo; a bad key spec becomes
        // IllegalArgumentException and a missing RSA provider a RuntimeException.
        byte[] decode = Base64.decode(publicKeyPEM, Base64.DEFAULT);
        try {
            KeyFactory fact = KeyFactory.getInstance("RSA");
            return fact.generatePublic(new X509EncodedKeySpec(decode));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
