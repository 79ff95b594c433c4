package calvonex.skie;

import android.app.Application;

import calvonex.skie.client.HttpClient;
import calvonex.skie.preference.Preference;

/**
 * Hands the app context, once at start, to the classes that need it without a Context.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Preference.init(this);
        HttpClient.init(this);
    }
}
