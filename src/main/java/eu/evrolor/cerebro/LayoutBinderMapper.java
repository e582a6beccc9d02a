/*
 * Maps inflated layouts to their data binding classes for androidx data binding. LAYOUT_IDS turns
 * a layout resource id into an index from 1 to 19. getDataBinder switches on that index and checks
 * the root view's tag string before it constructs the matching binding. getLayoutId goes the other
 * way, from a tag string to a resource id through LayoutIdLookup. The index, tag string and
 * resource id of one layout must agree across both tables and the switch, so adding a layout means
 * adding it in all three places.
 */
package eu.evrolor.cerebro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.binding.AiSettingBinding;
import eu.evrolor.cerebro.binding.AmidBinding;
import eu.evrolor.cerebro.binding.CameraManagementBindingImpl;
import eu.evrolor.cerebro.binding.CloudSettingBindingImpl;
import eu.evrolor.cerebro.binding.CommandPlaygroundBinding;
import eu.evrolor.cerebro.binding.ComponentSettingsBinding;
import eu.evrolor.cerebro.binding.DeviceItemBindingImpl;
import eu.evrolor.cerebro.binding.DisplayNameBinding;
import eu.evrolor.cerebro.binding.ScrollContainerBinding;
import eu.evrolor.cerebro.binding.FirmwareVersionBinding;
import eu.evrolor.cerebro.binding.GoogleDriveBindingImpl;
import eu.evrolor.cerebro.binding.IpAddressBindingImpl;
import eu.evrolor.cerebro.binding.LiveViewBindingImpl;
import eu.evrolor.cerebro.binding.MacAddressBindingImpl;
import eu.evrolor.cerebro.binding.ModelBindingImpl;
import eu.evrolor.cerebro.binding.ScrollBindingImpl;
import eu.evrolor.cerebro.binding.SettingItemBindingImpl;
import eu.evrolor.cerebro.binding.SettingsBinding;
import eu.evrolor.cerebro.binding.SettingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Maps a layout resource id to its switch index. SparseIntArray.get returns 0 for a missing
     * key, so index 0 is reserved to mean that this mapper does not handle the layout.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(19);

    static {
        // The key is the R.layout constant and the value is the switch index. The indexes here
        // must match the case labels in getDataBinder one for one.
        LAYOUT_IDS.put(R.layout.activity_command_playground, 1);
        LAYOUT_IDS.put(R.layout.evrolor_spinner_txt_wb, 2);
        LAYOUT_IDS.put(R.layout.component_ai_recognization, 3);
        LAYOUT_IDS.put(R.layout.component_setting_about_this_camera, 4);
        LAYOUT_IDS.put(R.layout.component_setting_amid, 5);
        LAYOUT_IDS.put(R.layout.component_setting_display_name, 6);
        LAYOUT_IDS.put(R.layout.component_setting_firmware_version, 7);
        LAYOUT_IDS.put(R.layout.component_setting_gateway, 8);
        LAYOUT_IDS.put(R.layout.component_setting_ip, 9);
        LAYOUT_IDS.put(R.layout.component_setting_mac, 10);
        LAYOUT_IDS.put(R.layout.component_setting_model_name, 11);
        LAYOUT_IDS.put(R.layout.component_setting_network, 12);
        LAYOUT_IDS.put(R.layout.fragment_about, 13);
        LAYOUT_IDS.put(R.layout.fragment_features, 14);
        LAYOUT_IDS.put(R.layout.fragment_setting_cloud, 15);
        LAYOUT_IDS.put(R.layout.fragment_setting_google_account, 16);
        LAYOUT_IDS.put(R.layout.item_camera_management_listview, 17);
        LAYOUT_IDS.put(R.layout.item_menu_bar, 18);
        LAYOUT_IDS.put(R.layout.layout_webrtc_video_frag_v2, 19);
    }

    /**
     * i is the resource id of the inflated layout and view is its root. Each call that succeeds
     * constructs a new binding object; nothing is cached.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // Example: R.layout.item_menu_bar yields 18, while an id missing from the table yields 0
        // and goes straight to returning null.
        int layoutIndex = LAYOUT_IDS.get(i);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            // Every handled layout needs a tag on its root view, because the tag string confirms
            // which layout was inflated.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with that layout's "layout/<name>_0" string and builds
            // one binding class for it. Any other tag throws IllegalArgumentException, naming the
            // layout and the tag received.
            switch (layoutIndex) {
                // equals is called on the literal, so a tag that is not a String simply fails the
                // comparison and reaches the throw rather than a ClassCastException.
                case 1:
                    if ("layout/activity_command_playground_0".equals(tag)) {
                        return new CommandPlaygroundBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_command_playground is invalid. Received: " + tag);
                case 2:
                    if ("layout/evrolor_spinner_txt_wb_0".equals(tag)) {
                        return new AiSettingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for evrolor_spinner_txt_wb is invalid. Received: " + tag);
                case 3:
                    if ("layout/component_ai_recognization_0".equals(tag)) {
                        return new SettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_ai_recognization is invalid. Received: " + tag);
                case 4:
                    if ("layout/component_setting_about_this_camera_0".equals(tag)) {
                        return new ComponentSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_setting_about_this_camera is invalid. Received: " + tag);
                case 5:
                    if ("layout/component_setting_amid_0".equals(tag)) {
                        return new AmidBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_setting_amid is invalid. Received: " + tag);
                case 6:
                    if ("layout/component_setting_display_name_0".equals(tag)) {
                        return new DisplayNameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_setting_display_name is invalid. Received: " + tag);
                case 7:
                    if ("layout/component_setting_firmware_version_0".equals(tag)) {
                        return new FirmwareVersionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_setting_firmware_version is invalid. Received: " + tag);
                case 8:
                    if ("layout/component_setting_gateway_0".equals(tag)) {
                        return new SettingItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_setting_gateway is invalid. Received: " + tag);
                case 9:
                    if ("layout/component_setting_ip_0".equals(tag)) {
                        return new IpAddressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_setting_ip is invalid. Received: " + tag);
                case 10:
                    if ("layout/component_setting_mac_0".equals(tag)) {
                        return new MacAddressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_setting_mac is invalid. Received: " + tag);
                case 11:
                    if ("layout/component_setting_model_name_0".equals(tag)) {
                        return new ModelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_setting_model_name is invalid. Received: " + tag);
                // The match is exact, so a tag with a different suffix, such as
                // "layout/component_setting_network_1", fails here even though the index matched.
                case 12:
                    if ("layout/component_setting_network_0".equals(tag)) {
                        return new SettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_setting_network is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_about_0".equals(tag)) {
                        return new ScrollBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_features_0".equals(tag)) {
                        return new ScrollContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_features is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_setting_cloud_0".equals(tag)) {
                        return new CloudSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setting_cloud is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_setting_google_account_0".equals(tag)) {
                        return new GoogleDriveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setting_google_account is invalid. Received: " + tag);
                case 17:
                    if ("layout/item_camera_management_listview_0".equals(tag)) {
                        return new CameraManagementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_camera_management_listview is invalid. Received: " + tag);
                case 18:
                    if ("layout/item_menu_bar_0".equals(tag)) {
                        return new DeviceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_bar is invalid. Received: " + tag);
                // Index 19 is the highest in use. A new layout would take index 20, both here and
                // in LAYOUT_IDS.
                case 19:
                    if ("layout/layout_webrtc_video_frag_v2_0".equals(tag)) {
                        return new LiveViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_webrtc_video_frag_v2 is invalid. Received: " + tag);
            }
        }
        // Reached when the index is 0, meaning the resource id is not in LAYOUT_IDS. A tagged view
        // whose layout is unknown gets null, not an exception.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // Returns null for a null or empty array, for a layout not in LAYOUT_IDS, or when the
        // first view has a tag. It throws only when a known layout's first view has no tag. No
        // layout gets a binding through this multi-view path.
        if (views == null || views.length == 0 || LAYOUT_IDS.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value as an unknown tag, so callers cannot tell the two
        // apart.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/fragment_about_0" gives R.layout.fragment_about, while
        // "layout/fragment_about_1" is not in the table and gives 0.
        Integer layoutId = LayoutIdLookup.tagToId.get(tag);
        if (layoutId == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A single dependency mapper is returned, and the list is sized for exactly that one
        // entry.
        ArrayList list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * Holder class for the tag table. Its static map is built on first access, which is the first
     * getLayoutId call with a non-null tag.
     */
    private static class LayoutIdLookup {
        /**
         * Maps a tag string to a layout resource id, the reverse of the tag checks in
         * getDataBinder. Its 19 keys are the same strings compared in the switch there.
         */
        static final HashMap<String, Integer> tagToId = new HashMap<>(19);

        static {
            // Keys carry the same "_0" suffix as the tags checked in getDataBinder, so a tag that
            // passes there also resolves here.
            tagToId.put("layout/activity_command_playground_0", Integer.valueOf(R.layout.activity_command_playground));
            tagToId.put("layout/evrolor_spinner_txt_wb_0", Integer.valueOf(R.layout.evrolor_spinner_txt_wb));
            tagToId.put("layout/component_ai_recognization_0", Integer.valueOf(R.layout.component_ai_recognization));
            tagToId.put("layout/component_setting_about_this_camera_0", Integer.valueOf(R.layout.component_setting_about_this_camera));
            tagToId.put("layout/component_setting_amid_0", Integer.valueOf(R.layout.component_setting_amid));
            tagToId.put("layout/component_setting_display_name_0", Integer.valueOf(R.layout.component_setting_display_name));
            tagToId.put("layout/component_setting_firmware_version_0", Integer.valueOf(R.layout.component_setting_firmware_version));
            tagToId.put("layout/component_setting_gateway_0", Integer.valueOf(R.layout.component_setting_gateway));
            tagToId.put("layout/component_setting_ip_0", Integer.valueOf(R.layout.component_setting_ip));
            tagToId.put("layout/component_setting_mac_0", Integer.valueOf(R.layout.component_setting_mac));
            tagToId.put("layout/component_setting_model_name_0", Integer.valueOf(R.layout.component_setting_model_name));
            tagToId.put("layout/component_setting_network_0", Integer.valueOf(R.layout.component_setting_network));
            tagToId.put("layout/fragment_about_0", Integer.valueOf(R.layout.fragment_about));
            tagToId.put("layout/fragment_features_0", Integer.valueOf(R.layout.fragment_features));
            tagToId.put("layout/fragment_setting_cloud_0", Integer.valueOf(R.layout.fragment_setting_cloud));
            tagToId.put("layout/fragment_setting_google_account_0", Integer.valueOf(R.layout.fragment_setting_google_account));
            tagToId.put("layout/item_camera_management_listview_0", Integer.valueOf(R.layout.item_camera_management_listview));
            tagToId.put("layout/item_menu_bar_0", Integer.valueOf(R.layout.item_menu_bar));
            tagToId.put("layout/layout_webrtc_video_frag_v2_0", Integer.valueOf(R.layout.layout_webrtc_video_frag_v2));
        }
    }
}
