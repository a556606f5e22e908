/*
 * Robolectric tests for the agreement dialog that MainActivity shows at startup. The dialog loads
 * a page in a WebView and keeps its buttons off until the page reports finished. Agree closes it
 * for good, decline closes it and starts Crashlytics through Fabric, and back navigates the page.
 * The dialog's only instance is held in a companion, which every test clears first and reads after
 * starting the activity. Page loads are simulated by pushing a history entry on the WebView's
 * shadow and calling the app's WebViewClient directly.
 */
package net.p4p.arms.main.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;

import io.fabric.core.Fabric;

import net.p4p.arms.ViewIds;
import net.p4p.arms.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void forgetEarlierDialogs() {
        // The companion's instance outlives an activity, so a dialog from the previous test would
        // otherwise be returned by current().
        AgreementDialog.Companion.setInstance(null);
    }

    @After
    public void finish() {
        controller.pause().stop().destroy();
    }

    private AgreementDialog start() {
        // Each test builds its own activity, because whether the dialog appears depends on state
        // set up before the start.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the start decided not to show the dialog.
        return AgreementDialog.Companion.current();
    }

    private void click(AgreementDialog dialog, int id) {
        // The click's handling is posted, so the looper is drained before the caller checks the
        // result.
        dialog.findViewCached(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The WebView moves to url and tells the app's client that the page has finished. */
    private static WebView loadPage(AgreementDialog dialog, String url) {
        WebView webView = (WebView) dialog.findViewCached(ViewIds.agreementWebView);
        ShadowWebView shadow = shadowOf(webView);
        shadow.pushEntryToHistory(url);
        shadow.getWebViewClient().onPageFinished(webView, url);
        return webView;
    }

    @Test
    public void firstStartShowsThePageWithButtonsEnabledOnceItHasLoaded() {
        AgreementDialog dialog = start();
        assertTrue(dialog.getDialog().isShowing());
        WebView webView = (WebView) dialog.findViewCached(ViewIds.agreementWebView);
        assertEquals("http://127.0.0.1:8080/agreement.html", webView.getUrl());
        // Both buttons start disabled and the progress bar visible until onPageFinished runs.
        assertFalse(dialog.findViewCached(ViewIds.agreementPositiveButton).isEnabled());
        assertFalse(dialog.findViewCached(ViewIds.agreementNegativeButton).isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewCached(ViewIds.agreementCircularBar).getVisibility());

        loadPage(dialog, webView.getUrl());
        assertTrue(dialog.findViewCached(ViewIds.agreementPositiveButton).isEnabled());
        assertTrue(dialog.findViewCached(ViewIds.agreementNegativeButton).isEnabled());
        assertEquals(View.GONE, dialog.findViewCached(ViewIds.agreementCircularBar).getVisibility());
    }

    @Test
    public void agreeClosesItAndTheNextStartDoesNotShowIt() {
        AgreementDialog dialog = start();
        loadPage(dialog, "http://127.0.0.1:8080/agreement.html");
        click(dialog, ViewIds.agreementPositiveButton);
        // After dismissal the fragment no longer holds a dialog, and the companion forgets it as
        // well.
        assertNull(dialog.getDialog());
        assertNull(AgreementDialog.Companion.current());

        // A fresh activity after the first one is destroyed: null here means the agreement was
        // stored, not merely held in memory.
        controller.pause().stop().destroy();
        assertNull(start());
    }

    @Test
    public void declineClosesItAndStartsTheCrashKit() {
        AgreementDialog dialog = start();
        loadPage(dialog, "http://127.0.0.1:8080/agreement.html");
        click(dialog, ViewIds.agreementNegativeButton);
        assertNull(dialog.getDialog());
        assertNull(AgreementDialog.Companion.current());
        // Declining installs the Crashlytics kit, so Fabric now returns it.
        assertNotNull(Fabric.getKit(Crashlytics.class));
    }

    @Test
    public void backStepsBackInThePageAndDoesNotCloseIt() {
        AgreementDialog dialog = start();
        loadPage(dialog, "http://127.0.0.1:8080/agreement.html");
        // A second page goes on the history, so back has somewhere to go.
        WebView webView = loadPage(dialog, "http://127.0.0.1:8080/partners.html");

        dialog.getDialog().onBackPressed();
        // The first back moves the WebView to the agreement page instead of closing the dialog.
        assertEquals("http://127.0.0.1:8080/agreement.html", webView.getUrl());
        // On the first page back has no history left, and the dialog still stays open.
        dialog.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void withoutANetworkTheStartDoesNotShowIt() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info means no connection, and the start then skips the dialog
        // entirely.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(start());
    }
}
