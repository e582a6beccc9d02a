package eu.evrolor.cerebro.debug.logs;

import com.evrolor.icam.util.Logger;

/** The app's verbose log (com.evrolor.icam.util.Logger) on or off, for the debug screen's log switch. */
public class DebugLogger {

    public boolean isEnabled() {
        return Logger.enabled;
    }

    public void toggle() {
        Logger.enabled = !Logger.enabled;
    }
}
