/*
 * Groups a ResultCode callback, a TimeAssistantMode, a position and a delay into one mutable
 * record.
 */
package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.TimeAssistantMode;

public class TimedSpeechEntry
{
	public SettingActivity.ResultCode callback;
	public TimeAssistantMode mode;
	public int position;
	/**
	 * No unit or range is enforced; the constructor stores whatever value the caller passes.
	 */
	public int delay;

	public TimedSpeechEntry(SettingActivity.ResultCode callback,
			TimeAssistantMode mode,
			int position,
			int delay
	)
	{
		super();
		this.callback = callback;
		this.mode = mode;
		this.position = position;
		this.delay = delay;
	}
}
