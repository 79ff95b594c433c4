package calvonex.skie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start in its host, Robolectric: the launcher's intent from the package manager, its
 * activity built and run until the splash has routed or shown its message.
 * Run it with the server stand-in up: mvn test -Dtest=Launch
 * (-Dtoken=... and -Dlanguage=... stand for a login that the log-in screen saved before.)
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        if (System.getProperty("token") != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("skie", 0).edit()
                    .putString("token", System.getProperty("token"))
                    .putString("language", System.getProperty("language")).commit();
        }
        System.out.println("Reached: " + run(start()));
    }

    public static Activity start() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("calvonex.skie");
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    /**
     * Runs the main looper until the activity starts another screen (its class's simple name) or
     * shows its error message (the message).
     */
    public static String run(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName().replaceAll(".*\\.", "");
            }
            TextView error = activity.findViewById(R.id.error_message);
            if (error != null && error.getVisibility() == View.VISIBLE) {
                return error.getText().toString();
            }
            Thread.sleep(20);
        }
        return "nothing within 10 s";
    }
}
