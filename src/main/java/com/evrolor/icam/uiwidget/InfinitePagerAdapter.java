package com.evrolor.icam.uiwidget;

import androidx.viewpager.widget.PagerAdapter;

/** A pager adapter whose pages repeat without end: getRealCount() distinct pages. */
public abstract class InfinitePagerAdapter extends PagerAdapter {

    public abstract int getRealCount();
}
