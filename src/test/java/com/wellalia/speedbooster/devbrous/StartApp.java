package com.wellalia.speedbooster.devbrous;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the phone's launcher would, runs it for fifteen seconds, starts each activity
 * it asks for and prints the screen in front. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity front = null;
        for (int second = 0; second <= 15; second++) {
            if (intent != null) {
                front = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                        intent).setup().get();
                System.out.println("In front after " + second + " s: " + front.getClass().getSimpleName());
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            intent = shadowOf(front).getNextStartedActivity();
        }
    }
}
