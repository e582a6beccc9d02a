/*
 * Adapter that shows the titles held in SettingActivity.openedPages as the rows of a drawer list,
 * one title per row.
 */
package eu.evrolor.cerebro.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eu.evrolor.cerebro.R;

class DrawerSettingAdapter extends BaseAdapter {
    final SettingActivity settingActivity;

    DrawerSettingAdapter(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    // The first opened page is not listed, so positions are shifted by one.
    @Override
    public int getCount() {
        return settingActivity.openedPages.size() - 1;
    }

    @Override
    public Object getItem(int i) {
        // Any exception from the list lookup, such as one from an out-of-range position, yields
        // null instead of propagating.
        try {
            return settingActivity.openedPages.get(i);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Row i shows the openedPages entry at i + 1. With four opened pages there are three rows, and
     * row 0 shows the entry at index 1.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused, and only a null one is inflated from drawer_setting_item.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drawer_setting_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.nav_item_title)).setText((String) getItem(i + 1));
        return view;
    }
}
