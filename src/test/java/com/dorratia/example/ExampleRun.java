/*
 * Walks the example end to end with output on the console. It accepts the consent dialog, waits
 * the 2000 ms splash delay, then builds GameActivity from the intent the splash started, and that
 * activity's onCreate runs the channel calls. No scripted platform is installed, so the default
 * MiCommplatform answers.
 */
package com.dorratia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorratia.cdk.ResourcesUtils;
import com.dorratia.cdk.activity.SplashHtActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Does Android's part of the example: `mvn -B test -Dtest=ExampleRun`. */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() {
        // Sends android.util.Log output, GameCallback's results included, to standard out.
        ShadowLog.stream = System.out;
        SplashHtActivity splash = Robolectric.buildActivity(SplashHtActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Consent: " + ((TextView) dialog.findViewById(ResourcesUtils.getId(splash, "ht_tv_content"))).getText());
        dialog.findViewById(ResourcesUtils.getId(splash, "ht_bt_agree")).performClick();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent game = shadowOf(splash).getNextStartedActivity();
        System.out.println("Agreed; the splash starts " + game.getComponent().getClassName());
        Robolectric.buildActivity(GameActivity.class, game).setup();
    }
}
