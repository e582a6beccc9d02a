package eu.evrolor.cerebro.debug.logs;

import android.content.Context;
import android.util.Log;

import app.util.func.log.AppLogger;

/**
 * Gives a component (an activity, service or receiver) its logger: the lines go to the device log under the
 * component's name. get(): the switch of the app's verbose log.
 */
public class LoggerProvider {

    private final Context context;

    public LoggerProvider(Context context) {
        this.context = context;
    }

    public AppLogger build() {
        final String tag = context.getClass().getSimpleName();
        return new AppLogger() {
            @Override
            public void info(String message) {
                Log.i(tag, message);
            }

            @Override
            public void error(String message) {
                Log.e(tag, message);
            }

            @Override
            public void debug(String message) {
                Log.d(tag, message);
            }

            @Override
            public void alert(String message) {
                Log.w(tag, message);
            }
        };
    }

    /** The switch of the app's verbose log (com.evrolor.icam.util.Logger). */
    public DebugLogger get() {
        return new DebugLogger();
    }
}
