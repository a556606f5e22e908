/*
 * Robolectric tests that read the catalog file once, deserialize it with ApiClient's Gson, and
 * then inspect Realm's default instance. Every test throws away the parsed object and looks only
 * at Realm, so the deserializers themselves are what store the records. Model classes from several
 * packages share simple names, so they are written fully qualified.
 */
package deserializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.model.item.LinkGroup;
import app.network.ApiClient;
import app.network.model.WorkoutCatalog;
import app.status.Program;
import app.status.Progress;
import app.util.RealmQueries;
import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The backend stand-in's catalog parsed as the update parses it: each kind of record is stored,
 * and the records it names are looked up by field name.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogParseTest {

    private static String catalog;

    @BeforeClass
    public static void read() throws Exception {
        // Read once for the whole class; the path is relative to the directory the tests run in.
        catalog = new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data")));
    }

    private static WorkoutCatalog parse() {
        return ApiClient.createGson().fromJson(catalog, WorkoutCatalog.class);
    }

    private static <E extends io.realm.RealmModel> int count(Class<E> type) {
        // Counts every stored record of the type, whatever number of parses put them there.
        return Realm.getDefaultInstance().where(type).findAll().size();
    }

    @Test
    public void eachKindOfRecordIsStoredWithItsLinks() {
        parse();
        Realm realm = Realm.getDefaultInstance();

        // Exercises are looked up by the string field eID. The one with id 1 must link exactly one
        // type and one related workout.
        app.workout.Workout exercise = realm.where(app.workout.Workout.class).equalTo("eID", "1").findFirst();
        assertNotNull(exercise.getDifficulty());
        assertNotNull(exercise.getIntensity());
        assertEquals(1, exercise.getTypes().size());
        assertEquals(1, exercise.getRelatedWorkouts().size());

        workout.Workout workout = realm.where(workout.Workout.class).equalTo("wID", 3L).findFirst();
        assertSame(RealmQueries.findFirstEqualTo(realm, app.workout.model.Workout.class, "dID", 2), workout.getDifficulty());
        assertNotNull(workout.getTrainer());
        LinkGroup music = workout.getLinkGroup();
        assertEquals(1, music.getLinks().size());
        assertNotNull(workout.getTitle().getEn());

        app.model.schedule.Workout plan = realm.where(app.model.schedule.Workout.class).findFirst();
        assertEquals(1, plan.getStructure().size());

        // Programs are looked up by aID. Program 5 must have three progress entries, each with a
        // snapshot. Comparing classes with assertSame requires the first config's category to be
        // exactly StatusRecord, not a subclass.
        Program app = realm.where(Program.class).equalTo("aID", 5L).findFirst();
        assertEquals(3, app.getProgressList().size());
        for (Progress link : app.getProgressList()) {
            assertNotNull(link.getSnapshot());
        }
        assertSame(app.status.StatusRecord.class, app.getAppConfigList().get(0).getCategory().getClass());
    }

    @Test
    public void parsingAgainReplacesTheKeyedRecords() {
        parse();
        int exercises = count(app.workout.Workout.class);
        int workouts = count(workout.Workout.class);
        // The second parse of the same text must leave both counts as they were, so keyed records
        // are updated in place rather than added again.
        parse();
        assertEquals(exercises, count(app.workout.Workout.class));
        assertEquals(workouts, count(workout.Workout.class));
    }

    @Test
    public void queriesNameTheModelsFields() {
        parse();
        Realm realm = Realm.getDefaultInstance();
        assertNotNull(RealmQueries.findFirstEqualTo(realm, app.workout.model.Workout.class, "dID", 1));
        // in matches any of the listed eIDs, so all three exercises must be stored.
        assertEquals(3, realm.where(app.workout.Workout.class).in("eID", new String[]{"1", "2", "3"}).findAll().size());
        // Field names are case-sensitive: "wid" is not the field "wID", and Realm rejects the
        // query with IllegalArgumentException instead of returning nothing.
        assertThrows(IllegalArgumentException.class, () -> realm.where(workout.Workout.class).equalTo("wid", 1L).findAll());
    }
}
