/*
 * Checks the path from the main screen to the ignore-list screen: the button click must start
 * IgnoreAppActivity, and that screen, built from the captured intent, must paint its header and
 * progress wheel with the shared static theme colors.
 */
package com.wellalia.speedbooster.devbrous;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.pnikosis.materialishprogress.ProgressWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityRAMBoosterTest {

    @Test
    public void buttonOpensThemedIgnoreAppScreen() {
        // The ignore screen loads its apps in an AsyncTask, so tasks are made to run inline before
        // that screen is built.
        IgnoreAppActivityTest.runTasksInline();
        ActivityRAMBooster main = Robolectric.buildActivity(ActivityRAMBooster.class).setup().get();
        main.findViewById(R.id.btn_ignore_app).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(IgnoreAppActivity.class.getName(), started.getComponent().getClassName());

        // Building from the captured intent checks the screen exactly as the click would open it.
        IgnoreAppActivity screen = Robolectric.buildActivity(IgnoreAppActivity.class, started).setup().get();
        assertEquals(ActivityRAMBooster.themecolor1,
                ((ColorDrawable) screen.findViewById(R.id.frameview).getBackground()).getColor());
        assertEquals(ActivityRAMBooster.themecolor3,
                ((ProgressWheel) screen.findViewById(R.id.progress_bar)).getBarColor());
    }
}
