/*
 * Checks the launch path: the test application is an AnalyticsApplication, the enter button on
 * MainActivity starts ContentActivity and finishes MainActivity, and a ContentActivity built from
 * that intent loads the bundled index.html into its web view.
 */
package com.free.coins.swamp.attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherEntersTheContentScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AnalyticsApplication);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.enter).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Building from the started intent runs ContentActivity as the launch would hand it over.
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, started).setup().get();
        WebView web = (WebView) content.findViewById(R.id.web);
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
