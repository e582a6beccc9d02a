package app.util.func.log;

/**
 * Where the firmware check and upgrade write what they do.
 */
public interface AppLogger {

    void info(String message);

    void error(String message);

    void debug(String message);

    void alert(String message);
}
