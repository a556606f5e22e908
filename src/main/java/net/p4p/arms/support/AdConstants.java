/*
 * Runs a client of the store's in-app billing service over a bound service connection. startSetup
 * binds the service and hands this object and the listener to BillingServiceConnection; queries
 * and purchases then require setupDone with disposed clear, or they throw BillingSetupException.
 * An inventory query runs on the RxJava io scheduler through ProductQueryTask, and its outcome
 * reaches the listener on the main thread through a ResultDeliveryTask posted to a main-looper
 * Handler. A purchase goes through the store's own screen, and the hosting Activity must pass its
 * result back into handleActivityResult.
 */
package net.p4p.arms.support;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;

import java.util.List;

/**
 * One connection to the store's in-app billing service: set up, query the purchases, buy, dispose.
 * It also holds the key that the store signs purchases with.
 */
public class AdConstants {

    /**
     * The store's Base64 X.509 RSA public key for this app. This source holds none, so no purchase
     * verifies against it.
     */
    public static String PUBLIC_KEY = "";

    final Context mContext;
    IInAppBillingService service;
    boolean disposed, setupDone, billingSupported, subscriptionsSupported;
    private BillingServiceConnection connection;
    private int purchaseRequestCode;
    private BillingQueryListener purchaseListener;

    public AdConstants(Context context) {
        // Keeps the application context rather than the one passed in, so the binding does not
        // hold on to an Activity that created this object.
        mContext = context.getApplicationContext();
    }

    /**
     * Binds the billing service; the listener hears whether billing is supported.
     */
    public void startSetup(BillingSetupListener listener) {
        connection = new BillingServiceConnection(this, listener);
        // An explicit intent: setPackage limits the bind to the store's package, and bindService
        // rejects implicit service intents on current Android.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // When the bind fails, no connection callback will come, so the listener hears a
            // non-zero code at once. Clearing connection keeps dispose from unbinding what was
            // never bound.
            connection = null;
            listener.onSetupFinished(new PurchaseResult(3));
        }
    }

    /**
     * Works whether or not setup bound anything; with no connection it only resets the fields.
     * Once disposed is set, checkSetupDone rejects every later query or purchase.
     */
    public void dispose() throws BillingSetupException {
        if (connection != null) {
            mContext.unbindService(connection);
        }
        connection = null;
        service = null;
        setupDone = false;
        disposed = true;
    }

    private void checkSetupDone() throws BillingSetupException {
        // Both flags are needed: setupDone is false before setup has answered, and disposed marks
        // an object that was set up and then released.
        if (!setupDone || disposed) {
            throw new BillingSetupException("Billing is not set up");
        }
    }

    /**
     * Lists the owned in-app purchases away from the main thread; the listener hears them on it.
     */
    public void queryInventory(BillingPurchaseListener listener) throws BillingSetupException {
        checkSetupDone();
        // The Handler is created on the caller's thread but over the main looper, so delivery
        // lands on the main thread whichever thread calls this.
        Schedulers.io().scheduleDirect(new ProductQueryTask(this, false, null, null, listener, new Handler(Looper.getMainLooper())));
    }

    /**
     * Each handled outcome ends in exactly one posted result. A RemoteException gives -1001 and
     * purchase JSON that does not parse gives -1002. A non-zero RESPONSE_CODE from the store
     * passes through as it is, with no entries.
     */
    void queryProducts(boolean restore, List skus, List purchases, BillingPurchaseListener listener, Handler handler) {
        AdConfig inventory = new AdConfig();
        PurchaseResult result;
        try {
            // API version 3, one-time products only ("inapp"), and a null continuation token,
            // which asks for the first page.
            Bundle owned = service.getPurchases(3, mContext.getPackageName(), "inapp", null);
            result = new PurchaseResult(owned.getInt("RESPONSE_CODE"));
            if (result.isSuccess()) {
                List<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                List<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // The data and signature lists are parallel: signature i belongs to purchase i. An
                // entry that fails to parse stops the loop, so the inventory keeps only the
                // entries added before it.
                for (int i = 0; i < data.size(); i++) {
                    inventory.addEntry(new AdEntry(data.get(i), signatures.get(i)));
                }
            }
        } catch (RemoteException e) {
            result = new PurchaseResult(-1001);
        } catch (JSONException e) {
            result = new PurchaseResult(-1002);
        }
        handler.post(new ResultDeliveryTask(listener, result, inventory));
    }

    /**
     * Only hands the query outcome to the listener, so the listener runs on whatever thread calls
     * this.
     */
    static void access$400(BillingPurchaseListener listener, PurchaseResult result, AdConfig inventory) {
        listener.onQueryInventoryFinished(result, inventory);
    }

    /**
     * Asks the store for the purchase screen of the product; the result comes back through
     * handleActivityResult with the same request code.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, boolean subscription, BillingQueryListener listener) throws BillingSetupException {
        checkSetupDone();
        try {
            Bundle buy = service.getBuyIntent(3, mContext.getPackageName(), sku, subscription ? "subs" : "inapp", "");
            int response = buy.getInt("RESPONSE_CODE");
            // Any non-zero response is passed on unchanged. Nothing is stored, so
            // handleActivityResult will not claim a later result for this attempt.
            if (response != 0) {
                listener.onPurchaseFinished(new PurchaseResult(response), null);
                return;
            }
            // Stored only after the store has given a buy intent. Only one purchase can be
            // pending: a second launch overwrites both fields.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            PendingIntent intent = buy.getParcelable("BUY_INTENT");
            // Zero flags, zero extra flags and an empty fill-in Intent send the PendingIntent as
            // the store built it. The result comes back to the Activity's onActivityResult with
            // requestCode.
            activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            // -1004 covers both a dead service and an intent that could not be sent.
            listener.onPurchaseFinished(new PurchaseResult(-1004), null);
        }
    }

    /**
     * False for a result that is not of the pending purchase.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Read into a local so the field can be cleared before the call. With no pending purchase
        // or a different request code, the result is left to the caller's own handling.
        BillingQueryListener listener = purchaseListener;
        if (listener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        // Cleared before any callback, so each purchase is reported once, and a repeated result
        // with the same code returns false.
        purchaseListener = null;
        // Cancel, a missing Intent and a non-zero RESPONSE_CODE extra all become -1005. A missing
        // extra reads as 0 and counts as success.
        if (resultCode != Activity.RESULT_OK || data == null || data.getIntExtra("RESPONSE_CODE", 0) != 0) {
            listener.onPurchaseFinished(new PurchaseResult(-1005), null);
            return true;
        }
        try {
            listener.onPurchaseFinished(new PurchaseResult(0), new AdEntry(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE")));
        } catch (JSONException | NullPointerException e) {
            listener.onPurchaseFinished(new PurchaseResult(-1002), null);
        }
        return true;
    }

    public interface BillingSetupListener {
        void onSetupFinished(PurchaseResult result);
    }

    /**
     * Used by queryInventory. The inventory passed is never null; it holds no entries when the
     * query failed before adding any.
     */
    public interface BillingPurchaseListener {
        void onQueryInventoryFinished(PurchaseResult result, AdConfig inventory);
    }

    /**
     * purchase is null whenever result is not a success, and non-null on success.
     */
    public interface BillingQueryListener {
        void onPurchaseFinished(PurchaseResult result, AdEntry purchase);
    }

    /**
     * The connection is not set up, or no longer.
     */
    public static class BillingSetupException extends Exception {
        public BillingSetupException(String message) {
            super(message);
        }
    }
}
