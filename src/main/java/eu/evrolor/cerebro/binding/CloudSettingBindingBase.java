/*
 * Holds the views of the cloud setting panel together with the two values shown in it, a
 * CloudAccount and an AccountConfig, for a subclass that binds them. The subclass sets each value
 * through its own abstract setter and reads both fields when it refreshes the panel.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CloudSettingBindingBase extends ViewDataBinding {

    public final TextView loadingText;
    public final TextView loadedText;
    public final ImageButton planUpgradeButton;
    public final ImageView refreshIcon;
    public final LinearLayout planStateLayout;
    public final LinearLayout upgradeLayout;
    public final LinearLayout loadedLayout;
    /**
     * Null until setCloudSettingInfo is called.
     */
    protected eu.evrolor.cerebro.setting.account.cloud.CloudAccount cloudSettingInfo;
    /**
     * Null until setCloudSetting is called.
     */
    protected eu.evrolor.cerebro.setting.account.AccountConfig cloudSetting;


    /**
     * Parameters are stored in declaration order, so plantState fills planStateLayout and
     * myCloudLoadedView fills loadedLayout.
     */
    protected CloudSettingBindingBase(Object component, View root, int index, TextView loadingTxt,
            TextView loadedTxt, ImageButton planUpgradeBtn, ImageView refreshView,
            LinearLayout plantState, LinearLayout upgradeLayoutView, LinearLayout myCloudLoadedView) {
        super(component, root, index);
        this.loadingText = loadingTxt;
        this.loadedText = loadedTxt;
        this.planUpgradeButton = planUpgradeBtn;
        this.refreshIcon = refreshView;
        this.planStateLayout = plantState;
        this.upgradeLayout = upgradeLayoutView;
        this.loadedLayout = myCloudLoadedView;
    }

    public abstract void setCloudSetting(eu.evrolor.cerebro.setting.account.AccountConfig newValue);

    public abstract void setCloudSettingInfo(eu.evrolor.cerebro.setting.account.cloud.CloudAccount newValue);

}
