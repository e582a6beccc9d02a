package eu.evrolor.cerebro.setting.camera;

import eu.evrolor.cerebro.setting.about.NameChangedEvent;
import app.mainthread.MainThreadProvider;

class AboutCameraVersionCallback implements f.c.a.b_2<String, f.h_2> {

    final AboutCameraFrag fragment;

    AboutCameraVersionCallback(AboutCameraFrag frag) {
        this.fragment = frag;
    }

    @Override
    public f.h_2 a(String s) {
        fragment.pendingFullName = s;
        MainThreadProvider.getInstance().post(new NameChangedEvent(fragment.pendingFullName));
        return f.h_2.a;
    }
}
