/*
 * A one-argument Kotlin callback. It stores the received string as the fragment's pendingFullName,
 * then posts a NameChangedEvent carrying that same value through MainThreadProvider, and returns
 * Unit.
 */
package eu.evrolor.cerebro.setting.camera;

import eu.evrolor.cerebro.setting.about.NameChangedEvent;
import app.mainthread.MainThreadProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class AboutCameraVersionCallback implements Function1<String, Unit> {

    final AboutCameraFrag fragment;

    AboutCameraVersionCallback(AboutCameraFrag frag) {
        this.fragment = frag;
    }

    @Override
    public Unit invoke(String s) {
        fragment.pendingFullName = s;
        MainThreadProvider.getInstance().post(new NameChangedEvent(fragment.pendingFullName));
        return Unit.INSTANCE;
    }
}
