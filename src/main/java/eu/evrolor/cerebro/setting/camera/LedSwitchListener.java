/*
 * Turns the status-LED switch's checked state into a StatusLedState and posts it on the
 * main-thread bus in a ValueHolder, leaving any bus subscriber to act on it.
 */
package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import com.squareup.otto.Bus;

import eu.evrolor.cerebro.setting.StatusLedState;
import eu.evrolor.cerebro.setting.misc.ValueHolder;

class LedSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final LedIndicatorFrag frag;

	LedSwitchListener(LedIndicatorFrag ledIndicatorFrag) {
		this.frag = ledIndicatorFrag;
	}

	@Override
	public void onCheckedChanged(CompoundButton switchButton, boolean isOn) {
		// Checked maps to ENABLE and unchecked to DISABLE, so no third state is ever posted.
		final StatusLedState state = isOn ? StatusLedState.ENABLE : StatusLedState.DISABLE;

		final Bus bus = MainThreadProvider.getInstance();
		bus.post(new ValueHolder(state));
	}
}
