/*
 * Holds the primary and secondary buttons and the title text of a dialog for a binding subclass;
 * it has no bound variables.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBindingBase extends ViewDataBinding {

    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView titleText;


    /**
     * Stores the views in parameter order.
     */
    protected DialogButtonsBindingBase(Object component, View root, int index, Button btnPrimary,
            Button btnSecondary, TextView title) {
        super(component, root, index);
        this.primaryButton = btnPrimary;
        this.secondaryButton = btnSecondary;
        this.titleText = title;
    }
}
