/*
 * Binds the about-camera fragment's layout views to its fields and wires its click targets, for
 * ButterKnife to run when the fragment calls ButterKnife.inject, and clears those fields when the
 * fragment calls ButterKnife.reset. inject looks up each id as a required view and casts it to the
 * field's widget type. For clickable ids it also adds an OnClickListener that forwards the tap to
 * a method on the fragment. reset nulls the fields only and leaves the listeners on the old views.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class AboutCameraFrag$$ViewInjector<T extends AboutCameraFrag> implements ButterKnife.Injector<T> {

    @Override // butterknife.ButterKnife.Injector
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mLayoutGatewayAddress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutGatewayAddress, "field 'mLayoutGatewayAddress'"), R.id.layoutGatewayAddress, "field 'mLayoutGatewayAddress'");
        target.mLayoutEthernetIpAddress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutEthernetIpAddress, "field 'mLayoutEthernetIpAddress'"), R.id.layoutEthernetIpAddress, "field 'mLayoutEthernetIpAddress'");
        target.mlayoutWifiIpAddress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutWifiIpAddress, "field 'mlayoutWifiIpAddress'"), R.id.layoutWifiIpAddress, "field 'mlayoutWifiIpAddress'");
        // When an id feeds both a field and a click method, the view is fetched once and reused
        // for the cast and for the listener.
        View view = (View) finder.findRequiredView(source, R.id.icam_firmware_version, "field 'mFwVerTxt' and method 'onClickFwVersion'");
        target.mFwVerTxt = (TextView) finder.castView(view, R.id.icam_firmware_version, "field 'mFwVerTxt'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClickFwVersion(v);
            }
        });
        target.mModelIdTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.icam_model, "field 'mModelIdTxt'"), R.id.icam_model, "field 'mModelIdTxt'");
        View view2 = (View) finder.findRequiredView(source, R.id.dev_id, "field 'mDevIdTxt' and method 'onAmidClicked'");
        target.mDevIdTxt = (TextView) finder.castView(view2, R.id.dev_id, "field 'mDevIdTxt'");
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onAmidClicked takes no argument, so the tapped view is not passed on.
                target.onAmidClicked();
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.full_name, "field 'mFullNameTxt' and method 'onClickFullName'");
        target.mFullNameTxt = (TextView) finder.castView(view3, R.id.full_name, "field 'mFullNameTxt'");
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClickFullName(v);
            }
        });
        target.mIpAddrTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.icam_ip_address, "field 'mIpAddrTxt'"), R.id.icam_ip_address, "field 'mIpAddrTxt'");
        target.mEthIpAddrTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.icam_ip_address_ethernet, "field 'mEthIpAddrTxt'"), R.id.icam_ip_address_ethernet, "field 'mEthIpAddrTxt'");
        target.mMacAddrTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.icam_mac_address, "field 'mMacAddrTxt'"), R.id.icam_mac_address, "field 'mMacAddrTxt'");
        target.mGatewayAddrTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.icam_gateway_address, "field 'mGatewayAddrTxt'"), R.id.icam_gateway_address, "field 'mGatewayAddrTxt'");
        // This Wi-Fi label and the Ethernet label bound below both route to onClickIpAddrLabel, so
        // taps on either count toward the same tap window in the fragment. The Ethernet label and
        // the upgrade button get listeners only and no field.
        View view4 = (View) finder.findRequiredView(source, R.id.icam_ip_address_label, "field 'mIpAddrLabelTxt' and method 'onClickIpAddrLabel'");
        target.mIpAddrLabelTxt = (TextView) finder.castView(view4, R.id.icam_ip_address_label, "field 'mIpAddrLabelTxt'");
        view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClickIpAddrLabel(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.icam_ethernetip_address_label, "method 'onClickIpAddrLabel'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClickIpAddrLabel(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_check_upgrade, "method 'onClickCheckUpgrade'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClickCheckUpgrade(v);
            }
        });
    }

    @Override // butterknife.ButterKnife.Injector
    public void reset(T target) {
        // Twelve fields are nulled, one for every field inject assigns; the Ethernet label and the
        // upgrade button had no field, so there is nothing to clear for them.
        target.mLayoutGatewayAddress = null;
        target.mLayoutEthernetIpAddress = null;
        target.mlayoutWifiIpAddress = null;
        target.mFwVerTxt = null;
        target.mModelIdTxt = null;
        target.mDevIdTxt = null;
        target.mFullNameTxt = null;
        target.mIpAddrTxt = null;
        target.mEthIpAddrTxt = null;
        target.mMacAddrTxt = null;
        target.mGatewayAddrTxt = null;
        target.mIpAddrLabelTxt = null;
    }
}
