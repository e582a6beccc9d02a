/*
 * Stand-in for the class the data-binding compiler generates (androidx.databinding.DataBinderMapperImpl): it tells
 * DataBindingUtil the binding class of each bound layout. The app's own mapper, eu.evrolor.cerebro.LayoutBinderMapper,
 * also maps layouts of screens that are not in the build yet (live view's and cloud's bindings, the features page,
 * the command playground); until it can join the build, this maps the bound layouts that are, as LayoutBinderMapper
 * does: the camera management row, the settings' "about this camera" block with the layouts it includes, and the
 * Recording page's Google account and Evrolor cloud blocks, and the debug command playground.
 */
package androidx.databinding;

import android.view.View;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.binding.AmidBinding;
import eu.evrolor.cerebro.binding.CameraManagementBindingImpl;
import eu.evrolor.cerebro.binding.CloudSettingBindingImpl;
import eu.evrolor.cerebro.binding.CommandPlaygroundBinding;
import eu.evrolor.cerebro.binding.ComponentSettingsBinding;
import eu.evrolor.cerebro.binding.DisplayNameBinding;
import eu.evrolor.cerebro.binding.FirmwareVersionBinding;
import eu.evrolor.cerebro.binding.GoogleDriveBindingImpl;
import eu.evrolor.cerebro.binding.IpAddressBindingImpl;
import eu.evrolor.cerebro.binding.MacAddressBindingImpl;
import eu.evrolor.cerebro.binding.ModelBindingImpl;
import eu.evrolor.cerebro.binding.SettingItemBindingImpl;
import eu.evrolor.cerebro.binding.SettingsBindingImpl;

class DataBinderMapperImpl extends DataBinderMapper {

    /** The bound layouts in the build, by their root tags. */
    private static final int[] LAYOUTS = {
            R.layout.item_camera_management_listview,
            R.layout.component_setting_about_this_camera,
            R.layout.component_setting_amid,
            R.layout.component_setting_display_name,
            R.layout.component_setting_firmware_version,
            R.layout.component_setting_gateway,
            R.layout.component_setting_ip,
            R.layout.component_setting_mac,
            R.layout.component_setting_model_name,
            R.layout.component_setting_network,
            R.layout.fragment_setting_cloud,
            R.layout.fragment_setting_google_account,
            R.layout.activity_command_playground,
    };
    private static final String[] TAGS = {
            "layout/item_camera_management_listview_0",
            "layout/component_setting_about_this_camera_0",
            "layout/component_setting_amid_0",
            "layout/component_setting_display_name_0",
            "layout/component_setting_firmware_version_0",
            "layout/component_setting_gateway_0",
            "layout/component_setting_ip_0",
            "layout/component_setting_mac_0",
            "layout/component_setting_model_name_0",
            "layout/component_setting_network_0",
            "layout/fragment_setting_cloud_0",
            "layout/fragment_setting_google_account_0",
            "layout/activity_command_playground_0",
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] != layoutId) {
                continue;
            }
            if (!TAGS[i].equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for " + TAGS[i].substring(7, TAGS[i].length() - 2)
                        + " is invalid. Received: " + view.getTag());
            }
            if (layoutId == R.layout.item_camera_management_listview) {
                return new CameraManagementBindingImpl(component, view);
            } else if (layoutId == R.layout.component_setting_about_this_camera) {
                return new ComponentSettingsBinding(component, view);
            } else if (layoutId == R.layout.component_setting_amid) {
                return new AmidBinding(component, view);
            } else if (layoutId == R.layout.component_setting_display_name) {
                return new DisplayNameBinding(component, view);
            } else if (layoutId == R.layout.component_setting_firmware_version) {
                return new FirmwareVersionBinding(component, view);
            } else if (layoutId == R.layout.component_setting_gateway) {
                return new SettingItemBindingImpl(component, view);
            } else if (layoutId == R.layout.component_setting_ip) {
                return new IpAddressBindingImpl(component, view);
            } else if (layoutId == R.layout.component_setting_mac) {
                return new MacAddressBindingImpl(component, view);
            } else if (layoutId == R.layout.component_setting_model_name) {
                return new ModelBindingImpl(component, view);
            } else if (layoutId == R.layout.fragment_setting_cloud) {
                return new CloudSettingBindingImpl(component, view);
            } else if (layoutId == R.layout.fragment_setting_google_account) {
                return new GoogleDriveBindingImpl(component, view);
            } else if (layoutId == R.layout.activity_command_playground) {
                return new CommandPlaygroundBinding(component, view);
            } else {
                return new SettingsBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) {
                return LAYOUTS[i];
            }
        }
        return 0;
    }
}
