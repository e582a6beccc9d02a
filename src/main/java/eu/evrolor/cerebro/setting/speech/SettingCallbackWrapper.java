/*
 * Carries one SettingActivity.ResultCode in a public field that callers may read or overwrite at
 * any time.
 */
package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingCallbackWrapper
{
	public SettingActivity.ResultCode callback;

	public SettingCallbackWrapper(SettingActivity.ResultCode callback
	)
	{
		super();
		this.callback = callback;
	}
}
