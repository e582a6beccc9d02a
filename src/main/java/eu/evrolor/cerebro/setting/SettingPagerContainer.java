/*
 * Wraps a ViewPager, expected as the first child, so that pages can draw outside the pager's own
 * bounds. Touches on the container are forwarded to the pager, and while the pager is moving, each
 * scroll callback redraws the container.
 */
package eu.evrolor.cerebro.setting;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SettingPagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager pager;

    public SettingPagerContainer(Context context) {
        super(context);
        initView();
    }

    public SettingPagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SettingPagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Turning off child clipping lets neighbouring pages show past the pager's edges.
        setClipChildren(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    protected void onFinishInflate() {
        // The first child must be a ViewPager. Any other view type fails the cast, and a container
        // with no children leaves pager null.
        pager = (ViewPager) getChildAt(0);
        pager.setOnPageChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches landing outside the pager are handed to it, so dragging anywhere in the
        // container moves the pages.
        return pager.dispatchTouchEvent(ev);
    }

    boolean scrolling = false;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (scrolling) {
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The flag stays true during both dragging and settling, and goes false only when the
        // pager is idle.
        scrolling = state != ViewPager.SCROLL_STATE_IDLE;

    }
}
