package net.p4p.arms.engine.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Supplies the default FirebaseRemoteConfig instance, which Firebase shares across the whole app.
 */
final class RemoteConfigProvider
extends h.d.b.h_2<FirebaseRemoteConfig>
implements h.d.a.a_2<FirebaseRemoteConfig> {
    public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    RemoteConfigProvider() {
        super(0);
    }

    @Override
    public final FirebaseRemoteConfig invoke() {
        return FirebaseRemoteConfig.getInstance();
    }
}
