package eu.evrolor.cerebro.helper.progress;

/**
 * Shows the steps of a long task.
 */
public interface ProgressView {

    void show(ProgressInfo info);

    void update(ProgressInfo info);

    void dismiss();
}
