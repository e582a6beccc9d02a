/*
 * Wraps one SettingActivity.ResultCode in a public field so it can be passed along and replaced
 * later.
 */
package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingCallbackHolder
{
	public SettingActivity.ResultCode callback;

	public SettingCallbackHolder(SettingActivity.ResultCode callback
	)
	{
		super();
		this.callback = callback;
	}
}
