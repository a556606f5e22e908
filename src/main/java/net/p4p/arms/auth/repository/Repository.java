/*
 * Keeps purchase records in a store and keeps them in step with billing. registerAuthListener
 * installs an AuthStateForwarder, and both onAuthStateChanged and onSignInComplete lead to
 * loadTokens, which queries purchases only until the shared sync flag in PlayServicesUtils becomes
 * true. TokenMapCallback then writes records keyed by md5Hex of each token. loadPurchases walks a
 * profile's purchase keys, makes one call per key on the store reference and logs each key as
 * deleted along with any error.
 */
package net.p4p.arms.auth.repository;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.p4p.arms.common.auth.model.purchase.PurchaseRecord;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.support.PurchaseResult;

public class Repository extends e.i.a.a.ValueStore<PurchaseRecord> {
    private FirebaseAuth.a_2 authListener;

    Repository(e.i.a.a.StoreOptions<PurchaseRecord> dispatchable) {
        super(dispatchable);
    }

    /**
     * Returns lowercase hex of the MD5 of the message's default-charset bytes, or null if MD5 is
     * unavailable. Callers skip a null key.
     */
    final String md5Hex(String message) {
        try {
            final MessageDigest MD5 = MessageDigest.getInstance("MD5");

            byte[] messageDigest = MD5.digest(message.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i<messageDigest.length; i++) {
                // pad each byte to two hex digits
                hexString.append(Integer.toHexString(0xFF & messageDigest[i] | 0x100).substring(1,3));
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Queries purchases only while the sync flag is unset and isSignedIn() holds. Once the flag is true,
     * later calls do nothing.
     */
    private void loadTokens(BaseActivity activity) {
        if (!PlayServicesUtils.isPurchaseSyncDone()) {
            if (isSignedIn()) {
                // TokenMapCallback receives the query result and sets the sync flag once its write
                // ends.
                activity.getBillingManager().queryPurchases().a(new TokenMapCallback(this));
            }
        }
    }

    public void unregisterAuthListener() {
        if (authListener != null) {
            auth.b(authListener);
        }
    }

    public void onAuthStateChanged(BaseActivity activity, FirebaseAuth firebaseAuth) {
        loadTokens(activity);
    }

    public void onSignInComplete(BaseActivity activity, PurchaseResult result) {
        // A successful sign-in clears the flag so the next line queries purchases. A failed one
        // sets it, so loadTokens does nothing.
        PlayServicesUtils.setPurchaseSyncDone(!result.isSuccess());
        loadTokens(activity);
    }

    public void registerAuthListener(BaseActivity activity) {
        authListener = new AuthStateForwarder(this, activity);
        auth.a(authListener);
    }

    public void loadPurchases(AdCacheValue value) {
        // A null profile or a null purchase map is ignored.
        if (value != null && value.getPurchases() != null) {
            for (String purchase : value.getPurchases().keySet()) {
                reference.dc(purchase).a((databaseError, databaseReference) ->
                        Log.d("Repository", "Deleted id " + purchase + " " + databaseError));
            }
        }
    }
}
