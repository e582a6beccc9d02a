/*
 * Opens the drawer of drawerLayout at gravity 0x800003 when clicked; a click while it is already
 * open does nothing.
 */
package eu.evrolor.cerebro.setting;

import android.view.View;

//定义抽屉的抬头点击事件。
class DrawerToggleClickListener implements View.OnClickListener {
    final SettingActivity activity;

    DrawerToggleClickListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onClick(View view) {
        if(!activity.drawerLayout.isDrawerOpen(0x800003))
        {
            //如果抽屉没打开，则打开。

            activity.drawerLayout.openDrawer(0x800003);

        }
    }
}
