/*
 * Wires QrCodeTransferDescFrag's view fields to its inflated layout through ButterKnife. inject
 * looks up the two QR-type radio buttons and the two step text views by id, casts each to its
 * field type and attaches click listeners to both radios, while reset drops all four references.
 * ButterKnife.inject in the fragment's onCreateView runs inject and ButterKnife.reset in
 * onDestroyView runs reset, so the fields are only non-null between those two calls.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class QrCodeTransferDescFrag$$ViewInjector<T extends QrCodeTransferDescFrag>
		implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, final T installDeviceQRTransferDescFrag, Object objectSource)
	{
		// findRequiredView throws when the id is absent from the layout, using the description
		// string in its message, so a layout missing either radio fails here at injection time
		// rather than later.
		View view1 = (View) finder
				.findRequiredView(objectSource, R.id.radio_install_qr_admin,
								  "field 'mRadioAdmin' and method 'onClickQrType'");
		installDeviceQRTransferDescFrag.mRadioAdmin = (RadioButton) finder
				.castView(view1, R.id.radio_install_qr_admin, "field 'mRadioAdmin'");
		view1.setOnClickListener(new QrTypeClickA(this, installDeviceQRTransferDescFrag, finder));
		View view2 = (View) finder
				.findRequiredView(objectSource, R.id.radio_install_qr_viewer,
								  "field 'mRadioViewer' and method 'onClickQrType'");
		installDeviceQRTransferDescFrag.mRadioViewer = (RadioButton) finder
				.castView(view2, R.id.radio_install_qr_viewer, "field 'mRadioViewer'");
		view2.setOnClickListener(new QrTypeClickB(this, installDeviceQRTransferDescFrag, finder));
		installDeviceQRTransferDescFrag.mQrTransferStep1 = (TextView) finder
				.castView((View) finder
						.findRequiredView(objectSource, R.id.txtQrTransferStep1,
										  "field 'mQrTransferStep1'"), R.id.txtQrTransferStep1,
						"field 'mQrTransferStep1'");
		installDeviceQRTransferDescFrag.mQrTransferStep2 = (TextView) finder
				.castView((View) finder
						.findRequiredView(objectSource, R.id.txtQrTransferStep2,
										  "field 'mQrTransferStep2'"), R.id.txtQrTransferStep2,
						"field 'mQrTransferStep2'");
	}

	@Override
	public void reset(T installDeviceQRTransferDescFrag)
	{
		installDeviceQRTransferDescFrag.mRadioAdmin = null;
		installDeviceQRTransferDescFrag.mRadioViewer = null;
		installDeviceQRTransferDescFrag.mQrTransferStep1 = null;
		installDeviceQRTransferDescFrag.mQrTransferStep2 = null;
	}
}
