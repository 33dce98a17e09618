/*
 * Robolectric tests for the object ContentActivity exposes to page scripts under the name
 * "Android". Each test calls a bridge method directly and checks its effect through shadows:
 * started intents, toasts, the latest dialog, DownloadManager requests, or lines the ad and
 * analytics stubs write to the log. Work the bridge posts to the main looper is only seen after
 * the looper is idled. Log output is read per tag through logs.
 */
package com.free.coins.swamp.attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.free.coins.swamp.attack.helper.WebApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Expected package name, which appears in store links, tracker categories and screen names.
     */
    private static final String PACKAGE = "com.free.coins.swamp.attack";
    private ContentActivity activity;
    private WebApp bridge;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        // The bridge is looked up by the name the activity registered it under; the cast fails if
        // another type was registered there.
        bridge = (WebApp) shadowOf(activity.web).getJavascriptInterface("Android");
    }

    @Test
    public void rateUsOpensTheStorePage() {
        bridge.RateUs();
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The rating link is expected with http, while ShareApp below is expected to send an https
        // link.
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, i.getDataString());
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        bridge.ShareApp();
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, i.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void messagesShowToastAlertAndDelayedAlert() {
        bridge.Toast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        bridge.Alert("now");
        assertAlert("now");

        // AlertDelay shows a progress dialog at once and the alert only after the delay: idling
        // 1000 ms closes the progress and leaves the "later" alert as the latest dialog.
        bridge.AlertDelay("later", 1000);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(progress.isShowing());
        assertAlert("later");
    }

    @Test
    public void pageShowsInterstitialAndStartAppAd() {
        // Clearing drops lines logged while the activity was set up, so only the calls below are
        // seen.
        ShadowLog.clear();
        bridge.showStart();
        // showStart posts its work, so nothing is logged until the looper runs.
        assertEquals("", logs("StartAppAd"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("show", logs("StartAppAd"));
        assertEquals("", logs("InterstitialAd"));
        bridge.showInt();
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial stub logs "show" followed by the unit ID, hence startsWith.
        assertTrue(logs("InterstitialAd").startsWith("show"));
    }

    @Test
    public void downloadEnqueuesIntoDownloadsAndOpensThemWhenDone() {
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        bridge.download("http://example.com/f.pdf", "f.pdf");
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals("http://example.com/f.pdf", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/f.pdf"));

        // A completion broadcast for a failed download starts nothing; once the request reports
        // success, the same broadcast opens the system downloads screen.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        completeDownload();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        completeDownload();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void downloadOutsideDownloadsIsRefused() {
        // A name climbing out with .. and a null name are both refused before anything is queued,
        // and no Downloading toast appears.
        bridge.download("http://example.com/x", "../x");
        bridge.download("http://example.com/x", null);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageEventReachesTheTracker() {
        bridge.Event("game", "play", "level 1");
        // The stub Tracker prints fields in key order, so action, category and label appear in
        // that sequence; the category is the package name, a dash and the page's category.
        assertTrue(logs("Tracker").contains("action=play, category=" + PACKAGE + " - game, label=level 1"));
    }

    @Test
    public void applicationSendsScreensEventsAndClosingView() {
        AnalyticsApplication app = (AnalyticsApplication) RuntimeEnvironment.getApplication();
        // Application start-up has already sent a screen view named after the package.
        assertTrue(logs("Tracker").contains("{screen=" + PACKAGE + ", type=screenview}"));
        ShadowLog.clear();
        app.sendScreen("menu");
        assertTrue(logs("Tracker").contains("{screen=" + PACKAGE + ".menu, type=screenview}"));
        app.sendEvent("game", "quit");
        // sendEvent with two arguments sends an empty label, which the sorted map prints as label=
        // just before the next field.
        assertTrue(logs("Tracker").contains("category=" + PACKAGE + " - game, label=,"));
        ShadowLog.clear();
        app.onTerminate();
        // On terminate exactly one hit is logged, a screen view carrying no screen name, and a
        // StartApp ad is shown.
        assertEquals("UA-00000000-1 {type=screenview}", logs("Tracker"));
        assertEquals("show", logs("StartAppAd"));
    }

    private void completeDownload() {
        // The broadcast carries no download ID; idling lets the registered receiver run.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that the latest dialog is a showing AlertDialog with the given message and OK on its
     * neutral button.
     */
    private static void assertAlert(String message) {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(message, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }

    /**
     * Joins every message logged under tag, one per line, trimmed; an empty string when there are
     * none.
     */
    private static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) sb.append(item.msg).append('\n');
        return sb.toString().trim();
    }
}
