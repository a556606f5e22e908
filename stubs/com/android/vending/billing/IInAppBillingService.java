/*
 * Stand-in for the Play Store's in-app billing service (a store service, not here): its calls, and
 * asInterface, which gives the one BillingStore of this process in place of the bound service.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    abstract class Stub {
        public static IInAppBillingService asInterface(IBinder binder) {
            // Ignores the binder, even null, which the real Stub turns into null; otherwise it
            // wraps the binder in a proxy.
            return BillingStore.INSTANCE;
        }
    }
}
