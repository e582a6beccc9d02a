/*
 * Forwards each click to PhoneNotificationFrag.onClickNotifyIntervalGroup with the clicked view
 * cast to RadioButton by the ButterKnife finder. DebouncingOnClickListener calls doClick and skips
 * clicks arriving in quick succession.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class PhoneIntervalClickListenerOne extends
        DebouncingOnClickListener {
    final PhoneNotificationFrag$$ViewInjector injector;
    final PhoneNotificationFrag frag;
    final ButterKnife.Finder finder;

    PhoneIntervalClickListenerOne(PhoneNotificationFrag$$ViewInjector injector, PhoneNotificationFrag target, ButterKnife.Finder finder) {
        super();
        this.injector = injector;
        this.frag = target;
        this.finder = finder;
    }

    public void doClick(View p0) {
        // If the view is not a RadioButton, castParam fails with a message naming doClick and
        // onClickNotifyIntervalGroup.
        frag.
                onClickNotifyIntervalGroup(
                (RadioButton)
                        finder.castParam(p0, "doClick", 0, "onClickNotifyIntervalGroup", 0));
    }
}
