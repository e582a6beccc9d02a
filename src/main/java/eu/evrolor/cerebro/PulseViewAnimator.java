/*
 * Pulse animation for the animations library. It scales a view up to 2.1 times its size on both
 * axes and back, with both axes running together.
 */
package eu.evrolor.cerebro;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

final class PulseViewAnimator  extends  BaseViewAnimator {
    protected void prepare(View view) {
        this.getAnimatorAgent().playTogether( new Animator[]{ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 2.1F, 1.0F}), ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 2.1F, 1.0F})});
    } 
}
