/*
 * Passes a click to CameraWallpaperFrag.onAvatarRadioBtnClicked with the clicked view cast to
 * RadioButton. The cast goes through the ButterKnife finder, and the DebouncingOnClickListener
 * base decides whether doClick runs at all.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class AvatarRadioClickListenerAlt extends DebouncingOnClickListener {
	final CameraWallpaperFrag$$ViewInjector injector;
	final CameraWallpaperFrag frag;
	final ButterKnife.Finder finder;

	AvatarRadioClickListenerAlt(CameraWallpaperFrag$$ViewInjector injector, CameraWallpaperFrag frag, ButterKnife.Finder finder) {
		this.injector = injector;
		this.frag = frag;
		this.finder = finder;
	}

	@Override
	public void doClick(View view) {
		// Argument index 0 of both methods is given so a failed cast reports which parameter could
		// not be converted.
		frag.onAvatarRadioBtnClicked(finder.<RadioButton>castParam(view, "doClick", 0, "onAvatarRadioBtnClicked", 0));
	}
}
