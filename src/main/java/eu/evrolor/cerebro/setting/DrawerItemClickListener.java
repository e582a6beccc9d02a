/*
 * Turns a tap on a drawer list row into a settings page change. The row position picks a page of
 * the activity's view pager, two rows also post an event to the main thread, and the drawer is
 * closed afterwards.
 */
package eu.evrolor.cerebro.setting;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import app.mainthread.MainThreadProvider;

/**
 * Drawer view item click listener
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    
    final SettingActivity activity;
    
    DrawerItemClickListener(SettingActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are zero-based, while the cases below and the posted value are one-based; e.g.
        // tapping position 2 gives idx 3 and shows page 3.
        int idx = position + 1;
        
        // Only the first row (idx 1) and the sixth row (idx 6) post an IntValue carrying idx, and
        // they do so before the page switch.
        if (position == 5 || position == 0)
            MainThreadProvider.getInstance().post(new IntValue(idx));
        
        switch (idx) {
            case 1:
                activity.settingViewPager.setCurrentItem(1);
                break;
            case 2:
                activity.settingViewPager.setCurrentItem(2);
                break;
            case 3:
                activity.settingViewPager.setCurrentItem(3);
                break;
            case 4:
                activity.settingViewPager.setCurrentItem(4);
                break;
            case 5:
                activity.settingViewPager.setCurrentItem(5);
                break;
            case 6:
                activity.settingViewPager.setCurrentItem(6);
                break;
            // Rows past the sixth leave the pager where it is.
            default:
                break;
        }

        // Runs for every row, including unmatched ones.
        activity.drawerLayout.closeDrawer(Gravity.START);
    }
}
