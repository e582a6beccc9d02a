/*
 * Binds AboutFrag's view fields and click handlers to an inflated layout and later unbinds them.
 * inject looks each view up by resource ID in source, casts it to the field's type and assigns it
 * to target. For views with a handler, it also sets a listener object built from this injector and
 * target. reset nulls the same fourteen fields, and AboutFrag reaches both methods through
 * ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView.
 */
package eu.evrolor.cerebro.setting.about;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class AboutFrag$$ViewInjector<T extends AboutFrag> implements ButterKnife.Injector<T> {
	/**
	 * findRequiredView throws when an ID is not found in source and puts the quoted description in
	 * the message, so a layout lacking any of these IDs fails during inject instead of leaving a
	 * null field.
	 */
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
		// castView casts the found view to the field's declared type and reports the field name if
		// the layout's view has a different class.
		target.mLayoutGatewayAddress = finder.castView((View) finder.findRequiredView(source, R.id.layoutGatewayAddress,
				"field 'mLayoutGatewayAddress'"), R.id.layoutGatewayAddress, "field 'mLayoutGatewayAddress'");
		target.mLayoutEthernetIpAddress = finder.castView(
				(View) finder.findRequiredView(source, R.id.layoutEthernetIpAddress, "field 'mLayoutEthernetIpAddress'"),
				R.id.layoutEthernetIpAddress, "field 'mLayoutEthernetIpAddress'");
		target.mlayoutWifiIpAddress = finder.castView(
				(View) finder.findRequiredView(source, R.id.layoutWifiIpAddress, "field 'mlayoutWifiIpAddress'"),
				R.id.layoutWifiIpAddress, "field 'mlayoutWifiIpAddress'");
		target.mAppVerTxt = finder.castView((View) finder.findRequiredView(source, R.id.app_version, "field 'mAppVerTxt'"),
				R.id.app_version, "field 'mAppVerTxt'");
		// A single lookup serves both the field and the click listener, so the same View receives
		// both; the description names both uses for the error message.
		final View view = (View) finder.findRequiredView(source, R.id.icam_firmware_version,
				"field 'mFwVerTxt' and method 'onClickFwVersion'");
		target.mFwVerTxt = finder.castView(view, R.id.icam_firmware_version, "field 'mFwVerTxt'");
		view.setOnClickListener(new FwVersionClickListener(this, target));
		target.mModelIdTxt = finder.castView((View) finder.findRequiredView(source, R.id.icam_model, "field 'mModelIdTxt'"),
				R.id.icam_model, "field 'mModelIdTxt'");
		final View view1 = (View) finder.findRequiredView(source, R.id.dev_id, "field 'mDevIdTxt' and method 'onAmidClicked'");
		target.mDevIdTxt = finder.castView(view1, R.id.dev_id, "field 'mDevIdTxt'");
		view1.setOnClickListener(new AmidClickListener(this, target));
		final View view2 = (View) finder.findRequiredView(source, R.id.full_name, "field 'mFullNameTxt' and method 'onClickFullName'");
		target.mFullNameTxt = finder.castView(view2, R.id.full_name, "field 'mFullNameTxt'");
		view2.setOnClickListener(new FullNameClickListener(this, target));
		target.mIpAddrTxt = finder.castView((View) finder.findRequiredView(source, R.id.icam_ip_address, "field 'mIpAddrTxt'"),
				R.id.icam_ip_address, "field 'mIpAddrTxt'");
		target.mEthIpAddrTxt = finder.castView(
				(View) finder.findRequiredView(source, R.id.icam_ip_address_ethernet, "field 'mEthIpAddrTxt'"),
				R.id.icam_ip_address_ethernet, "field 'mEthIpAddrTxt'");
		target.mMacAddrTxt = finder.castView((View) finder.findRequiredView(source, R.id.icam_mac_address, "field 'mMacAddrTxt'"),
				R.id.icam_mac_address, "field 'mMacAddrTxt'");
		target.mGatewayAddrTxt = finder.castView(
				(View) finder.findRequiredView(source, R.id.icam_gateway_address, "field 'mGatewayAddrTxt'"),
				R.id.icam_gateway_address, "field 'mGatewayAddrTxt'");
		// This label gets IpAddrLabelClickListener; the ethernet label, bound further down, gets a
		// separate listener class, and both descriptions name onClickIpAddrLabel, which AboutFrag
		// annotates with both IDs.
		final View view3 = (View) finder.findRequiredView(source, R.id.icam_ip_address_label, "field 'mIpAddrLabelTxt' and method 'onClickIpAddrLabel'");
		target.mIpAddrLabelTxt = finder.castView(view3, R.id.icam_ip_address_label, "field 'mIpAddrLabelTxt'");
		view3.setOnClickListener(new IpAddrLabelClickListener(this, target));
		// The three lookups after this one only attach click listeners (feedback, check upgrade
		// and the ethernet label); no field holds their views.
		final View refView = (View) finder.findRequiredView(source, R.id.btn_ctrl_grant, "field 'mQrGrantBtn' and method 'onClickQrGrant'");
		target.mQrGrantBtn = (ImageButton) finder.castView(refView, R.id.btn_ctrl_grant, "field 'mQrGrantBtn'");
		refView.setOnClickListener(new QrGrantClickListener(this, target));
		((View) finder.findRequiredView(source, R.id.icam_ethernetip_address_label, "method 'onClickIpAddrLabel'"))
				.setOnClickListener(new IpAddrLabelRepeatClickListener(this, target));
		((View) finder.findRequiredView(source, R.id.icam_feedback, "method 'onClickFeedback'"))
				.setOnClickListener(new FeedbackClickListener(this, target));
		((View) finder.findRequiredView(source, R.id.btn_check_upgrade, "method 'onClickCheckUpgrade'"))
				.setOnClickListener(new CheckUpgradeClickListener(this, target));
	}

	/**
	 * Clears only the fourteen fields; the listeners set in inject stay on their views.
	 */
	@Override
	public void reset(final T target) {
		target.mLayoutGatewayAddress = null;
		target.mLayoutEthernetIpAddress = null;
		target.mlayoutWifiIpAddress = null;
		target.mAppVerTxt = null;
		target.mFwVerTxt = null;
		target.mModelIdTxt = null;
		target.mDevIdTxt = null;
		target.mFullNameTxt = null;
		target.mIpAddrTxt = null;
		target.mEthIpAddrTxt = null;
		target.mMacAddrTxt = null;
		target.mGatewayAddrTxt = null;
		target.mIpAddrLabelTxt = null;
		target.mQrGrantBtn = null;
	}
}
