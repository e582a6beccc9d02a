package com.evrolor.icam.uiwidget.fab;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * The floating action menu of the getbase library, as the app's copy of it had it: a collapse that tells a listener
 * when the menu's collapse animation has ended.
 */
public class FloatingActionsMenu extends com.getbase.floatingactionbutton.FloatingActionsMenu {
    private static final long ANIMATION_DURATION = 300L;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void collapse(Animator.AnimatorListener listener) {
        collapse();
        postDelayed(() -> listener.onAnimationEnd(null), ANIMATION_DURATION);
    }
}
