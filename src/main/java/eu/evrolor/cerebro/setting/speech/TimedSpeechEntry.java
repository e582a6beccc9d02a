package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.ToggleState5;

public class TimedSpeechEntry
{
	public SettingActivity.ResultCode callback;
	public ToggleState5 mode;
	public int position;
	public int delay;

	public TimedSpeechEntry(SettingActivity.ResultCode callback,
			ToggleState5 mode,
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
