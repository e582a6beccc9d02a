/*
 * Binds the music row layout of a MusicPlayerSettingFrag and hooks the play button to a click
 * listener. The button itself is not kept in a field.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class MusicPlayerSettingFrag$$ViewInjector<T extends MusicPlayerSettingFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.mLayoutSettingMusic = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingMusic, "field 'mLayoutSettingMusic'"), R.id.layoutSettingMusic, "field 'mLayoutSettingMusic'");
        // The view is required, so a layout without the play button fails here.
        View view = (View) finder.findRequiredView(source, R.id.btn_music_play, "method 'onMusicPlayBtnClicked'");
        view.setOnClickListener(new MusicPlayClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        target.mLayoutSettingMusic = null;
    }
}
