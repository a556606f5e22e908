/*
 * Exercises the drawer's Profile section with sign-in accounts read as JSON from the
 * facebook.account and google.account system properties. A local FileServer serves a copied image,
 * so the profile photo loads over HTTP. Sign-in and image loading finish on other threads, so
 * waitFor polls a condition while draining the main looper. Tests open Profile from drawer row 0,
 * sign in, and check the user step, the toolbar title and the drawer header. stop() signs out,
 * clears both properties and stops the server.
 */
package net.p4p.arms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.FileServer;
import net.p4p.arms.auth.repository.DownloadResultListener;
import net.p4p.arms.base.widgets.dialogs.AlertDialog;
import net.p4p.arms.service.rx.ResultSubscriber;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drawer's Profile: sign-in with Facebook and Google through their stand-ins, with and without
 * a photo, the user step, logout, the failed sign-in and the uploaded photo's failed address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /**
     * The photo address the accounts carry; the FileServer started on the temporary folder is
     * expected to answer it with media/profile.png copied in start().
     */
    private static final String PHOTO = "http://127.0.0.1:8080/media/profile.png";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FileServer backend;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // The media directory must exist before the copy, or Files.copy fails.
        new File(folder.getRoot(), "media").mkdir();
        Files.copy(Paths.get("src/test/resources/profile.png"), new File(folder.getRoot(), "media/profile.png").toPath());
        // Started before the activity so that any request made while it loads finds the server.
        backend = new FileServer(folder.getRoot()).start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // Signs out and drains the looper before destroying the activity, so sign-out listeners
        // run against a live screen.
        FirebaseAuth.getInstance().signOut();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("facebook.account");
        System.clearProperty("google.account");
        controller.pause().stop().destroy();
        backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s, then one last drain; it returns without failing on
        // timeout, so callers assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private void openProfile() throws InterruptedException {
        RecyclerView drawer = activity.findViewById(R.id.navigationRecyclerView);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1000, 2000);
        drawer.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The section shows the sign-in buttons when signed out and the user step when signed in,
        // so either ends the wait.
        waitFor(() -> activity.findViewById(R.id.authenticationButtonFacebook) != null || activity.findViewById(R.id.userFirstName) != null);
    }

    private boolean showsUser(String firstName) {
        TextView name = activity.findViewById(R.id.userFirstName);
        // False when the user step is not on screen, since the field is then absent.
        return name != null && firstName.equals(name.getText().toString());
    }

    private boolean headerShows(Bitmap picture) {
        Drawable shown = ((ImageView) activity.findViewById(R.id.drawerHeaderProfileImage)).getDrawable();
        // Compares pixels with sameAs, so a header showing any drawable that is not a bitmap never
        // matches.
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().sameAs(picture);
    }

    @Test
    public void facebookSignInShowsTheUserStepAndThePhotoInTheDrawerAndLogoutLeadsBackToSignIn() throws Exception {
        // The photo key points to PHOTO, so both the user image and the drawer header load from
        // the server.
        System.setProperty("facebook.account", "{\"id\":\"7\",\"first_name\":\"Ann\",\"last_name\":\"Lee\","
                + "\"email\":\"ann@example.com\",\"name\":\"Ann Lee\",\"photo\":\"" + PHOTO + "\"}");
        openProfile();
        assertEquals("Sign in", title());

        activity.findViewById(R.id.authenticationButtonFacebook).performClick();
        // The name, the loaded user image and the Firebase user can arrive at different times, so
        // all three are awaited together.
        waitFor(() -> showsUser("Ann") && ((ImageView) activity.findViewById(R.id.userImage)).getDrawable() != null
                && FirebaseAuth.getInstance().getCurrentUser() != null);
        assertTrue(showsUser("Ann"));
        assertEquals("Lee", ((TextView) activity.findViewById(R.id.userLastName)).getText().toString());
        assertEquals("Profile", title());
        Bitmap photo = BitmapFactory.decodeFile("src/test/resources/profile.png");
        // The drawer header loads its copy of the photo on its own, so it is awaited separately.
        waitFor(() -> headerShows(photo));
        assertTrue(headerShows(photo));

        ((Toolbar) activity.findViewById(R.id.toolbar)).findViewById(R.id.toolbarActionText).performClick();
        waitFor(() -> activity.findViewById(R.id.authenticationButtonFacebook) != null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Sign in", title());
        // After logout the header falls back to the ic_profile drawable.
        assertTrue(headerShows(((BitmapDrawable) activity.getDrawable(R.drawable.ic_profile)).getBitmap()));
    }

    @Test
    public void googleSignInShowsTheUserStepAndReopeningGoesStraightThere() throws Exception {
        System.setProperty("google.account", "{\"id\":\"9\",\"given_name\":\"Bo\",\"family_name\":\"Kim\","
                + "\"email\":\"bo@example.com\",\"name\":\"Bo Kim\",\"photo\":\"" + PHOTO + "\"}");
        openProfile();

        activity.findViewById(R.id.authenticationButtonGoogle).performClick();
        // Google sign-in goes through startActivityForResult; the test answers RESULT_OK with an
        // empty intent, and the account itself comes from the system property.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        waitFor(() -> showsUser("Bo"));
        assertTrue(showsUser("Bo"));

        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_plan);
        // Leaving for Plan removes the user step; waiting until it is gone makes the reopen below
        // start from scratch.
        waitFor(() -> activity.findViewById(R.id.userFirstName) == null);
        openProfile();
        // Reopening while signed in skips the sign-in buttons and goes straight to the user step.
        assertNull(activity.findViewById(R.id.authenticationButtonFacebook));
        assertTrue(showsUser("Bo"));
    }

    @Test
    public void accountsWithoutAPhotoSignInWithFacebookAndWithGoogle() throws Exception {
        // Both accounts have no email and no photo key, which sign-in must still accept.
        System.setProperty("facebook.account", "{\"id\":\"7\",\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"name\":\"Ann Lee\"}");
        System.setProperty("google.account", "{\"id\":\"9\",\"given_name\":\"Bo\",\"family_name\":\"Kim\",\"name\":\"Bo Kim\"}");
        openProfile();
        activity.findViewById(R.id.authenticationButtonFacebook).performClick();
        waitFor(() -> showsUser("Ann"));
        assertTrue(showsUser("Ann"));

        ((Toolbar) activity.findViewById(R.id.toolbar)).findViewById(R.id.toolbarActionText).performClick();
        waitFor(() -> activity.findViewById(R.id.authenticationButtonGoogle) != null);
        activity.findViewById(R.id.authenticationButtonGoogle).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        waitFor(() -> showsUser("Bo"));
        assertTrue(showsUser("Bo"));
    }

    @Test
    public void aFailedDownloadUrlReachesTheSubscriberAsAFailure() {
        List<Throwable> failures = new ArrayList<>();
        ResultSubscriber<Uri> subscriber = new ResultSubscriber<Uri>() {
            @Override
            public void onSuccess(Uri result) {
            }

            @Override
            public void onFailure(Throwable error) {
                failures.add(error);
            }
        };
        IOException missing = new IOException("No such file");
        // Tasks.forException gives an already failed task; the listener must pass its exception to
        // onFailure and dispose the subscriber.
        new DownloadResultListener(subscriber).onComplete(Tasks.forException(missing));
        assertEquals(List.of(missing), failures);
        assertTrue(subscriber.isDisposed());
    }

    @Test
    public void aFailedSignInShowsTheErrorAndStaysSignedOut() throws Exception {
        openProfile();

        activity.findViewById(R.id.authenticationButtonFacebook).performClick();
        // No account property is set, so sign-in fails and an AlertDialog appears once the failure
        // reaches the main thread.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("No Facebook account is set for this run",
                ((TextView) dialog.findViewById(R.id.alertDialogContent)).getText().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The sign-in button is still there, so the section stayed on the sign-in step.
        assertNotNull(activity.findViewById(R.id.authenticationButtonFacebook));
    }
}
