/*
 * Stand-in for androidx.databinding.DataBinderMapper (the data-binding runtime is not served): not the library.
 * Only the members DataBindingUtil calls: the layout id of a bound layout's root tag, and its binding.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract int getLayoutId(String tag);
}
