/*
 * Completes in-app billing setup when the billing service binds. It stores the service interface
 * on the AdConstants object, probes which purchase types the service supports, records the answers
 * in that object's flags, and reports the outcome to the optional BillingSetupListener. A
 * connection that arrives after the owner is disposed is ignored, and a disconnect clears the
 * stored service.
 */
package net.p4p.arms.support;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

 class BillingServiceConnection implements ServiceConnection {

    final AdConstants adConstants;
    final AdConstants.BillingSetupListener callback;

    BillingServiceConnection(AdConstants adConstants, AdConstants.BillingSetupListener callback) {
        this.adConstants = adConstants;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        // Returns with no callback, leaving service unset.
        if (adConstants.disposed) {
            return;
        }

        adConstants.service = IInAppBillingService.Stub.asInterface(iBinder);
        String str = adConstants.mContext.getPackageName();
        try {
            // A non-zero answer for "inapp" is passed to the listener unchanged and clears both
            // flags; setupDone is left untouched.
            int response = adConstants.service.isBillingSupported(3, str, "inapp");
            if (response != 0) {
                if (callback != null) {
                    callback.onSetupFinished(new PurchaseResult(response));
                }
                adConstants.billingSupported = false;
                adConstants.subscriptionsSupported = false;
                return;
            }
            if (adConstants.service.isBillingSupported(5, str, "subs") == 0) {
                adConstants.subscriptionsSupported = true;
            } else {
                adConstants.subscriptionsSupported = false;
            }
            // When the "subs" check with 5 fails, the "subs" check with 3 decides: zero still sets
            // billingSupported, and anything else clears both flags.
            if (adConstants.subscriptionsSupported) {
                adConstants.billingSupported = true;
            } else if (adConstants.service.isBillingSupported(3, str, "subs") != 0) {
                adConstants.billingSupported = false;
                adConstants.subscriptionsSupported = false;
            } else {
                adConstants.billingSupported = true;
            }
            adConstants.setupDone = true;
        } catch (RemoteException e) {
            if (callback != null) {
                callback.onSetupFinished(new PurchaseResult(-1001));
            }
            e.printStackTrace();
            return;
        }
        // Reached whenever the first check passed, so 0 is reported even if the later "subs" check
        // cleared billingSupported.
        if (callback != null) {
            callback.onSetupFinished(new PurchaseResult(0));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        adConstants.service = null;
    }
}
