/*
 * Checks the launcher entry: the launch intent must name Inter, which puts an AdView in its banner
 * container and counts down once a second, starting the main screen only when the count reaches 0
 * and then holding at 0.
 */
package com.wellalia.speedbooster.devbrous;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterTest {

    @Test
    public void launcherOpensInterWhichCountsDownToTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Inter.class.getName(), launch.getComponent().getClassName());

        Inter inter = Robolectric.buildActivity(Inter.class, launch).setup().get();
        // setup() must already have placed the AdView as the container's first child.
        assertTrue(((ViewGroup) inter.findViewById(R.id.rlBanner)).getChildAt(0) instanceof AdView);
        TextView cnt = (TextView) inter.findViewById(R.id.cnt);

        // Each of nine one-second steps must show the next lower number and start nothing: 9 after
        // one second down to 1 after nine.
        for (int expected = 9; expected > 0; expected--) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("" + expected, cnt.getText().toString());
            assertNull(shadowOf(inter).getNextStartedActivity());
        }
        // The tenth second shows 0 and must start exactly ActivityRAMBooster.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("0", cnt.getText().toString());
        assertEquals(ActivityRAMBooster.class.getName(),
                shadowOf(inter).getNextStartedActivity().getComponent().getClassName());

        // The count stops at 0 once the main screen is opened.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("0", cnt.getText().toString());
    }
}
