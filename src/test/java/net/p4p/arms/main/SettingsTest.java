/*
 * Robolectric tests for the settings section of the main activity: its three rows, the language
 * picker, and the body data form. The form's effect is checked through the calorie estimate and
 * the stored profile. Each test starts an activity that has already switched to the settings tab.
 * Helpers tap a row of the settings list, fill one field of the body data form plus the gender,
 * and save. Teardown removes the "users/body" database node and signs out, so no user state
 * carries over to the next test.
 */
package net.p4p.arms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import net.p4p.arms.CategoryApp;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.main.settings.edit.body.BodyDataFragment;
import net.p4p.arms.main.settings.edit.language.LanguageFragment;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.arms.util.WorkoutCalculator;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // exists when the tab is selected.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_settings);
        // The tab switch replaces fragments through posted work, which only runs once the paused
        // main looper is drained.
        idle();
    }

    @After
    public void finish() {
        // Both calls queue work on the main looper, which idle() runs before the activity is
        // destroyed.
        FirebaseDatabase.getInstance().getReference("users/body").removeValue();
        FirebaseAuth.getInstance().signOut();
        idle();
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment section() {
        // Whatever fragment currently fills the activity's root container: the settings list, or
        // the screen one of its rows opened.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.superRootContainer);
    }

    private static String row(ListView list, int position) {
        // The list is given a size of 1000 by 2000 before its adapter is asked for a row view.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Passing null as convertView makes the adapter build a fresh view, which must be a
        // TextView for the cast to hold.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    private void open(int position) {
        ListView list = controller.get().findViewById(R.id.settingsList);
        // No row view is passed; the position doubles as the item id, and the list's item click
        // listener decides what opens.
        list.performItemClick(null, position, position);
        idle();
    }

    private void enterBodyData(int field, String value, int gender) {
        // Row 2 is "Body data", as settingsListsTheSettings shows.
        open(2);
        BodyDataFragment body = (BodyDataFragment) section();
        ((EditText) body.getView().findViewById(field)).setText(value);
        ((RadioGroup) body.getView().findViewById(R.id.bodyGender)).check(gender);
        // The save runs with the other fields left at their current values, so a test changes only
        // one input.
        body.getView().findViewById(R.id.bodySave).performClick();
        idle();
    }

    @Test
    public void settingsListsTheSettings() {
        ListView list = controller.get().findViewById(R.id.settingsList);
        // Exactly three rows, so a new setting breaks this count on purpose.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Language", row(list, 0));
        assertEquals("Heart-rate sensor", row(list, 1));
        assertEquals("Body data", row(list, 2));
    }

    @Test
    public void choosingAnotherLanguageChangesTheTextsOfTheScreens() {
        open(0);
        ListView languages = (ListView) section().getView();
        assertEquals("English", row(languages, 0));
        assertEquals("Italian", row(languages, 1));
        // Row 1 must carry a drawable on its left, index 0 of getCompoundDrawables().
        assertTrue(((TextView) languages.getAdapter().getView(1, null, languages)).getCompoundDrawables()[0] != null);

        languages.performItemClick(null, 1, 1);
        idle();

        // The toolbar title is already translated straight after the tap and the idle.
        assertEquals("Impostazioni", ((Toolbar) controller.get().findViewById(R.id.toolbar)).getTitle().toString());
        // The app stays on the language screen after the choice.
        assertEquals(LanguageFragment.class, section().getClass());
        // The application context's resources switch too, not just the activity's, so texts built
        // later come out in the new language.
        assertEquals("Impostazioni", CategoryApp.appContext.getString(R.string.title_fragment_settings));
    }

    @Test
    public void bodyDataEnteredThereChangesTheCalories() {
        // 1800 is the workout time, the 0.5 h in the comments below. 308 matches the male formula
        // with 80.7 kg, 175.5 cm and 30 years: 1850.325 a day / 24 * 8 * 0.5 = 308.4.
        assertEquals(308, WorkoutCalculator.estimateCalories(controller.get(), 1800));

        enterBodyData(R.id.bodyWeight, "100", R.id.bodyMale);

        // 13.75 * 100 + 5 * 175.5 - 6.76 * 30 + 66 = 2115.7 a day: / 24 * 8 MET * 0.5 h.
        assertEquals(353, WorkoutCalculator.estimateCalories(controller.get(), 1800));
        // Saving closes the form and brings back the settings list's own fragment.
        assertEquals(NavigationItem.SETTINGS.getFragment(), section());
    }

    @Test
    public void theFemaleFormulaAppliesToAFemaleUser() {
        enterBodyData(R.id.bodyWeight, "60", R.id.bodyFemale);

        // 9.56 * 60 + 1.85 * 175.5 - 4.68 * 30 + 655 = 1411.275 a day: / 24 * 8 * 0.5 = 235.2.
        assertEquals(235, WorkoutCalculator.estimateCalories(controller.get(), 1800));
    }

    @Test
    public void anEmptiedFieldKeepsItsValue() {
        enterBodyData(R.id.bodyHeight, "", R.id.bodyMale);

        // An empty height is ignored, so the stored height stays at 175.5 rather than becoming 0.
        assertEquals(175.5, PlayServicesUtils.getBodyData().getHeight(), 0);
        assertEquals(NavigationItem.SETTINGS.getFragment(), section());
    }

    @Test
    public void aSignedInUsersBodyDataGoesToTheProfile() {
        // Signs in through the calendar tests' helper; the same "body" name is the one that
        // finish() clears under "users/body".
        CalendarSectionTest.signIn("body");
        // Puts a profile with the names "A" and "B" into the user repository, so the form edits an
        // existing profile.
        controller.get().getApp().getUserRepository().setValue(new AdCacheValue("A", "B"));
        idle();

        enterBodyData(R.id.bodyWeight, "100", R.id.bodyMale);

        AdCacheValue profile = controller.get().getComponent().getProfileLiveData().getValue();
        assertEquals(100, profile.getWeight(), 0);
        // Only the weight changes; the profile's other fields are kept.
        assertEquals("A", profile.getFirstName());
        // The profile's height and age stay as they were, the defaults: 175.5 cm and 30 years.
        assertEquals(353, WorkoutCalculator.estimateCalories(controller.get(), 1800));
        // getString returns its own fallback when the key is missing, so this passes only if the
        // local "weight" preference is absent or still 80.7. A signed-in user's 100 must not land
        // there.
        assertEquals("80.7", PreferenceManager.getDefaultSharedPreferences(controller.get()).getString("weight", "80.7"));
    }
}
