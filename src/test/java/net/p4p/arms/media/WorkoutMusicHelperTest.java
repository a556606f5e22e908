/*
 * Checks which music package WorkoutMusicHelper gives a workout id: the package linked in the
 * catalog, a choice saved for that workout, or, for a workout with no link, a random pick that is
 * kept once made. The setup parses the catalog into Realm and adds a second LinkGroup with id 2,
 * so two packages exist to choose from.
 */
package net.p4p.arms.media;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.model.item.LinkGroup;
import app.network.ApiClient;
import app.network.model.WorkoutCatalog;
import app.workout.model.LocalizedText;
import io.realm.Realm;
import workout.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The music package the player plays a workout with, as the details screen's choice leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutMusicHelperTest {

    @Before
    public void catalogWithTwoPackages() throws Exception {
        ApiClient.createGson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data"))), WorkoutCatalog.class);
        LinkGroup second = new LinkGroup();
        second.setIdValue(2);
        LocalizedText name = new LocalizedText();
        name.setEn("Calm");
        second.setType(name);
        // copyToRealmOrUpdate inserts the group or replaces the stored one with the same primary
        // key.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(second));
    }

    @Test
    public void aChangedWorkoutPlaysWithTheChosenPackage() {
        assertEquals(1, WorkoutMusicHelper.getMusicPackageId(1));
        // The package id comes first and the workout id second, as the next assertion shows.
        WorkoutMusicHelper.saveMusicPackageId(2, 1);
        assertEquals(2, WorkoutMusicHelper.getMusicPackageId(1));
    }

    @Test
    public void aWorkoutWithoutMusicGetsOneOfTheCatalogsPackagesAndKeepsIt() {
        Workout workout = Realm.getDefaultInstance().where(Workout.class).equalTo("wID", 2L).findFirst();
        // With its link cleared, the workout gives the helper nothing to return, so the helper has
        // to choose a package itself.
        workout.setLinkGroup(null);

        long chosen = WorkoutMusicHelper.getMusicPackageId(2);
        assertEquals(true, chosen == 1 || chosen == 2);
        // Repeated calls return the first pick, so the choice is stored rather than drawn again.
        for (int i = 0; i < 5; i++) {
            assertEquals(chosen, WorkoutMusicHelper.getMusicPackageId(2));
        }
    }
}
