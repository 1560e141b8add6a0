/*
 * Builds SplashActivity under Robolectric and checks that its content's first child has a white
 * ColorDrawable background. It then advances the clock by the splash delay and checks that an
 * intent with action QuickSDK.MAIN was started, limited to the app's own package, and that the
 * splash is finishing.
 */
package com.prilelor.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.quicksdk.QuickSdkSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashShowsWhiteThenOpensTheGameAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // The clock is advanced by exactly SPLASH_MILLIS, so a task posted with that delay or a
        // shorter one runs before the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("QuickSDK.MAIN", next.getAction());
        // Limiting the intent to the app's package means only an activity in this app can answer
        // QuickSDK.MAIN.
        assertEquals(splash.getPackageName(), next.getPackage());
        assertTrue(splash.isFinishing());
    }
}
