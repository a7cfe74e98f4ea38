/*
 * Walks the screens under Robolectric: build an activity, act on it, take the intent it started
 * from its shadow, and build the next activity with that intent. The package-private helpers are
 * reused by AdsTest, CounterTest and StartExample. openGuide goes offline and chooses Google
 * interstitials first because, as AdsTest checks, an offline category tap starts the next screen
 * within the click.
 */
package com.example.hotstarguide3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The screens, reached from the launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Builds the activity that the last started intent names. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns. If nothing was started, next is
        // null and the following line fails with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building with the started intent lets the new screen read any extras the previous one
        // put in it.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static MainActivity launch() {
        // The launcher finishes after starting home, so this follows the route a user takes.
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }

    static void offline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes CheckInternetConnection return false for every caller, since
        // they all share this service.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }

    static HotstarGuidesActivity openGuide(int entry) {
        offline();
        Global_class.AdsTypeInterstial = Global_class.AdsGoogle;
        HotstarCategoryListActivity list = Robolectric.buildActivity(HotstarCategoryListActivity.class).setup().get();
        list.findViewById(entry).performClick();
        return follow(list, HotstarGuidesActivity.class);
    }

    @Test
    public void launcherOpensFullScreenHomeThatAsksForPermissions() {
        MainActivity home = launch();
        // FLAG_FULLSCREEN must be set on the window, and the four permissions must be asked for in
        // one request, in exactly this order.
        assertNotEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void backOnHomeAsksToLeaveOrStay() {
        MainActivity home = launch();
        // Back must start the exit screen. Stay finishes only that screen and leaves home open;
        // Leave must also finish the exit screen.
        home.onBackPressed();
        ExitActivity exit = follow(home, ExitActivity.class);
        exit.findViewById(R.id.btn_stay).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        exit = follow(home, ExitActivity.class);
        exit.findViewById(R.id.btn_leave).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void startShowsFivePagesThenTheCategoryList() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = start.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        ImageView firstPage = pager.getChildAt(0).findViewById(R.id.pager_textview);
        // Confirms the first page's image was created from iv_1. getChildAt(0) works only because
        // the pager laid out its first page during setup.
        assertEquals(R.drawable.iv_1, shadowOf(firstPage.getDrawable()).getCreatedFromResId());

        start.findViewById(R.id.btn_next).performClick();
        follow(start, HotstarCategoryListActivity.class);
    }

    @Test
    public void categoryTapOpensItsGuide() {
        // llayout_3, the third entry, leaves the static pos at 2, which is zero-based, and the
        // guide shows that entry's title and tips.
        HotstarGuidesActivity guide = openGuide(R.id.llayout_3);
        assertEquals(2, HotstarCategoryListActivity.pos);
        assertEquals("How much does it cost?", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) guide.findViewById(R.id.tv_tips)).getText().toString().startsWith("The streaming service has three"));
    }

    @Test
    public void guideMenuOpensStorePagesOrCloses() {
        HotstarGuidesActivity guide = openGuide(R.id.llayout_1);
        // side opens a menu dialog. btn_exit must start an https ACTION_VIEW and dismiss the
        // dialog.
        guide.findViewById(R.id.side).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        Intent store = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        guide.findViewById(R.id.side).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=com.example.hotstarguide3", shadowOf(guide).getNextStartedActivity().getDataString());

        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent. The same rate tap therefore takes the path that shows the no-Play
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        guide.findViewById(R.id.side).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        guide.findViewById(R.id.side).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // bt_home only closes the menu; the guide stays open.
        menu.findViewById(R.id.bt_home).performClick();
        assertFalse(menu.isShowing());
        assertFalse(guide.isFinishing());
    }

    @Test
    public void backOnGuideAndListStartsTheScreenBefore() {
        HotstarGuidesActivity guide = openGuide(R.id.llayout_6);
        // Back finishes the guide and starts the list, and Back on the list starts StartActivity;
        // each step starts a new screen rather than only uncovering the one below.
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        HotstarCategoryListActivity list = follow(guide, HotstarCategoryListActivity.class);
        list.onBackPressed();
        assertTrue(list.isFinishing());
        follow(list, StartActivity.class);
    }
}
