/*
 * Timer task that calls the view's connect again when a registration retry comes due.
 */
package eu.evrolor.cerebro.multilive;

import java.util.TimerTask;

class RegisterRetryTask extends TimerTask {
	final RegisterCallback owner;

	RegisterRetryTask(RegisterCallback owner) {
		this.owner = owner;
	}

	@Override public void run() {
		owner.view.connect();
	}
}
