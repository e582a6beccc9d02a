/*
 * A java.util.Observer that ignores the observable and its payload and asks PrivacyModeFrag to
 * refresh its views on every notification.
 */
package eu.evrolor.cerebro.setting.camera;

import java.util.Observable;
import java.util.Observer;

class PrivacyModeObserver implements Observer {

    final PrivacyModeFrag fragment;

    PrivacyModeObserver(PrivacyModeFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void update(Observable observable, Object data) {
        fragment.updateViews();
    }
}
