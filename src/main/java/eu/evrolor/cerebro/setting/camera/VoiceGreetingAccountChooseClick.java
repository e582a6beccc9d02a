/*
 * Relays a debounced click to VoiceGreetingFrag.onClickGServiceAccountChoose without passing the
 * view. Taps arriving in quick succession are dropped by the base class before doClick runs.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceGreetingAccountChooseClick extends DebouncingOnClickListener {

    final VoiceGreetingFrag$$ViewInjector injector;
    final VoiceGreetingFrag target;

    VoiceGreetingAccountChooseClick(VoiceGreetingFrag$$ViewInjector injector, VoiceGreetingFrag speechFragment) {
        this.injector = injector;
        this.target = speechFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickGServiceAccountChoose();
    }
}
