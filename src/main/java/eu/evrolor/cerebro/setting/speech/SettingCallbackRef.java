/*
 * Holds a single SettingActivity.ResultCode in a mutable public field so holders of the reference
 * see replacements.
 */
package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingCallbackRef
{
	public SettingActivity.ResultCode callback;

	public SettingCallbackRef(SettingActivity.ResultCode callback
	)
	{
		super();
		this.callback = callback;
	}
}
