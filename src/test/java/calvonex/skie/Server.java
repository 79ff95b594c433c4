package calvonex.skie;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import calvonex.skie.preference.Preference;
import stubs.OperatorServer;

/**
 * For the tests: the server stand-in where the server_url setting points, and a saved login.
 */
public class Server {

    /**
     * Starts the stand-in on stubs/operator.properties with the given key, value pairs changed (a
     * null value drops the key).
     */
    public static HttpServer start(String... changes) throws IOException {
        Properties data = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/operator.properties"))) {
            data.load(reader);
        }
        for (int i = 0; i < changes.length; i += 2) {
            if (changes[i + 1] == null) data.remove(changes[i]);
            else data.setProperty(changes[i], changes[i + 1]);
        }
        Path file = Files.createTempFile("operator", ".properties");
        try (Writer writer = Files.newBufferedWriter(file)) {
            data.store(writer, null);
        }
        return OperatorServer.start(8080, file);
    }

    /**
     * What the log-in screen, which is not part of this code, saves.
     */
    public static void login(String token, String mobile, String language) {
        RuntimeEnvironment.getApplication().getSharedPreferences("skie", 0).edit()
                .putString(Preference.TOKEN, token).putString(Preference.SUBSCRIBER_MOBILE, mobile)
                .putString(Preference.LANGUAGE, language).commit();
    }
}
