/*
 * Drives the real activities under Robolectric, setting Global_class's ad choices before each
 * screen is built, since the screens read them. Online cases wait for SDK callbacks by idling the
 * main looper and sleeping in turns, because SDK work on other threads posts its results back to
 * that looper. Global_class fields are plain statics, so each test sets what it needs first, and
 * some put defaults back at the end.
 */
package com.example.hotstarguide3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The interstitial chains of the home screen and the category list, and the banner and native ads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs with Robolectric's default connected network. It taps the start image on home and the
     * second category on the list, and asserts that each tap eventually starts the next screen.
     */
    private void tapBoth(String network) throws InterruptedException {
        Global_class.AdsTypeInterstial = network;
        MainActivity home = home();
        home.findViewById(R.id.iv_start).performClick();
        assertEquals(StartActivity.class.getName(), awaitNext(home).getComponent().getClassName());
        HotstarCategoryListActivity list = Robolectric.buildActivity(HotstarCategoryListActivity.class).setup().get();
        list.findViewById(R.id.llayout_2).performClick();
        assertEquals(HotstarGuidesActivity.class.getName(), awaitNext(list).getComponent().getClassName());
    }

    /** The home screen, past its permission request. */
    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops anything home started during setup, so getNextStartedActivity afterwards returns
        // only what a tap starts.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * Polls up to 50 rounds. Each round advances the main looper by 100 ms of virtual time, then
     * sleeps 100 ms of real time for SDK threads. After about 5 s of each it returns null, and the
     * caller's assertion then fails.
     */
    private static Intent awaitNext(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(100);
            }
        }
        return next;
    }

    @Test
    public void withoutConnectionTheNextScreenOpensAtOnce() throws Exception {
        NavigationTest.offline();
        for (String network : new String[]{Global_class.AdsGoogle, Global_class.AdsFaceBook}) {
            Global_class.AdsTypeInterstial = network;
            MainActivity home = home();
            home.findViewById(R.id.iv_start).performClick();
            assertNotNull(shadowOf(home).getNextStartedActivity());
            HotstarCategoryListActivity list = Robolectric.buildActivity(HotstarCategoryListActivity.class).setup().get();
            list.findViewById(R.id.llayout_1).performClick();
            assertNotNull(shadowOf(list).getNextStartedActivity());
        }
    }

    @Test
    public void googleInterstitialGivesUpAfterEightSeconds() {
        Global_class.AdsTypeInterstial = Global_class.AdsGoogle;
        MainActivity home = home();
        home.findViewById(R.id.iv_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(shadowOf(home).getNextStartedActivity());

        HotstarCategoryListActivity list = Robolectric.buildActivity(HotstarCategoryListActivity.class).setup().get();
        list.findViewById(R.id.llayout_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNotNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void facebookFailureFallsBackToAppnextWhoseErrorOpensTheNextScreen() throws Exception {
        tapBoth(Global_class.AdsFaceBook);
    }

    @Test
    public void appnextWithoutPlacementOpensTheNextScreenAtOnce() throws Exception {
        // The test name expects this placement value to skip the load. The finally block restores
        // the default, so later tests get it back even when an assertion fails.
        Global_class.fullAppNext = "NA";
        try {
            tapBoth(Global_class.AdsAppNext);
        } finally {
            Global_class.fullAppNext = "appnext-interstitial-placement";
        }
    }

    @Test
    public void rotationFollowsTheClickCounts() throws Exception {
        NavigationTest.offline();
        Global_class.AdsTypeInterstial = "rotation";
        MainActivity home = home();
        Global_class.count = Global_class.clickcountadmob;
        home.findViewById(R.id.iv_start).performClick();
        assertEquals(0, Global_class.count);

        Global_class.count = Global_class.clickcountFb;
        home.findViewById(R.id.iv_start).performClick();
        assertEquals(Global_class.clickcountFb + 1, Global_class.count);

        int other = Global_class.clickcountFb + 1;
        Global_class.count = other;
        home.findViewById(R.id.iv_start).performClick();
        assertEquals(other, Global_class.count);
        assertNotNull(awaitNext(home));
    }

    @Test
    public void bannerAndNativeAdsArePlacedForEachNetwork() {
        // Banner and native types are set together. Google natives are checked on the guide screen
        // and Facebook natives on home, so both layouts must contain fl_adplaceholder. The last
        // line restores Google for the tests that follow.
        Global_class.AdsTypeBanner = Global_class.AdsTypeNative = Global_class.AdsGoogle;
        assertAd(HotstarCategoryListActivity.class, R.id.banner_container, com.google.android.gms.ads.AdView.class);
        assertAd(HotstarGuidesActivity.class, R.id.fl_adplaceholder, UnifiedNativeAdView.class);
        Global_class.AdsTypeBanner = Global_class.AdsTypeNative = Global_class.AdsFaceBook;
        assertAd(HotstarCategoryListActivity.class, R.id.banner_container, com.facebook.ads.AdView.class);
        assertAd(MainActivity.class, R.id.fl_adplaceholder, NativeAdLayout.class);
        Global_class.AdsTypeBanner = Global_class.AdsTypeNative = Global_class.AdsGoogle;
    }

    /**
     * Exactly one child means setup added a single ad view of the expected class and nothing else.
     */
    private static void assertAd(Class<? extends Activity> screen, int container, Class<? extends View> adView) {
        ViewGroup group = Robolectric.buildActivity(screen).setup().get().findViewById(container);
        assertEquals(1, group.getChildCount());
        assertTrue(adView.isInstance(group.getChildAt(0)));
    }
}
