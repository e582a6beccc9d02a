/*
 * Pager adapter that turns each page position into a settings fragment. The activity's
 * drawerIconIndexes list holds one drawer-item ID per page, and DrawerItem.fromId converts that ID
 * into the item that picks the fragment class. getCount returns the list's size, so valid
 * positions run from 0 to size minus 1. After the list changes, the pager learns of it only
 * through notifyDataSetChanged, which AdapterRefresher calls.
 */
package eu.evrolor.cerebro.setting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrolor.icam.uiwidget.PagerFragmentAdapter;

import eu.evrolor.cerebro.setting.camera.CameraSettingFrag;
import eu.evrolor.cerebro.setting.info.about.AboutOnkyoFrag;
import eu.evrolor.cerebro.setting.d.LiveViewFragment;
import eu.evrolor.cerebro.setting.notification.NotificationFrag;
import eu.evrolor.cerebro.setting.e.AccountFragment;
import eu.evrolor.cerebro.setting.e.FeaturesFragment;
import eu.evrolor.cerebro.setting.recording.RecordingFragOnkyo;

class SettingPagerAdapter extends PagerFragmentAdapter {
    final SettingActivity activity;

    SettingPagerAdapter(SettingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        // The position indexes drawerIconIndexes, so page order follows the list order; for
        // example, if the list holds the CAMERA ID first, position 0 becomes a CameraSettingFrag.
        SettingActivity.DrawerItem item = SettingActivity.DrawerItem.fromId(activity.drawerIconIndexes.get(position));
        Fragment out;

        switch (item) {
            case CAMERA:
                out = new CameraSettingFrag();
                break;
            case NOTIFICATION:
                out = new NotificationFrag();
                break;
            case RECORD_ONKYO:
                out = new RecordingFragOnkyo();
                break;
            case ABOUT_ONKYO:
                out = new AboutOnkyoFrag();
                break;
            case LIVE_VIEW:
                out = new LiveViewFragment();
                break;
            case ACCOUNT:
                out = new AccountFragment();
                break;
            case FEATURES:
                out = new FeaturesFragment();
                break;
            // Any drawer item without a case here aborts page creation with a RuntimeException.
            default:
                throw new RuntimeException("Shouldn\'t be here");
        }
        return out;
    }

    @Override
    public int getCount() {
        return activity.drawerIconIndexes.size();
    }
}
