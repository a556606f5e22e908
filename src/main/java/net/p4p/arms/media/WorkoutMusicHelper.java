/*
 * Picks the music LinkGroup id for a workout. A per-workout id saved in default SharedPreferences
 * overrides the workout's own LinkGroup. When neither exists, a random stored LinkGroup is chosen
 * and saved, so later calls return the same one. Each Realm lookup opens the default instance and
 * closes it before returning.
 */
package net.p4p.arms.media;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Locale;

import app.model.item.LinkGroup;
import net.p4p.arms.CategoryApp;
import net.p4p.arms.util.RandomProvider;
import workout.Workout;

public class WorkoutMusicHelper {

    public static LinkGroup getRandomLinkGroup() {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(LinkGroup.class).count();
        // Needs at least one stored LinkGroup, because nextInt requires a positive bound.
        // copyFromRealm detaches the result, so it stays usable after realm.close().
        int rPos = RandomProvider.INSTANCE.getRandom().nextInt((int) count);
        LinkGroup group = realm.copyFromRealm(realm.where(LinkGroup.class).findAll().get(rPos));
        realm.close();
        return group;
    }

    public static long getMusicPackageId(long workoutId) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Workout> query = realm.where(Workout.class);
        query.equalTo("wID", workoutId);
        Workout workout = query.findFirst();

        long actualId = -1;
        if (workout != null) {
            LinkGroup group = workout.getLinkGroup();
            if (group != null) {
                actualId = group.getId();
            }
        }

        realm.close();

        long packageId = PreferenceManager.getDefaultSharedPreferences(CategoryApp.appContext)
                .getLong(String.format(Locale.ENGLISH, "%s_%d", "music_package_id_for_workout", workoutId), -1L);

        if (packageId > -1) {
            actualId = packageId;
        }


        // Example: a workout with no LinkGroup and no saved id gets a random group, whose id is
        // stored under the same key format and returned.
        if (actualId == -1) {
            LinkGroup group = getRandomLinkGroup();
            saveMusicPackageId(group.getId(), workoutId);
            actualId = group.getId();
        }
        return actualId;
    }

    public static void saveMusicPackageId(long groupId, long workoutId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CategoryApp.appContext);
        prefs.edit()
                .putLong(String.format(Locale.US, "%s_%d", "music_package_id_for_workout", workoutId), groupId)
                .apply();
    }
}
