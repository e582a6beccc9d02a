/*
 * Holds the views of the Google Drive account panel and the AccountConfig whose Google account it
 * shows, for a subclass that binds them.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GoogleDriveBindingBase extends ViewDataBinding {

    public final ImageButton chooseAccountButton;
    public final TextView deleteDriveButton;
    public final TextView googleAccountText;
    public final TextView googleAccountDescText;
    public final TextView googleWarningText;
    public final LinearLayout googleAccountLayout;
    public final LinearLayout googleAccountRoot;
    public final TextView googleAccountHint;
    /**
     * Null until setGoogleAccountState is called.
     */
    protected eu.evrolor.cerebro.setting.account.AccountConfig googleAccountState;


    /**
     * Each argument is stored in the field of the same role; the parameter accountName fills
     * googleAccountHint, the view the subclass writes the account name into.
     */
    protected GoogleDriveBindingBase(Object component, View root, int index,
            ImageButton chooseBtn, TextView deleteBtn, TextView accountTxt, TextView accountDescTxt,
            TextView warningTxt, LinearLayout accountLayout, LinearLayout accountRoot, TextView accountName) {
        super(component, root, index);
        this.chooseAccountButton = chooseBtn;
        this.deleteDriveButton = deleteBtn;
        this.googleAccountText = accountTxt;
        this.googleAccountDescText = accountDescTxt;
        this.googleWarningText = warningTxt;
        this.googleAccountLayout = accountLayout;
        this.googleAccountRoot = accountRoot;
        this.googleAccountHint = accountName;
    }

    /**
     * Implementations store the config and schedule a rebind of the account views.
     */
    public abstract void setGoogleAccountState(eu.evrolor.cerebro.setting.account.AccountConfig newValue);

}
