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
import java.util.function.BooleanSupplier;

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
            Server.login(System.getProperty("token"), null, System.getProperty("language"));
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
        String[] reached = {"nothing within 10 s"};
        until(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            TextView error = activity.findViewById(R.id.error_message);
            if (next != null) {
                reached[0] = next.getComponent().getClassName().replaceAll(".*\\.", "");
            } else if (error != null && error.getVisibility() == View.VISIBLE) {
                reached[0] = error.getText().toString();
            } else {
                return false;
            }
            return true;
        });
        return reached[0];
    }

    /**
     * Runs the main looper, as time passes, until the condition holds (the server answers over
     * the network) or 10 s have gone by.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
