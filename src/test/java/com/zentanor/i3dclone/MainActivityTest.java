/*
 * Robolectric tests that register a launchable shop activity, open MainActivity from its own
 * launch intent, type a channel id and package name, then click Run. One test expects the shop's
 * launcher activity to start with channel and order extras while MainActivity finishes; the other
 * expects nothing to start when either input is bad.
 */
package com.zentanor.i3dclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Target component whose package name is typed into the package field.
     */
    private static final ComponentName SHOP = new ComponentName("com.example.shop", "com.example.shop.Main");

    @Before
    public void installShop() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Adding the MAIN/LAUNCHER filter lets a launch-intent lookup for this package resolve to
        // SHOP.
        pm.addActivityIfNotPresent(SHOP);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(SHOP, launcher);
    }

    /** Opens the app from its launcher entry, fills both fields and taps Run. */
    private MainActivity run(String channelId, String packageName) {
        Context context = RuntimeEnvironment.getApplication();
        Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // Confirms the app's launcher entry resolves to MainActivity, so each run starts the same
        // way a user would.
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        ((EditText) activity.findViewById(R.id.txt_channel_id)).setText(channelId);
        ((EditText) activity.findViewById(R.id.txt_package_name)).setText(packageName);
        // performClick returns true only if a click listener is attached, so this fails if Run has
        // none.
        assertTrue(activity.findViewById(R.id.btn_run).performClick());
        return activity;
    }

    @Test
    public void runOpensLauncherActivityWithChannelAndOrder() {
        MainActivity activity = run("ch-7", SHOP.getPackageName());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SHOP, started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The same channel value is expected under both the client_id and channel_id keys.
        assertEquals("ch-7", started.getStringExtra("client_id"));
        assertEquals("ch-7", started.getStringExtra("channel_id"));
        assertEquals("191017-0123", started.getStringExtra("order_id"));
        assertTrue(started.getStringExtra("tempOrderJson").startsWith("[{"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldOrUnknownPackageStartsNothing() {
        // Each run builds its own activity: the first leaves the channel empty, the second names a
        // package never registered.
        for (MainActivity activity : new MainActivity[] {
                run("", SHOP.getPackageName()), run("ch-7", "com.example.missing")}) {
            // getNextStartedActivity returns null when no start was recorded.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        }
    }
}
