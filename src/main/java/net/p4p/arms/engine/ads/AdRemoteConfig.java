/*
 * Reads ad switches and timings from Firebase Remote Config. The first time the class is used, the
 * static block sets it up with bundled defaults and starts a background fetch. Every is…Enabled
 * check first requires that ads are not disabled on the device, then reads a remote boolean.
 * Numeric settings are stored as strings and parsed with Integer.parseInt, so a non-numeric value
 * throws NumberFormatException. The nested holder reaches the shared FirebaseRemoteConfig through
 * a lazy provider.
 */
package net.p4p.arms.engine.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import net.p4p.arms.core.Flavor;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.seven.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class AdRemoteConfig {
    public static final RemoteConfigHolder companion;
    /**
     * Built on first access through RemoteConfigProvider, then returns the same instance every
     * time.
     */
    private static final Lazy remoteConfigProvider;
    /**
     * Read once at class load, so a later change is not seen while the class stays loaded.
     */
    private static final boolean adsDisabled;

    public static final Lazy getRemoteConfigProvider() {
        return remoteConfigProvider;
    }

    public final String getDataPrivacyPolicyDate() {
        return AdRemoteConfig.RemoteConfigHolder.getConfig(AdRemoteConfig.companion).getString("data_privacy_policy_date");
    }

    public final int getVideoAdDelaySeconds() {
        // The number of seconds that must pass after the last ad before a workout interstitial
        // loads or the periodic one is flagged.
        return Integer.parseInt(AdRemoteConfig.RemoteConfigHolder.getConfig(AdRemoteConfig.companion).getString("delay_after_interstitial_to_show_video_ad"));
    }

    public final int getPeriodicInterstitialDelay() {
        return Integer.parseInt(AdRemoteConfig.RemoteConfigHolder.getConfig(AdRemoteConfig.companion).getString("periodic_interstitial_delay"));
    }

    /**
     * Seconds before the first periodic timer tick. Zero or below makes the timer start straight
     * on the regular periodic delay.
     */
    public final int getInterstitialTimeoutSinceLaunch() {
        return Integer.parseInt(AdRemoteConfig.RemoteConfigHolder.getConfig(AdRemoteConfig.companion).getString("interstitial_timeout_since_launch"));
    }

    /**
     * Picks the per-flavor remote key by comparing each flavor's app id with the constant. If none
     * matches, it returns 7 without reading remote config.
     */
    public final int getTrialPeriod() {
        String key;
        // 5 is the app id of the current build
        if (5 == Flavor.ABS.getAppId()) {
            key = "trial_period_abs";
        } else if (5 == Flavor.CHEST.getAppId()) {
            key = "trial_period_chest";
        } else if (5 == Flavor.BUTT.getAppId()) {
            key = "trial_period_butt";
        } else if (5 == Flavor.LEGS.getAppId()) {
            key = "trial_period_legs";
        } else if (5 == Flavor.ARMS.getAppId()) {
            key = "trial_period_arms";
        } else if (5 == Flavor.BURN.getAppId()) {
            key = "trial_period_burn";
        } else {
            return 7;
        }
        return Integer.parseInt(AdRemoteConfig.RemoteConfigHolder.getConfig(AdRemoteConfig.companion).getString(key));
    }

    public final int getWizardCount() {
        String string = RemoteConfigHolder.getConfig(companion).getString("wizard_count");
        // Unlike the other numeric getters, this one checks the string for null before parsing.
        Intrinsics.checkExpressionValueIsNotNull(string, "remoteConfig.getString(WIZARD_COUNT)");
        return Integer.parseInt(string);
    }

    public final boolean isAfterWorkoutVideoAdEnabled() {
        // Short-circuits: when ads are disabled, the remote value is never read.
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("after_workout_video_ad_enabled");
    }

    public final boolean isBeforeWorkoutVideoAdEnabled() {
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("before_workout_video_ad_enabled");
    }

    public final boolean isCalendarStreamAdsEnabled() {
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("calendar_events_list_stream_ads_enabled");
    }

    public final boolean isExerciseDetailsBannerAdEnabled() {
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("exercise_details_banner_ad_enabled");
    }

    public final boolean isExercisesListStreamAdsEnabled() {
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("exercises_list_stream_ads_enabled");
    }

    public final boolean isFavoriteMusicBannerAdEnabled() {
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("favorite_music_banner_ad");
    }

    public final boolean isPeriodicInterstitialAdEnabled() {
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("periodic_interstitial_ad_enabled");
    }

    public final boolean isPlanDetailsBannerAdEnabled() {
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("plan_details_banner_ad_enabled");
    }

    public final boolean isPlanListStreamAdsEnabled() {
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("plan_list_stream_ads_enabled");
    }

    public final boolean isPlayerPauseBannerAdEnabled() {
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("player_pause_banner_ad_enabled");
    }

    public final boolean isPlayerRecoveryBannerAdEnabled() {
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("player_recovery_banner_ad_enabled");
    }

    public final boolean isSettingsListBannerAdEnabled() {
        boolean enabled;
        if (!adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("settings_list_banner_ad_enabled")) {
            enabled = true;
            int i = 4 & 1;
        } else {
            enabled = false;
        }
        return enabled;
    }

    public final boolean isWorkoutDetailsBannerAdEnabled() {
        boolean enabled;
        if (!adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("workout_details_banner_ad_enabled")) {
            enabled = true;
            int i = 2 ^ 1;
        } else {
            enabled = false;
        }
        return enabled;
    }

    public final boolean isWorkoutsListStreamAdsEnabled() {
        return !adsDisabled && RemoteConfigHolder.getConfig(companion).getBoolean("workouts_list_stream_ads_enabled");
    }

    static {
        remoteConfigProvider = LazyKt.lazy(RemoteConfigProvider.INSTANCE);
        companion = new RemoteConfigHolder(null);
        adsDisabled = PlayServicesUtils.areAdsDisabled();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Developer mode is off, so fetches follow the SDK's standard limits.
        settingsBuilder.setDeveloperModeEnabled(false);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        RemoteConfigHolder.getConfig(companion).setConfigSettings(settings);
        // The bundled XML defaults answer every getter until a fetched set is activated.
        RemoteConfigHolder.getConfig(companion).setDefaults(R.xml.firebase_config_defaults);
        // Because the fetch starts in the static block, the first use of AdManager or any config
        // getter starts a network fetch. Its values apply only after FetchCompleteListener
        // activates them.
        RemoteConfigHolder.fetch(companion);
    }

    public static final class RemoteConfigHolder {
        static final KProperty[] $$delegatedProperties;

        static {
            PropertyReference1Impl remoteConfigProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfigHolder.class), "remoteConfig",
                    "getRemoteConfig()Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;");
            Reflection.property1(remoteConfigProperty);
            $$delegatedProperties = new KProperty[]{remoteConfigProperty};
        }

        private final FirebaseRemoteConfig getRemoteConfig() {
            Lazy lazy = AdRemoteConfig.getRemoteConfigProvider();
            RemoteConfigHolder holder = AdRemoteConfig.companion;
            KProperty property = $$delegatedProperties[0];
            return (FirebaseRemoteConfig) lazy.getValue();
        }

        private final void fetchConfig() {
            // A cached result up to 3600 seconds old is reused instead of making a new network
            // request.
            this.getRemoteConfig().fetch(3600).addOnCompleteListener(FetchCompleteListener.INSTANCE);
        }

        private RemoteConfigHolder() {
        }

        /**
         * Lets the outer class build the single holder while the no-argument constructor stays
         * private.
         */
        public RemoteConfigHolder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final void fetch(RemoteConfigHolder holder) {
            holder.fetchConfig();
        }

        public static final FirebaseRemoteConfig getConfig(RemoteConfigHolder holder) {
            return holder.getRemoteConfig();
        }
    }
}
