/*
 * Runnable that restores the outer activity's screen orientation through UiHelper and sets the
 * outer controller's edit index to -1.
 */
package eu.evrolor.cerebro.schedule;

import com.evrolor.icam.util.UiHelper;

class ScheduleResetTask implements Runnable {
	final ScheduleActivity.ScheduleCallback controller;

	ScheduleResetTask(ScheduleActivity.ScheduleCallback cc) {
		this.controller = cc;
	}
	@Override
	public void run() {
		UiHelper.resetOrientation(controller.outer.activity);
		controller.outer.editIndex = -1;
	}
}
