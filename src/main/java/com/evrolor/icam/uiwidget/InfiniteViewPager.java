/*
 * ViewPager that shifts each requested page by twice the adapter's real count when the adapter is
 * an InfinitePagerAdapter, so paging starts in the middle of the raw range. getCurrentVirtualItem
 * maps the raw position back to a real index and, for raw positions 14 and 21, also moves the
 * pager. Touch paging is disabled while SettingActivity.isAccountMode is set.
 */
package com.evrolor.icam.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import eu.evrolor.cerebro.setting.SettingActivity;

public class InfiniteViewPager extends ViewPager {


    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getOffsetAmount() {
        if (getAdapter() instanceof  InfinitePagerAdapter) {
            InfinitePagerAdapter adapter =  (InfinitePagerAdapter) getAdapter();
            return adapter.getRealCount()  * 2;
        }
        else {
            return 0;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // With a real count of 5 the offset is 10, so item 3 selects raw page 13; the one-argument
        // form and setAdapter both come through here.
        super.setCurrentItem(getOffsetAmount() + item, smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        return super.getCurrentItem();
    }

    public int getCurrentVirtualItem() {

        int curItemIndex = super.getCurrentItem();
        int virtualIndex = 0;
        // Pages 14 and 21 jump back to an earlier page
        switch (curItemIndex){
            case 14:
                // virtualIndex stays 0 here; the jump goes to item 0 or 1 plus the offset.
                if(SettingActivity.isAccountMode){
                    setCurrentItem(0);
                }
                else {
                    setCurrentItem(1);
                }
                break;
            case 21:
                virtualIndex = curItemIndex - 1;
                setCurrentItem(6);
                break;
            default:
                // Raw 13 with real count 5 gives (13 - 1) % 5 = 2; raw 0 gives -1, since Java's
                // remainder keeps the sign.
                virtualIndex = curItemIndex - 1;
                break;
        }


        if (getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
            return virtualIndex % adapter.getRealCount();
        } else {
            return virtualIndex;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        try {
            // Account mode blocks swiping; an IllegalArgumentException from ViewPager's touch code
            // is printed and treated as unhandled.
            if (SettingActivity.isAccountMode){
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        }
        catch (IllegalArgumentException t){
            t.printStackTrace();
        }
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        try {
            if (SettingActivity.isAccountMode){
                return false;
            }
            return super.onTouchEvent(ev);
        }
        catch (IllegalArgumentException t){
            t.printStackTrace();
        }
        return false;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(0);
    }


    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }


}
