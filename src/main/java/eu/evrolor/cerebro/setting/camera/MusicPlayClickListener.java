package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MusicPlayClickListener extends DebouncingOnClickListener {

    final MusicPlayerSettingFrag$$ViewInjector injector;
    final MusicPlayerSettingFrag target;

    MusicPlayClickListener(MusicPlayerSettingFrag$$ViewInjector injector, MusicPlayerSettingFrag musicPlayerSettingFrag) {
        this.injector = injector;
        this.target = musicPlayerSettingFrag;
    }

    @Override
    public void doClick(View view) {
        this.target.onMusicPlayBtnClicked();
    }
}
