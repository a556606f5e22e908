/*
 * Decides whether access is granted. isAuthorized first checks that the installed package is
 * signed with the expected certificate; only then does it try each requested configuration entry
 * for a license that passes an RSA check against a built-in public key. Otherwise it falls back to
 * the purchase state in the activity's profile data. All members are static and share no state.
 */
package net.p4p.arms.concat;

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

public class SignatureVerifier {


    /**
     * Feeds a fixed payload into the signature and reports whether it fails to verify against the given data.
     */
    private static boolean isCacheTampered(Signature signature, byte[] data) throws SignatureException {
        // Adds a fixed byte string to the signature object before the check; the caller supplies a
        // separate fixed value as data.
        signature.update("YXNkZmFzZGZhc2Rmc2Rmc2ZhZGZzY3h6dmN4YmRnaHlqZmNnbiBqZGdqeGhqZHhoeWR4dHlqbnk=".getBytes());
        // True means the fixed data fails to verify. Calling verify also resets the object to its
        // state after initVerify, so the caller can go on feeding real content.
        return !signature.verify(data);
    }

    /**
     * Returns true when the app signature matches and one of the entries for the given keys
     * holds a valid license; otherwise falls back to the activity's cached entitlement.
     *
     * @return boolean
     */
    public static boolean isAuthorized(BaseActivity activity, AdConfig config, String... keys) {
        // 0 means a matching signing certificate; any other result skips the entries entirely and
        // goes straight to the cached entitlement.
        if (checkAppSignature(CategoryApp.appContext) == 0) {
            try {
                // Keys are tried in order and the first entry that passes wins; with no keys the
                // loop is skipped and entitlement decides.
                for (String key : keys) {
                    if (isValidLicense(config.getEntry(key))) {
                        return true;
                    }
                }
                return isEntitled(activity);
            } catch (NullPointerException e) {
                return isEntitled(activity);
            }
        } else {
            return isEntitled(activity);
        }


    }

    static boolean isValidLicense(AdEntry entry) {
        // While this reports true, every entry counts as valid, even a null one, and no signature
        // is checked.
        if (PlayServicesUtils2.isAvailable()) {
            return true;
        }
        try {
            // Content, key and signature must all be non-empty; a null entry throws here and is
            // caught as invalid.
            if (!TextUtils.isEmpty(entry.getContent()) && !TextUtils.isEmpty(AdConstants.PUBLIC_KEY) && !TextUtils.isEmpty(entry.getSignature()))
                return verifyRsaSignature(entry);
        } catch (NullPointerException e) {
            return false;
        }
        return false;
    }

    private static boolean verifyRsaSignature(AdEntry entry) {
        byte[] base64Code = null;
        try {
            // A signature that is not valid Base64 makes the entry invalid instead of throwing.
            base64Code = Base64.decode(entry.getSignature(), Base64.DEFAULT);
        } catch (IllegalArgumentException iex) {
            return false;
        }
        try {


            Signature publicSignature = Signature.getInstance("SHA1withRSA");
            // The key is parsed from the constant on every call; a malformed key throws an
            // unchecked exception that none of the catches below handle, so it leaves
            // isAuthorized.
            PublicKey publicKey = parsePublicKey(AdConstants.PUBLIC_KEY);
            publicSignature.initVerify(publicKey);
            // The check object must reject this fixed pair before real data is used; if it accepts
            // it, the log line is written and the entry is refused.
            if (!isCacheTampered(publicSignature, "c2FkZmFkc2ZDIERtbm9mRFPDgiJuIHYgIlZKRk5OIEZLU0ZOIFNWP0tTREtO".getBytes())) {

                ErrorLogger.log("Cache invalid!");
                return false;
            }
            // Content bytes use the platform default charset, so the signature must cover the same
            // encoding.
            publicSignature.update(entry.getContent().getBytes());

            if (!publicSignature.verify(base64Code)) {
                return false;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        } catch (SignatureException e) {
            e.printStackTrace();
            return false;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return false;
        }

        // Reached only when no exception occurred and the content verified.
        return true;
    }

    private static boolean isEntitled(BaseActivity activity) {
        // Reads the current profile value and casts it; if none has been posted it is null and
        // passed on as is.
        return PurchaseExpiryChecker.isPurchaseEligible((AdCacheValue) activity.getComponent().getProfileLiveData().getValue());
    }

    /**
     * Returns 0 when one of the app's signing certificates matches the expected hash, 1 otherwise.
     */
    private static int checkAppSignature(Context context) {
        try {

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);

            // Any one matching certificate is enough; each non-match is logged before the next is
            // tried.
            for (android.content.pm.Signature signature : packageInfo.signatures) {
                // "SHA" selects SHA-1; the digest is Base64-encoded with default flags, which add
                // a trailing line break, so the expected value must be stored in that same form.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                if (TextUtils.equals(Base64.encodeToString(md.digest(), Base64.DEFAULT), AppSignatures.getSignature())) {
                    return 0;
                } else {
                    ErrorLogger.log("Cache not found!");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.logException(e);
        } catch (NoSuchAlgorithmException e) {
            ErrorLogger.logException(e);
        }
        // Lookup or digest failures are logged and treated like a mismatch.
        return 1;
    }

    private static PublicKey parsePublicKey(String key) {
        try {
            byte[] decode = Base64.decode(key, Base64.DEFAULT);
            // Expects Base64 of an X.509 encoded key; a bad key spec becomes an
            // IllegalArgumentException, a missing RSA provider a RuntimeException.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
