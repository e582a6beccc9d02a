/*
 * Task posted to the main looper that starts the tutorial view's fade-out.
 */
package eu.evrolor.cerebro.live.util.tutorial;

class TutorialHideTask implements Runnable {

    final TutorialView view;

    TutorialHideTask(TutorialView owner) {
        view = owner;
    }

    @Override
    public void run() {
        view.fadeOut();
    }
}
