package calvonex.skie.preference;

import android.content.Context;
import android.content.SharedPreferences;

import calvonex.skie.ui.tv.splash.TSplashActivity;

/**
 * What the app keeps between starts: the login token and subscriber mobile that the log-in screen
 * saves, and the chosen language.
 */
public class Preference {

    public static final String TOKEN = "token", SUBSCRIBER_MOBILE = "subscriber_mobile", LANGUAGE = "language";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("skie", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return preferences.getString(TOKEN, null);
    }

    public static boolean isUserLoggedIn() {
        return getToken() != null;
    }

    public static boolean isLanguageAdded() {
        return preferences.getString(LANGUAGE, null) != null;
    }

    public static String getSubscriberMobile() {
        return preferences.getString(SUBSCRIBER_MOBILE, null);
    }

    /**
     * Clears what is saved and restarts the app at its start, which routes to the log-in screen.
     */
    public static void logout(Context context) {
        preferences.edit().clear().apply();
        TSplashActivity.start(context);
    }
}
