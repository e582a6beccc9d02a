package eu.evrolor.cerebro.multilive;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ZoneSettingEvent
{
	public String text;
	public SettingActivity.ResultCode result;
	public int[][] zones;

	public ZoneSettingEvent(final String text, final SettingActivity.ResultCode result, final int[][] zones)
	{
		this.text = text;
		this.result = result;
		this.zones = zones;
	}
}
