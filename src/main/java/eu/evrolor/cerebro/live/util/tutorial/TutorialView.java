/*
 * Overlay that shows a swipe tutorial layout and fades it away. Every constructor starts the view
 * GONE with a state whose shown flag is false, so show does nothing until setup(true) replaces the
 * state. Inflating the layout resets the flag, so a second show does nothing. It also posts a
 * fade-out 750 ms later on the main looper, and dismiss starts that fade early if the view is
 * visible. fadeOut reports onHide and animates alpha to 0, and TutorialFadeListener then sets the
 * view GONE.
 */
package eu.evrolor.cerebro.live.util.tutorial;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import eu.evrolor.cerebro.R;

public class TutorialView extends FrameLayout {

    private TutorialState state;

    public TutorialView(Context context) {
        super(context);
        state = new DefaultTutorialState();

        setVisibility(GONE);
    }

    @TargetApi(21)
    public TutorialView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        state = new DefaultTutorialState();

        setVisibility(GONE);
    }

    public TutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        state = new DefaultTutorialState();

        setVisibility(GONE);
    }

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new DefaultTutorialState();

        setVisibility(GONE);
    }

    final void fadeOut() {
        state.onHide();
        animate().alpha(0)
            .setListener(new TutorialFadeListener(this));
    }

    public boolean dismiss() {
        // A GONE or INVISIBLE view returns false and starts no animation.
        if (getVisibility() == VISIBLE) {
            fadeOut();
            return true;
        }

        return false;
    }

    private void scheduleAutoHide() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new TutorialHideTask(this), 750);
    }

    public void show() {
        // The flag is cleared inside inflateTutorial, so the layout is added to this view only
        // once per setup(true).
        if (state.isShown()) {
            setVisibility(VISIBLE);
            inflateTutorial(getContext());
        }
    }

    public void setup(boolean isShown) {
        state = new DefaultTutorialState(isShown);
    }

    private void inflateTutorial(Context context) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_live_view_tutorial_swipe, this, true);

        state.reset();
        scheduleAutoHide();
    }
}
