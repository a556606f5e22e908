/*
 * Each call gives an Observable that emits one newly made AdConfig and then completes.
 */
package net.p4p.arms.core;

import io.reactivex.Observable;

import net.p4p.arms.support.AdConfig;

/**
 * The ad configuration the screens load with: the empty inventory.
 */
public class AdProvider {

    public Observable<AdConfig> observeAdConfig() {
        return Observable.just(new AdConfig());
    }
}
