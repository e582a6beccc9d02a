/*
 * Draws one image per page into the given LinearLayout, orange for the current page and gray for
 * the rest, rebuilding the whole row on every call.
 */
package eu.evrolor.cerebro.guide;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class DotIndicator implements PageIndicator {

    private final LinearLayout container;

    DotIndicator(LinearLayout container) {
        this.container = container;
    }

    @Override
    public void showDots(int count, int current) {
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both side margins are 5 dp converted to pixels, so neighbouring dots sit 10 dp apart;
        // one params object is shared by every dot.
        int leftDp = UiHelper.dpToPx(container.getContext(), 5);
        int rightDp = UiHelper.dpToPx(container.getContext(), 5);
        dotParams.setMargins(leftDp, 0, rightDp, 0);
        // Old dots are cleared first so repeated calls never stack rows; a count of 0 leaves the
        // row empty, and a current index outside 0..count-1 makes every dot gray.
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(container.getContext());
            dot.setLayoutParams(dotParams);
            int dotDrawable = current == i ? R.drawable.page_dot_orange : R.drawable.page_dot_gray;
            dot.setImageResource(dotDrawable);
            container.addView(dot);
        }
    }
}
