/*
 * Runs when the tutorial's fade-out animation ends and sets the view to GONE. The faded view then
 * takes no layout space and gets no touches.
 */
package eu.evrolor.cerebro.live.util.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TutorialFadeListener extends AnimatorListenerAdapter {

    final TutorialView view;

    TutorialFadeListener(TutorialView owner) {
        view = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
