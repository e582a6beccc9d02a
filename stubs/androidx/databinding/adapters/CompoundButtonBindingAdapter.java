/*
 * Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter (the data-binding adapters are not served):
 * only setChecked, the "android:checked" binding adapter: checks the button when that changed.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
