/*
 * Lets the user choose what a camera's background shows: live, photo library or default. The
 * background type stored on the current camera in CameraStore decides which button is checked.
 * Choosing live or default writes the type directly, deletes the camera's snapshot file and
 * rechecks the button. Choosing photo library only posts a SettingPlaceholder event on the bus.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageFileUtils;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.DisplayMode;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.misc.SettingPlaceholder;

import java.io.File;

public class CameraWallpaperFrag extends SettingFragment {

    @InjectView(R.id.home_avatar_prompt_live)
    RadioButton mBtnPromptLv;
    @InjectView(R.id.home_avatar_prompt_photo_library)
    RadioButton mBtnPromptPhotoLib;
    @InjectView(R.id.home_avatar_prompt_default)
    RadioButton mBtnPromptDefault;

    /**
     * The snapshot file is keyed by the current camera's id; if no such file exists, nothing
     * happens.
     */
    private void deleteCachedAvatar() {
        File f = ImageFileUtils.getSnapshotFile(getActivity(), CameraStore.getInstance()
                .getCurrentCamera()
                .getId());
        if (f.exists()) {
            // Delete current avatar
            f.delete();
        }
    }

    private void updatePromptSelection() {
        // The background type is 1-based: 1 checks live, 2 photo library and 3 default. For
        // example, a stored 2 gives mode - 1 = 1, which checks the photo library button. Any other
        // value, including 0, throws.
        int mode = CameraStore.getInstance().getCurrentCamera().getBackgroundType();

        switch (mode - 1) {
            case 0:
                mBtnPromptLv.setChecked(true);
                break;
            case 1:
                mBtnPromptPhotoLib.setChecked(true);
                break;
            case 2:
                mBtnPromptDefault.setChecked(true);
                break;
            default:
                throw new IllegalArgumentException("Invalid background argument");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop receiving bus events
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Receive bus events again and redraw
        MainThreadProvider.getInstance().register(this);

        // Rechecks the button from the stored background type each time the fragment resumes.
        updatePromptSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_setting_camera_wallpaper, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @OnClick({R.id.home_avatar_prompt_live, R.id.home_avatar_prompt_photo_library,
            R.id.home_avatar_prompt_default})
    public void onAvatarRadioBtnClicked(RadioButton btn) {

        switch (btn.getId()) {
            case R.id.home_avatar_prompt_live:
                // The type is written before updatePromptSelection reads it back, so
                // DisplayMode.LIVE.value must lie between 1 and 3 or that call throws.
                CameraStore.getInstance().getCurrentCamera().setBackgroundType(DisplayMode.LIVE.value);
                // Delete current avatar
                deleteCachedAvatar();

                updatePromptSelection();
                break;
            case R.id.home_avatar_prompt_photo_library:
                // Nothing is stored or redrawn here. The stored type stays as it was, and the next
                // onResume rechecks the button from it.
                MainThreadProvider.getInstance().post(new SettingPlaceholder());

                break;
            case R.id.home_avatar_prompt_default:
                CameraStore.getInstance().getCurrentCamera().setBackgroundType(DisplayMode.DEFAULT.value);
                // Delete current avatar
                deleteCachedAvatar();

                updatePromptSelection();
                break;
            default:
                throw new IllegalArgumentException("Invalid background argument");
        }
    }

    @Override
    public void refresh() {
    }
}
