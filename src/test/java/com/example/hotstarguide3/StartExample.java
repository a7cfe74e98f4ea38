/*
 * Prints what a launch produces and asserts nothing beyond what launch itself checks. It follows
 * the launcher to home, waits for the counter result and writes the visible view tree to standard
 * output.
 */
package com.example.hotstarguide3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start under Robolectric, the host here: builds the launcher, follows the activity that it
 * starts, lets the first-launch counter call finish and prints what the home screen shows.
 * Run: mvn test -Dtest=StartExample -Drestapi.baseUrl=http://127.0.0.1:PORT/
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        MainActivity home = NavigationTest.launch();
        // Waits for either outcome: a toast means the call failed, and a log under "Response : "
        // holds the status. If neither arrives within about 10 s, get(0) on the next line throws.
        CounterTest.await(() -> ShadowToast.getLatestToast() != null || !ShadowLog.getLogsForTag("Response : ").isEmpty());
        // When both a toast and a log exist, the toast is printed.
        System.out.println("Counter: " + (ShadowToast.getLatestToast() != null
                ? ShadowToast.getTextOfLatestToast() : ShadowLog.getLogsForTag("Response : ").get(0).msg));
        System.out.println("Home screen (" + home.getClass().getSimpleName() + "):");
        print(home.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints depth-first, adding two spaces per level. A view that is not VISIBLE is skipped
     * together with all its children. Example: a visible TextView with id tv_title and text Hi,
     * one level below the root, prints as four spaces followed by TextView #tv_title "Hi".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getResourceEntryName gives the bare id name without package or type; a view with no id
        // prints no id part.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
