/*
 * Contract TutorialView uses to decide whether to show the tutorial and to report when it hides.
 */
package eu.evrolor.cerebro.live.util.tutorial;

public interface TutorialState {

    void reset();

    void onHide();

    boolean isShown();
}
