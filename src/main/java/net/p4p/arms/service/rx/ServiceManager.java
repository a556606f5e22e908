/*
 * Turns the callback API of AdConstants into Observables. For observeInventory, each subscription
 * sets up a local connection, queries its inventory on success, emits an AdConfig and disposes
 * that connection. For purchase, connect stores a new connection in the field, and
 * queryAfterConnect launches the purchase flow after setup. handleQueryResult then emits the
 * PurchaseResult and disposes the field connection. onActivityResult hands activity results to
 * that same field connection.
 */
package net.p4p.arms.service.rx;

import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Random;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.support.AdConfig;
import net.p4p.arms.support.AdConstants;
import net.p4p.arms.support.AdEntry;
import net.p4p.arms.support.BillingException;
import net.p4p.arms.support.PurchaseResult;

public class ServiceManager {
    /**
     * Only connect assigns this, so it holds the latest purchase connection and stays null until
     * the first purchase subscription.
     */
    private AdConstants connection;
    private final String TAG = ServiceManager.class.getSimpleName();
    private BaseActivity context;

    public ServiceManager(BaseActivity context) {
        this.context = context;
    }

    /**
     * Does nothing for a null connection. Otherwise it completes the emitter after a successful
     * dispose, or signals the dispose error.
     */
    private void disposeQuietly(AdConstants connection, ObservableEmitter<?> emitter) {
        if (connection != null) {
            try {
                connection.dispose();
                emitter.onComplete();
            } catch (AdConstants.BillingSetupException e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }
    }

    // create connection
    public Observable<AdConfig> observeInventory() {
        return Observable.create(new DisposeAction(this));
    }

    public void handleInventoryResult(ObservableEmitter emitter, AdConstants connection, PurchaseResult result, AdConfig inventory) {
        if (result.isSuccess()) {
            emitter.onNext(inventory);
        } else {
            // Response codes 6 and -1003 produce an empty AdConfig rather than an error.
            if (result.getResponse() == 6 || result.getResponse() == -1003) {
                emitter.onNext(new AdConfig());
            } else
                emitter.onError(new BillingException(result));
        }
        disposeQuietly(connection, emitter);
        emitter.onComplete();
    }

    public void handleQueryResult(ObservableEmitter emitter, PurchaseResult result, AdEntry purchase) {
        if (result.isSuccess()) {
            emitter.onNext(result);
            emitter.onComplete();
        } else emitter.onError(new BillingException(result));
        disposeQuietly(connection, emitter);
    }

    // set up a connection, then launch the purchase flow
    public void connect(String serviceName, boolean forceReconnect, ObservableEmitter emitter) throws Exception {
        connection = new AdConstants(context);
        connection.startSetup(new RetryConnectCallback(this, serviceName, forceReconnect, emitter));
    }

    public void queryAfterConnect(String serviceName, boolean forceReconnect, ObservableEmitter emitter, PurchaseResult result) {
        if (result.isSuccess()) {
            try {
                // The request code is drawn from 0 to 9408 with a generator seeded by
                // System.nanoTime. It goes to launchPurchaseFlow together with the flag and a
                // QueryCallback.
                connection.launchPurchaseFlow(context, serviceName, new Random(System.nanoTime())
                        .nextInt(9409), forceReconnect, new QueryCallback(this, emitter));
            } catch (AdConstants.BillingSetupException e) {
                emitter.onError(e);
            }
        } else emitter.onError(new BillingException(result));
    }

    public void handleSetupFinished(AdConstants conn, ObservableEmitter emitter, PurchaseResult result) {
        if (result.isSuccess()) {
            try {
                conn.queryInventory(new ConnectCallback(this, emitter, conn));
            } catch (AdConstants.BillingSetupException e) {
                emitter.onError(e);
                disposeQuietly(conn, emitter);
            }
        } else {
            // A failed setup still emits an empty AdConfig first; the error follows only while the
            // subscriber is still attached.
            emitter.onNext(new AdConfig());
            if (!emitter.isDisposed())
                emitter.onError(new BillingException(result));
        }
    }

    public void createConnection(ObservableEmitter emitter) throws Exception {
        // This connection lives only in the callbacks and never in the field, so onActivityResult
        // cannot reach it.
        AdConstants iabHelper = new AdConstants(context);
        iabHelper.startSetup(new ConnectionStatusCallback(this, iabHelper, emitter));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false until a purchase has created a connection.
        return connection != null && connection.handleActivityResult(requestCode, resultCode, data);
    }

    public Observable<PurchaseResult> purchase(String serviceName, boolean forceReconnect) {
        // Nothing connects until subscription, and each subscription calls connect again.
        return Observable.create(new ConnectAction(this, serviceName, forceReconnect));
    }
}
