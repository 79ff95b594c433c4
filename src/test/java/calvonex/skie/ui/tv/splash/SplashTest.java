/*
 * Runs the TV splash screens against a local HTTP server and checks where they lead. Launch.run
 * returns a string that is compared either with the next screen's name or with a message the
 * splash shows. The cases covered are routing by login and language, a try-again button when no
 * server runs, a store link when the server reports a newer version, messages for refused
 * subscriptions, and a crash handler that writes stack.trace and hands the throwable on.
 */
package calvonex.skie.ui.tv.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import calvonex.skie.Launch;
import calvonex.skie.R;
import calvonex.skie.Server;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void startRoutesByLoginAndLanguage() throws Exception {
        server = Server.start();
        // With no login the splash routes to login. After a login with a language it routes to the
        // main screen, and with a null language it routes to the language screen.
        assertEquals("TLoginActivity", Launch.run(Launch.start()));
        Server.login("demo-token", "5551234", "en");
        assertEquals("TMainActivity", Launch.run(Launch.start()));
        Server.login("demo-token", "5551234", null);
        assertEquals("TLanguageActivity", Launch.run(Launch.start()));
    }

    @Test
    public void secondSplashRoutesWithoutVideo() throws Exception {
        server = Server.start();
        // The second splash screen follows the same routing for the logged-out and logged-in
        // cases.
        assertEquals("TLoginActivity", Launch.run(Robolectric.setupActivity(TSplashActivity2.class)));
        Server.login("demo-token", "5551234", "en");
        assertEquals("TMainActivity", Launch.run(Robolectric.setupActivity(TSplashActivity2.class)));
    }

    @Test
    public void unreachableServerOffersTryAgain() throws Exception {
        // No server has been started yet, so the splash's first check fails.
        Activity splash = Launch.start();
        assertEquals("Could not reach the server", Launch.run(splash));
        View tryAgain = splash.findViewById(R.id.try_again);
        assertEquals(View.VISIBLE, tryAgain.getVisibility());

        server = Server.start();
        tryAgain.performClick();
        // Starting the server and tapping try again hides the button and lets routing continue to
        // login.
        assertEquals(View.GONE, tryAgain.getVisibility());
        assertEquals("TLoginActivity", Launch.run(splash));
    }

    @Test
    public void newerVersionOffersTheStore() throws Exception {
        // latestVersion 2 is expected to be newer than the app's version, so the splash offers the
        // update instead of routing.
        server = Server.start("latestVersion", "2");
        Activity splash = Launch.start();
        assertEquals("New update available", Launch.run(splash));
        // An update offer does not show the try-again button.
        assertEquals(View.GONE, splash.findViewById(R.id.try_again).getVisibility());

        splash.findViewById(R.id.update).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        // After 500 ms of simulated time following the store intent, the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedSubscriptionsShowTheirMessage() throws Exception {
        server = Server.start();
        Server.login("noprovider-token", "5551234", "en");
        // Each token gives its own message; neither one routes past the splash.
        assertEquals("Invalid provider response", Launch.run(Launch.start()));
        Server.login("unknown-token", "5551234", "en");
        assertEquals("Failed to validate subscription", Launch.run(Launch.start()));
    }

    @Test
    public void crashTraceIsWrittenThenHandedOn() throws Exception {
        // Saved so the finally block can restore it whatever the outcome.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // Installed before the splash starts; the test expects the splash to replace the default
        // handler with one that calls this recorder after writing the trace.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        try {
            Activity splash = Launch.start();
            RuntimeException crash = new RuntimeException("crash on purpose");
            // The current default handler is called directly rather than through a real throw, so
            // the test thread keeps running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertSame(crash, handedOn.get(0));
            // The trace is read from stack.trace in the splash's files directory.
            String trace = new String(Files.readAllBytes(new File(splash.getFilesDir(), "stack.trace").toPath()));
            assertTrue(trace.contains("crash on purpose"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
