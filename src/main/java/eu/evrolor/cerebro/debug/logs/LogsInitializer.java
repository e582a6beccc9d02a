package eu.evrolor.cerebro.debug.logs;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.func.log.AppLogger;

/**
 * The debug screen's log: its lines go to the device log and to the file the log view shows (debug.log in the
 * app's files).
 */
public class LogsInitializer {

    private final Context context;

    public LogsInitializer(Context context) {
        this.context = context;
    }

    public static File file(Context context) {
        return new File(context.getFilesDir(), "debug.log");
    }

    public AppLogger get() {
        final File file = file(context);
        return new AppLogger() {
            @Override
            public void info(String message) {
                write(Log.INFO, "I", message);
            }

            @Override
            public void error(String message) {
                write(Log.ERROR, "E", message);
            }

            @Override
            public void debug(String message) {
                write(Log.DEBUG, "D", message);
            }

            @Override
            public void alert(String message) {
                write(Log.WARN, "A", message);
            }

            private synchronized void write(int priority, String level, String message) {
                Log.println(priority, "DebugLogs", message);
                String time = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US).format(new Date());
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(time + " " + level + " " + message + "\n");
                } catch (IOException e) {
                    Log.e("DebugLogs", "Cannot write " + file, e);
                }
            }
        };
    }
}
