/*
 * Binds the scan fragment's single text view to txtScanIcamhdBottom through ButterKnife, failing
 * with the field description when the view is absent, and clears that reference again on reset.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class ScanIcamhdBottomDescFrag$$ViewInjector<T extends ScanIcamhdBottomDescFrag>
		implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, T fragObject, Object objectSource)
	{
		fragObject.mTxtScanBottom = (TextView) finder
				.castView((View) finder
						.findRequiredView(objectSource, R.id.txtScanIcamhdBottom,
										  "field 'mTxtScanBottom'"), R.id.txtScanIcamhdBottom,
						"field 'mTxtScanBottom'");
	}

	@Override
	public void reset(T fragObject)
	{
		fragObject.mTxtScanBottom = null;
	}
}
