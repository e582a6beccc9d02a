package eu.evrolor.cerebro.helper.progress;

/**
 * A step of a long task as the user sees it: its title, its message and how far it is (0 to 100).
 */
public interface ProgressInfo {

    String getTitle();

    String getMessage();

    int progress();
}
