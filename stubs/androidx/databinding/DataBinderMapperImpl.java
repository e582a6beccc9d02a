/*
 * Stand-in for the class the data-binding compiler generates (androidx.databinding.DataBinderMapperImpl): it tells
 * DataBindingUtil the binding class of each bound layout. The app's own mapper, eu.evrolor.cerebro.LayoutBinderMapper,
 * also maps layouts of screens that are not in the build yet (live view, settings); until it is, this maps the bound
 * layouts that are, as LayoutBinderMapper does.
 */
package androidx.databinding;

import android.view.View;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.binding.CameraManagementBindingImpl;

class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.item_camera_management_listview) {
            if ("layout/item_camera_management_listview_0".equals(view.getTag())) {
                return new CameraManagementBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_camera_management_listview is invalid. Received: " + view.getTag());
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/item_camera_management_listview_0".equals(tag) ? R.layout.item_camera_management_listview : 0;
    }
}
