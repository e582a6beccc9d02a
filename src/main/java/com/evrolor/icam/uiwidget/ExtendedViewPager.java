/*
 * Lets ImageViewTouch children decide whether a horizontal drag pans the image before the pager
 * turns the page; other views get ViewPager's default check.
 */
package com.evrolor.icam.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ExtendedViewPager extends ViewPager {
    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ImageViewTouch) {
            // The drag delta is passed negated to the image view's own scroll test.
            return ((ImageViewTouch) v).canScroll(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
