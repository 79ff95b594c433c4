/*
 * Opens the mobile menu screen against a local HTTP server started by Server.start, after logging
 * in with a token and letting the splash chain route to TMainActivity. It checks the subscriber
 * and operator details the menu shows, the intents its entries start, and how the logout
 * confirmation behaves. Each call to openMenu stops any earlier server first, so one test can
 * reopen the menu with different server changes, and @After stops the last one.
 */
package calvonex.skie.ui.mobile.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import calvonex.skie.Launch;
import calvonex.skie.R;
import calvonex.skie.Server;
import calvonex.skie.preference.Preference;
import calvonex.skie.ui.mobile.language.MLanguageActivity;
import calvonex.skie.ui.tv.splash.TSplashActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /**
     * The menu as the app reaches it: after the splash chain has kept the subscription check.
     */
    private MenuActivity openMenu(String token, String... changes) throws Exception {
        // Stops a server left by an earlier openMenu in the same test before a new one starts with
        // the given changes.
        if (server != null) server.stop(0);
        server = Server.start(changes);
        Server.login(token, "5551234", "en");
        // The menu is only opened once the splash has routed to the main screen; if routing ends
        // anywhere else, the test fails here.
        assertEquals("TMainActivity", Launch.run(Launch.start()));
        return Robolectric.setupActivity(MenuActivity.class);
    }

    private static String text(MenuActivity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    private static int visibility(MenuActivity menu, int id) {
        return menu.findViewById(id).getVisibility();
    }

    @Test
    public void showsSubscriberAndOperatorDetails() throws Exception {
        MenuActivity menu = openMenu("demo-token");
        // The subscriber number is the one given to Server.login, while the company and support
        // details come from the server's answer.
        assertEquals("5551234", text(menu, R.id.subscriber_mobile));
        assertEquals("Skie Networks", text(menu, R.id.company_name));
        assertEquals("5550100", text(menu, R.id.support_mobile));
        assertEquals("support@skie.example", text(menu, R.id.support_mail));
        assertEquals(View.VISIBLE, visibility(menu, R.id.image));
        assertEquals(View.VISIBLE, visibility(menu, R.id.visit_us));
        assertEquals(View.VISIBLE, visibility(menu, R.id.subscription));

        // With a second token and websiteLink changed to null, the image, visit_us and
        // subscription views are all hidden.
        menu = openMenu("basic-token", "websiteLink", null);
        assertEquals(View.GONE, visibility(menu, R.id.image));
        assertEquals(View.GONE, visibility(menu, R.id.visit_us));
        assertEquals(View.GONE, visibility(menu, R.id.subscription));
    }

    @Test
    public void opensLanguageSupportAndWebsite() throws Exception {
        MenuActivity menu = openMenu("demo-token");
        menu.findViewById(R.id.language).performClick();
        Intent language = shadowOf(menu).getNextStartedActivity();
        assertEquals(MLanguageActivity.class.getName(), language.getComponent().getClassName());
        // The language screen receives this menu's class name, relative to the app package, in its
        // "class" extra.
        assertEquals("ui.mobile.menu.MenuActivity", language.getStringExtra("class"));

        menu.findViewById(R.id.support_mobile).performClick();
        Intent dial = shadowOf(menu).getNextStartedActivity();
        // The support number opens the dialer with a tel: URI, and the support mail opens a
        // mailto: URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        menu.findViewById(R.id.support_mail).performClick();
        assertEquals("mailto:support@skie.example", shadowOf(menu).getNextStartedActivity().getDataString());

        menu.findViewById(R.id.image).performClick();
        Intent website = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://skie.example", website.getDataString());
    }

    private static View confirmLogout(MenuActivity menu) {
        menu.findViewById(R.id.logout).performClick();
        ViewGroup root = menu.findViewById(R.id.root);
        // Takes the root's last child as the confirmation, so the logout click has to add its
        // alert to the end of root.
        return root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void logoutConfirmsThenEndsTheSession() throws Exception {
        MenuActivity menu = openMenu("demo-token");
        View alert = confirmLogout(menu);
        alert.findViewById(R.id.alert_cancel).performClick();
        // Cancel hides the alert but leaves it attached to root.
        assertEquals(View.GONE, alert.getVisibility());

        confirmLogout(menu).findViewById(R.id.alert_ok).performClick();
        // Confirming leads to TSplashActivity and clears the local login state.
        assertEquals(TSplashActivity.class.getSimpleName(), Launch.run(menu));
        assertFalse(Preference.isUserLoggedIn());

        // The server has ended that session, so a second logout with the same token is refused.
        Server.login("demo-token", "5551234", "en");
        // A fresh menu under the same token, which has been logged in again locally only.
        menu = Robolectric.setupActivity(MenuActivity.class);
        confirmLogout(menu).findViewById(R.id.alert_ok).performClick();
        // Waits for the failure toast, since the refused logout shows its message only after the
        // server answers.
        Launch.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to logout!", ShadowToast.getTextOfLatestToast());
        assertTrue(Preference.isUserLoggedIn());
    }
}
