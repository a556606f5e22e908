/*
 * Checks that the drawer's Music section lists the link groups in the Realm database by their
 * English names. The catalog stub is parsed first and a second group is written, and only then is
 * the activity built, so the section's first load sees both rows.
 */
package net.p4p.arms.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.model.item.LinkGroup;
import app.network.ApiClient;
import app.network.model.WorkoutCatalog;
import app.workout.model.LocalizedText;
import io.realm.Realm;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MusicSectionTest {

    private ActivityController<MainActivity> controller;

    @After
    public void finish() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theDrawersMusicListsTheCatalogsPackagesByName() throws Exception {
        // The returned catalog is dropped; only the parse's effect matters, and the list's first
        // row, Energy, comes from this stub.
        ApiClient.createGson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data"))), WorkoutCatalog.class);
        LinkGroup second = new LinkGroup();
        // Id 2 makes copyToRealmOrUpdate replace any group with that id, and the group is listed
        // after the stub's.
        second.setIdValue(2);
        LocalizedText name = new LocalizedText();
        name.setEn("Calm");
        second.setType(name);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(second));
        // The activity is built only after the data is in place, so the section reads both groups
        // when it first loads.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        RecyclerView drawer = activity.findViewById(R.id.navigationRecyclerView);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1000, 2000);
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The Music fragment's root view is the list itself; it is laid out like the drawer so
        // that rows exist.
        RecyclerView list = (RecyclerView) NavigationItem.MUSIC.getFragment().getView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Energy", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Calm", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }
}
