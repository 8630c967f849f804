/*
 * Runs SplashHtActivity under Robolectric and works its consent dialog. launch builds the activity
 * and keeps the latest dialog, view finds widgets in it by resource name, and idle advances the
 * main looper's clock so delayed steps run. The tests cover the tip text and its two links, the
 * pages those links open, agreeing, a missing main-activity entry, and exiting.
 */
package com.dorratia.cdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorratia.cdk.ResourcesUtils;
import com.dorratia.cdk.SharedPreferencesUtil;
import com.dorratia.example.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashHtActivityTest {
    private SplashHtActivity splash;
    private Dialog dialog;

    @Before
    public void launch() {
        splash = Robolectric.buildActivity(SplashHtActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
    }

    private View view(String name) {
        return dialog.findViewById(ResourcesUtils.getId(splash, name));
    }

    private void idle(long millis) {
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstLaunchShowsTheConsentDialogWithTwoBlueLinks() {
        assertTrue(dialog.isShowing());
        // Not cancelable, so pressing back does not dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        Spanned text = (Spanned) ((TextView) view("ht_tv_content")).getText();
        assertEquals(ResourcesUtils.getStringFromRes(splash, "ht_privacy_tip"), text.toString());
        // The tip text is expected to carry two 6-character links, at 16 to 21 and 22 to 27, each
        // with a blue foreground span and a clickable span ending at start + 6.
        for (int start : new int[] {16, 22}) {
            ForegroundColorSpan color = text.getSpans(start, start + 6, ForegroundColorSpan.class)[0];
            assertEquals(ResourcesUtils.getColorFromRes(splash, "ht_blue"), color.getForegroundColor());
            assertEquals(start + 6, text.getSpanEnd(text.getSpans(start, start + 6, ClickableSpan.class)[0]));
        }
    }

    @Test
    public void eachTitleOpensItsPageInAWebView() {
        TextView content = (TextView) view("ht_tv_content");
        String[] pages = {"https://example.com/user_agreement.html", "https://example.com/privacy_agreement.html"};
        // For i = 0 the test takes the spans in 16 to 22, for i = 1 those in 22 to 28. A click
        // starts WebViewHtActivity, which the test builds from the recorded intent to read the url
        // it loaded.
        for (int i = 0; i < 2; i++) {
            ((Spanned) content.getText()).getSpans(16 + 6 * i, 22 + 6 * i, ClickableSpan.class)[0].onClick(content);
            Activity web = Robolectric.buildActivity(WebViewHtActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(pages[i], shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void agreeStoresTheResultAndStartsTheGameAfterSplashTime() {
        // Agreeing closes the dialog and stores userAgreementResult as true. At 1999 ms nothing
        // has started and one more ms starts the game, so the delay is exactly 2000 ms; 3000 ms
        // later the splash is finishing.
        view("ht_bt_agree").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(true, SharedPreferencesUtil.getInstance(splash).getSharedPreference("userAgreementResult", false));
        idle(1999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        idle(3000);
        assertTrue(splash.isFinishing());

        // A second launch finds the stored consent: no new dialog appears, the latest is still the
        // old one, and the game starts after the same 2000 ms.
        SplashHtActivity next = Robolectric.buildActivity(SplashHtActivity.class).setup().get();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        idle(2000);
        assertEquals(GameActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingMainActivityIsReported() {
        // With the HT_MAIN_ACTIVITY entry removed from the application meta-data, openGameActivity
        // is expected to throw a RuntimeException.
        shadowOf(splash.getPackageManager()).getInternalMutablePackageInfo(splash.getPackageName())
                .applicationInfo.metaData.remove("HT_MAIN_ACTIVITY");
        assertThrows(RuntimeException.class, splash::openGameActivity);
    }

    @Test
    public void exitFinishesAndEndsTheProcessWithStatusZero() {
        SecurityManager before = System.getSecurityManager();
        // Lets every permission check pass and turns System.exit into a SecurityException holding
        // the status, so the JVM keeps running and the status can be asserted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {}

            @Override
            public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            SecurityException exit = assertThrows(SecurityException.class, () -> view("ht_bt_exit").performClick());
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so a failed assertion cannot leave exit blocked for later tests.
            System.setSecurityManager(before);
        }
        assertTrue(splash.isFinishing());
    }
}
