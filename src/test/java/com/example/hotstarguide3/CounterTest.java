/*
 * Checks the first-launch counter against a MockWebServer by pointing the restapi.baseUrl property
 * at it, and checks the toast shown when the call fails.
 */
package com.example.hotstarguide3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The download counter that the home screen posts on its first launch.
 */
@RunWith(RobolectricTestRunner.class)
public class CounterTest {

    /**
     * Polls up to 100 times: sleep 100 ms, then run pending main-looper tasks, since Retrofit
     * callbacks are posted there. It returns after about 10 s even if done never holds, leaving
     * the caller's assertion to fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void onlyTheFirstLaunchPostsThePackageName() throws Exception {
        // Saved so that the finally block can put the previous value back for other tests.
        String baseUrl = System.getProperty("restapi.baseUrl");
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"data\":{\"status\":\"success\"}}"));
            // server.url("/") ends in a slash, as Retrofit's baseUrl requires.
            System.setProperty("restapi.baseUrl", server.url("/").toString());
            NavigationTest.launch();
            // Waits up to 10 s for the request and gives null on timeout.
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("POST /android/api/userlist/download HTTP/1.1", request.getRequestLine());
            assertEquals("package_name=com.example.hotstarguide3", request.getBody().readUtf8());
            // The tag includes the trailing colon and space, matching the tag under which the
            // reply status is logged.
            await(() -> !ShadowLog.getLogsForTag("Response : ").isEmpty());
            assertEquals("success", ShadowLog.getLogsForTag("Response : ").get(0).msg);

            // A second home screen in the same app data must not post again. The 500 ms sleep
            // gives any extra call time to reach the server before the count is read.
            Robolectric.buildActivity(MainActivity.class).setup();
            Thread.sleep(500);
            assertEquals(1, server.getRequestCount());
        } finally {
            System.setProperty("restapi.baseUrl", baseUrl);
        }
    }

    @Test
    public void unreachableCounterShowsSlowInternetToast() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // await stops at the first toast of any kind; only then is its text checked.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Slow Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
