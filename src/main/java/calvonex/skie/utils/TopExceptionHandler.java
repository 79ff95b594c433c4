package calvonex.skie.utils;

import android.app.Activity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception's stack trace to stack.trace in the app's files folder, then hands
 * it on to the handler that was the default before this one.
 */
public class TopExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final File traceFile;

    public TopExceptionHandler(Activity activity) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        traceFile = new File(activity.getFilesDir(), "stack.trace");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try (PrintWriter writer = new PrintWriter(new FileWriter(traceFile))) {
            throwable.printStackTrace(writer);
        } catch (IOException ignored) {
            // The trace is lost, but the exception still goes on below.
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
