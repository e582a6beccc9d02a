/*
 * Binds CameraWallpaperFrag's three background radio buttons by id and gives each one a click
 * listener; reset nulls the same fields. findRequiredView fails when an id is missing from the
 * layout, and the quoted text names the field and the onAvatarRadioBtnClicked handler.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class CameraWallpaperFrag$$ViewInjector<T extends CameraWallpaperFrag> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_avatar_prompt_live, "field 'mBtnPromptLv' and method 'onAvatarRadioBtnClicked'");
        target.mBtnPromptLv = finder.castView(view, R.id.home_avatar_prompt_live, "field 'mBtnPromptLv'");
        view.setOnClickListener(new AvatarRadioClickListener(this, target, finder));
        view = finder.findRequiredView(source, R.id.home_avatar_prompt_photo_library, "field 'mBtnPromptPhotoLib' and method 'onAvatarRadioBtnClicked'");
        target.mBtnPromptPhotoLib = finder.castView(view, R.id.home_avatar_prompt_photo_library, "field 'mBtnPromptPhotoLib'");
        // The photo library and default buttons use the Alt and Second listener classes rather
        // than the class used for the live button.
        view.setOnClickListener(new AvatarRadioClickListenerAlt(this, target, finder));
        view = finder.findRequiredView(source, R.id.home_avatar_prompt_default, "field 'mBtnPromptDefault' and method 'onAvatarRadioBtnClicked'");
        target.mBtnPromptDefault = finder.castView(view, R.id.home_avatar_prompt_default, "field 'mBtnPromptDefault'");
        view.setOnClickListener(new AvatarRadioClickListenerSecond(this, target, finder));
    }

    @Override public void reset(T target) {
        target.mBtnPromptLv = null;
        target.mBtnPromptPhotoLib = null;
        target.mBtnPromptDefault = null;
    }
}
