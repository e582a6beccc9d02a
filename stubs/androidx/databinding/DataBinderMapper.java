/*
 * Stand-in for androidx.databinding.DataBinderMapper (the data-binding runtime is not served): not the library.
 * Only the members DataBindingUtil and the app's LayoutBinderMapper use: the layout id of a bound layout's root tag,
 * its binding, and the mappers this one depends on (none by default).
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
