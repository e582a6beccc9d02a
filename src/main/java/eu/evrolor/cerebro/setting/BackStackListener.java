/*
 * Keeps the settings drawer and the sub-menu container in step with the fragment back stack each
 * time the stack changes.
 */
package eu.evrolor.cerebro.setting;

import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import com.evrolor.icam.util.Logger;

class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final SettingActivity activity;

    BackStackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        Logger.logError("backStackChange count = " + activity.getSupportFragmentManager().getBackStackEntryCount());
        // An empty stack means the last sub-menu was popped: its views are cleared, the container
        // is hidden, the drawer is unlocked and currentSubMenu is reset to NONE.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.flSubMenuContainer.removeAllViews();
            activity.flSubMenuContainer.setVisibility(View.GONE);
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            activity.currentSubMenu = SettingActivity.SubMenuType.NONE;
        }
        else {
            // While any sub-menu fragment is on the stack, the drawer stays closed and the user
            // cannot open it.
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }
}
