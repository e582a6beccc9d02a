/*
 * Relays a debounced click to VoiceGreetingFrag.onClickAlarmClock, passing the clicked view
 * through unchanged. Rapid repeat taps are dropped by the debouncing base class.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceGreetingAlarmClockClick extends DebouncingOnClickListener {

    final VoiceGreetingFrag$$ViewInjector injector;
    final VoiceGreetingFrag target;

    VoiceGreetingAlarmClockClick(VoiceGreetingFrag$$ViewInjector injector, VoiceGreetingFrag speechFragment) {
        this.injector = injector;
        this.target = speechFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickAlarmClock(view);
    }
}
