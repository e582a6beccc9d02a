/*
 * Keeps a single shown flag for the tutorial, starting false or at the constructor's value. reset
 * clears it and onHide does nothing.
 */
package eu.evrolor.cerebro.live.util.tutorial;

class DefaultTutorialState implements TutorialState {

    private boolean shown;

    DefaultTutorialState() {
        shown = false;
    }

    @Override
    public void reset() {
        shown = false;
    }

    @Override
    public void onHide() { }

    @Override
    public boolean isShown() {
        return shown;
    }

    DefaultTutorialState(boolean shownOnSetup) {
        shown = shownOnSetup;
    }
}
