/*
 * Robolectric tests of ContentActivity: its layout and web view settings, the WebViewClient's
 * handling of page loads and links, the back key and the options menu. Links leaving the bundled
 * assets go to a chooser of browsers, so tests register fake browsers with the package manager
 * first. Dialogs, started activities, toasts and the interstitial stub's log lines are read
 * through shadows, after idling the main looper where the activity posts work.
 */
package com.free.coins.swamp.attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.free.coins.swamp.attack.helper.WebApp;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
    /**
     * Bundled start page the activity loads into its web view.
     */
    private static final String HOMEPAGE = "file:///android_asset/index.html";
    private ContentActivity activity;
    private WebView web;
    private WebViewClient client;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        // Runs work the activity posted during setup before its views are read.
        idle();
        web = activity.web;
        client = shadowOf(web).getWebViewClient();
    }

    @Test
    public void contentScreenAddsTwoNativeAdsAndSetsUpTheWebView() {
        ViewGroup linear = (ViewGroup) activity.findViewById(R.id.linear);
        // Four children with the web view between two native ads; the fourth child is not checked.
        assertEquals(4, linear.getChildCount());
        assertTrue(linear.getChildAt(0) instanceof NativeExpressAdView);
        assertSame(web, linear.getChildAt(1));
        assertTrue(linear.getChildAt(2) instanceof NativeExpressAdView);
        WebSettings ws = web.getSettings();
        assertTrue(ws.getJavaScriptEnabled() && ws.getAllowFileAccess() && ws.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, ws.getCacheMode());
        assertTrue(shadowOf(web).getJavascriptInterface("Android") instanceof WebApp);
    }

    @Test
    public void loadingShowsWhileAPageLoads() {
        View loading = activity.findViewById(R.id.loading);
        // The client alone toggles the loading view: visible from page start, gone once the page
        // finishes.
        client.onPageStarted(web, HOMEPAGE, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(web, HOMEPAGE);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void blankLinkOpensAChooserOfTheBrowsersNotBlocked() {
        // Both browsers are registered for the URL without its target=blank part, which matches
        // the data the chooser's target carries. Only Chrome ends up offered: it is the target and
        // there are no initial intents, so Opera is left out.
        addBrowser("http://example.com/a?b=1", "com.android.chrome");
        addBrowser("http://example.com/a?b=1", "com.opera.browser");
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.com/a?b=1&target=blank"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.android.chrome", target.getPackage());
        assertEquals("http://example.com/a?b=1", target.getDataString());
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }

    @Test
    public void blankLinkWithOnlyBlockedBrowsersToastsNoApps() {
        // When every resolving browser is filtered out, the link is still consumed, nothing starts
        // and a toast reports no apps.
        addBrowser("http://example.com/", "com.uc.browser");
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.com/?target=blank"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Apps found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheAppsOwnPagesStayInTheWebView() {
        // An asset URL stays in the web view (false); an http URL is consumed and sent to a
        // chooser even without target=blank.
        assertFalse(client.shouldOverrideUrlLoading(web, "file:///android_asset/privacy.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        addBrowser("http://example.com/next", "com.android.chrome");
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.com/next"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backGoesBackInTheWebViewWhenItHasHistory() {
        // With history, back is consumed by a single goBack and no exit dialog is shown.
        shadowOf(web).setCanGoBack(true);
        assertTrue(pressBack());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backWithoutHistoryAsksToExit() {
        // The exit dialog has a title, cannot be cancelled, and holds a native ad nested one level
        // down in its custom area. Negative only dismisses; a fresh dialog's positive button
        // finishes the activity.
        AlertDialog dialog = backToExitDialog();
        TextView title = (TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Are you sure to exit?", title.getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        ViewGroup custom = (ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        assertTrue(((ViewGroup) custom.getChildAt(0)).getChildAt(0) instanceof NativeExpressAdView);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        backToExitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuItemsActThenShowTheInterstitial() throws Exception {
        // A PopupMenu is built only to get a real Menu to fill.
        Menu menu = new PopupMenu(activity, web).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertEquals(4, menu.size());

        shadowOf(activity).clickMenuItem(R.id.menu_policy);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset proves privacy.html is bundled; a missing file throws and fails the
        // test.
        activity.getAssets().open("privacy.html").close();
        shadowOf(activity).clickMenuItem(R.id.menu_home);
        assertEquals(HOMEPAGE, shadowOf(web).getLastLoadedUrl());
        shadowOf(activity).clickMenuItem(R.id.menu_reload);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(activity).clickMenuItem(R.id.menu_exit);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Each of the four menu clicks shows the interstitial once, so four show lines are
        // expected.
        long shows = ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(l -> l.msg.startsWith("show")).count();
        assertEquals(4, shows);
    }

    /**
     * Registers a browser for ACTION_VIEW of exactly this URL; it must equal the URL the activity
     * resolves, or the browser is not found.
     */
    private void addBrowser(String url, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    private boolean pressBack() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Back must be consumed; the looper is idled before the latest dialog is read, and that dialog
     * must be showing.
     */
    private AlertDialog backToExitDialog() {
        assertTrue(pressBack());
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
